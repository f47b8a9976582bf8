/*
 * Handles the server reply to a follow request sent by FollowClickListener. Only a "result" of "0"
 * counts as success and shows the success toast. A missing or null result becomes "-1" and, like
 * any other value, shows the server message, or a retry prompt when the message is empty, and
 * calls undoFollow to restore the item's earlier flag.
 */
package cn.zalvaro.newdo.project.follow;

import com.android.volley.Response;

import org.json.JSONObject;

class FollowResponseListener implements Response.Listener<JSONObject> {

    final ProjectListAdapter adapter;

    FollowResponseListener(ProjectListAdapter adapter) {

        this.adapter = adapter;
    }

    public void onResponse(JSONObject response) {

        handleFollowResponse(response);
    }

    public void handleFollowResponse(JSONObject response) {
        try {
            // A null reply only shows a toast; the flag change made by the click stays.
            if (response == null) {
                adapter.showToast("请稍后再试.");
            } else {
                String result;
                if (response.isNull("result")) {
                    result = "-1";
                } else {
                    result = response.getString("result");
                }

                String message;
                if (response.isNull("message")) {
                    message = "";
                } else {
                    message = response.getString("message");
                }

                if (result.equals("-1")) {
                    adapter.showToast(message.equals("") ? "请稍后再试" : message);
                    adapter.undoFollow();
                } else if (result.equals("0")) {

                    adapter.showToast("关注成功");
                }

                else {
                    adapter.showToast(message.equals("") ? "请稍后再试" : message);
                    adapter.undoFollow();
                }

            }
        } catch (Exception e) {
            // An exception is only printed, so the item keeps the flag the click set.
            e.printStackTrace();
        }
    }
}
