package cn.zalvaro.newdo.focus;

import com.android.volley.Response;

import org.json.JSONObject;

class FollowResponseListener implements Response.Listener<JSONObject> {
    final FocusListAdapter adapter;

    FollowResponseListener(FocusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    /**
     * Uses the same result rules as the list response. A missing "result" counts as "-1". "0"
     * means success and shows nothing. Any other code shows the server message or the default
     * retry text. Parse errors are printed and otherwise ignored.
     */
    public void handleResponse(JSONObject response) {
        try {
            // No response at all.
            if (response == null) {
                adapter.showToast("请稍后再试.");
                return;
            }
            // Read the result code and the message of the response.
            String result = (response.isNull("result")) ? "-1" : response.getString("result");
            String message = (response.isNull("message")) ? "" : response.getString("message");
            if (result.equals("-1")) {
                adapter.showToast(((message.equals("")) ? "请稍后再试" : message));
            } else if (result.equals("0")) {
                // Nothing to show on success.
            } else {
                // Show the server's message, or a default one.
                message = ((message.equals("")) ? "请稍后再试" : message);
                adapter.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
