/*
 * Lazily creates one shared cached thread pool; synchronization keeps concurrent first calls from
 * building two.
 */
package utils.update;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutor {

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static ExecutorService executor;

}
