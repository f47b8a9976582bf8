/*
 * When the loading dialog is cancelled, it dismisses the dialog and asks the application to cancel
 * the requests registered under UpdateManager.TAG.
 */
package utils.update;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MyApplication;

class CancelListener implements DialogInterface.OnCancelListener {

    final UpdateManager manager;

    CancelListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        MyApplication.getInstance().cancelAll(UpdateManager.TAG);
    }
}
