/*
 * Cancel handler for the loading dialog. When the user cancels the dialog, it is dismissed and
 * every request filed under MeMainActivity's TAG is cancelled through the application instance.
 */
package cn.zalvaro.newdo.me;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MyApplication;

class CancelDialogListener implements DialogInterface.OnCancelListener {

    final MeMainActivity activity;

    CancelDialogListener(MeMainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        MyApplication.getInstance().cancelAll(MeMainActivity.TAG);
    }
}
