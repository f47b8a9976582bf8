/*
 * Handles the unfollow reply. A result of "0" shows "已取消关注" and calls the adapter's callback,
 * which in FocusMainActivity empties the list and reloads page 1. Any other result shows the
 * server message or "请稍后再试". A null reply shows "请稍后再试.", and any exception is printed and
 * otherwise ignored.
 */
package cn.zalvaro.newdo.focus;

import com.android.volley.Response;

import org.json.JSONObject;

class UnfollowResponseListener implements Response.Listener<JSONObject> {

    final FocusListAdapter adapter;

    UnfollowResponseListener(FocusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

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
                adapter.showToast("已取消关注");
                // Runs only after the server confirms the unfollow, so the reloaded list no longer
                // contains the project.
                adapter.callback.refreshView();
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
