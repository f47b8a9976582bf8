/*
 * Shows a short toast through the handler's context on its own thread, preparing a Looper first
 * and then looping so the toast can display.
 */
package utils;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {

    final CrashHandler handler;

    CrashToastThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
