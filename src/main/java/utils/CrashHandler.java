package utils;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * The app's crash handler: on an uncaught error it shows CrashToastThread's toast, gives it time
 * to appear, then ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        error.printStackTrace();
        new CrashToastThread(this).start();
        SystemClock.sleep(3000);
        Process.killProcess(Process.myPid());
    }
}
