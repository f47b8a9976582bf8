/*
 * Handler subclass that receives messages on its looper's thread and reads each message's what
 * code.
 */
package cn.zalvaro.newdo.project.ui;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
