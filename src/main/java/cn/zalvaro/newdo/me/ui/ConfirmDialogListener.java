/*
 * Dialog button handler that asks apiClient to cancel the order given by applicationId, routing
 * the reply to the activity's cancelListener and errorListener, then dismisses the dialog.
 */
package cn.zalvaro.newdo.me.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements  DialogInterface.OnClickListener{
  final OrederDetailsActivity activity;

  ConfirmDialogListener(OrederDetailsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    activity.apiClient.cancelOrder(activity.applicationId,activity.cancelListener,activity.errorListener);
    dialogInterface.dismiss();
  }
}
