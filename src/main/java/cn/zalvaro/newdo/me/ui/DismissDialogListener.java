/*
 * Closes the dialog that was clicked and does nothing else; the stored activity reference is not
 * used in the click handler.
 */
package cn.zalvaro.newdo.me.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;

    DismissDialogListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
