/*
 * Handles the reply to sending a message. A result of "0" shows a success toast and finishes the
 * activity, and any other result toasts the server message or the retry text. The loading dialog
 * is closed in every case, even after finish.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class SendMessageListener implements Response.Listener<JSONObject> {
    final SendMessageActivity activity;

    SendMessageListener(SendMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSendResponse(response);
    }

    public void handleSendResponse(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }

            // A missing result defaults to "-1" and a missing message to empty, so an incomplete
            // reply ends at the retry text.
            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");

            if (result.equals("-1")) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            } else if (result.equals("0")) {

                activity.showToast("发送成功");
                activity.finish();
            } else {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.dismissLoadingDialog();
        }

    }
}
