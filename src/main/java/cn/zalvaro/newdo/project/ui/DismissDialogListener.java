/*
 * Dialog button handler that only closes the dialog it belongs to. onClick never reads the stored
 * DetailsActivity.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;

    DismissDialogListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
