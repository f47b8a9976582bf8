package utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast from its own thread while the app is exiting after an error.
 */
class CrashToastThread extends Thread {

    final App app;

    CrashToastThread(App app) {
        super();
        this.app = app;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread, and loop() keeps it running so the toast can
        // actually appear.
        Looper.prepare();
        Toast.makeText(app.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
