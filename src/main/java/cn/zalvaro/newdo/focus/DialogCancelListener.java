/*
 * Handles the loading dialog being cancelled, for example by the back key, since FocusMainActivity
 * makes it cancelable: it dismisses the dialog and calls the application's cancelAll with
 * FocusMainActivity.TAG.
 */
package cn.zalvaro.newdo.focus;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MyApplication;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final FocusMainActivity activity;

    DialogCancelListener(FocusMainActivity activity) { this.activity = activity; }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        MyApplication.getInstance().cancelAll(FocusMainActivity.TAG);
    }
}
