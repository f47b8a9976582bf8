/*
 * Dialog button handler that only dismisses the dialog; the OrederDetailsActivity it keeps is not
 * used in onClick.
 */
package cn.zalvaro.newdo.me.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final OrederDetailsActivity activity;

    CancelDialogListener(OrederDetailsActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
