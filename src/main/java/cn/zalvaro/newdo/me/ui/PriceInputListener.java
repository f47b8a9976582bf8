/*
 * Receives the price typed into an InputDialog: an empty entry only shows a toast and leaves the
 * dialog open; otherwise the price is stored on the activity, submitted with applicationId through
 * apiClient, and the dialog is closed.
 */
package cn.zalvaro.newdo.me.ui;

import android.text.TextUtils;

import utils.dialog.InputDialog;

class PriceInputListener implements InputDialog.InputCallback{
    final OrederDetailsActivity activity;
    final InputDialog dialog;

    PriceInputListener(OrederDetailsActivity activity, InputDialog dialog)
    {
      this.activity = activity;
      this.dialog = dialog;
    }

    @Override
    public void onInput(String price) {
        if(TextUtils.isEmpty(price)){
            activity.showToast("请输入报价");
        } else {
            // enteredPrice keeps the price, which PriceSubmitResponseListener displays on
            // success.
            activity.enteredPrice = price;
            activity.apiClient.submitPrice(activity.applicationId,activity.enteredPrice,activity.priceListener,activity.errorListener);
            dialog.dismiss();
        }
    }
}
