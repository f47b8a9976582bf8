/*
 * Handles the JSON reply to an order-cancel request for OrederDetailsActivity: a result of "0"
 * reloads the order details and hides sureButton, while a null reply or any other result shows a
 * toast.
 */
package cn.zalvaro.newdo.me.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

class CancelOrderResponseListener implements Response.Listener<JSONObject>{
  final OrederDetailsActivity activity;

  CancelOrderResponseListener(OrederDetailsActivity activity)
  {
    this.activity = activity;
  }
    @Override
    public void onResponse(JSONObject response) {
        handleCancelOrderResponse(response);
    }
    public void handleCancelOrderResponse(JSONObject response) {
        final String OK = "0";
        final String ERROR = "-1";
        String res = ERROR;
        String msg = "";
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            // isNull is true for a missing key as well as a JSON null, so a reply without result
            // takes the error branch.
            res = response.isNull("result") ? ERROR : response.getString("result");
            msg = response.isNull("message") ? "" : response.getString("message");
            if (res.equals(ERROR)) {
                activity.showToast(msg.equals("") ? "请稍后再试" : msg);
            } else if (res.equals(OK)) {
                activity.loadOrderDetail();
                activity.sureButton.setVisibility(View.GONE);
            } else {
                activity.showToast(msg.equals("") ? "请稍后再试" : msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
