/*
 * Handles the reply to a customer-status request for DetailsActivity. A null reply shows a retry
 * toast. A result of "0" copies customerStatus into the activity's authStatus field, with an
 * absent key giving an empty string. Any other result except "-1" toasts the server message, or
 * the default text when the message is empty.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class CustomerStatusListener implements Response.Listener<JSONObject> {

    final DetailsActivity activity;

    CustomerStatusListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCustomerStatus(response);
    }

    public void parseCustomerStatus(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            // An absent result is read as "-1", which leaves authStatus unchanged and shows no
            // toast.
            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");
            if (result.equals("-1")) {  //获取数据失败
            } else if (result.equals("0")) {  //获取数据成功
                activity.authStatus = response.isNull("customerStatus") ? "" : response.getString("customerStatus");
            } else {  //获取数据失败
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
