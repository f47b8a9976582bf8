/*
 * Handles the JSON reply to a price submission for OrederDetailsActivity: result "0" writes the
 * formatted entered price into orderPriceText and shows a success toast, while a null reply, "-1"
 * or any other result shows an error toast.
 */
package cn.zalvaro.newdo.me.ui;

import com.android.volley.Response;

import org.json.JSONObject;

import utils.tools.NumberFormatter;

class PriceSubmitResponseListener implements Response.Listener<JSONObject>{
    final OrederDetailsActivity activity;

    PriceSubmitResponseListener(OrederDetailsActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handlePriceSubmitResponse(response);
    }
    public void handlePriceSubmitResponse(JSONObject response) {
        final String OK = "0";
        final String ERROR = "-1";
        String res = ERROR;
        String msg = "";
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            // A missing or null result key is read as "-1", and a missing message gives the
            // generic fallback toast.
            res = response.isNull("result") ? ERROR : response.getString("result");
            msg = response.isNull("message") ? "" : response.getString("message");
            if (res.equals(ERROR)) {
                activity.showToast(msg.equals("") ? "请稍后再试" : msg);
            } else if (res.equals(OK)) {
                // The displayed price is the one the user entered, kept in enteredPrice, not a value
                // from the reply.
                activity.orderPriceText.setText(NumberFormatter.format(activity.enteredPrice)+"元");
                activity.showToast("提交报价成功");
            } else {
                activity.showToast(msg.equals("") ? "请稍后再试" : msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
