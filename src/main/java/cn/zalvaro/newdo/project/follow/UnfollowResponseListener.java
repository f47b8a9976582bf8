/*
 * Handles the server reply to an unfollow request made from ConfirmDialogListener, with the same
 * rules as the follow reply. A result of "0" shows the unfollow toast. A null or missing result,
 * read as "-1", or any other value shows the server message or a retry prompt and calls
 * undoFollow, which clears the flag the confirmation set. A null reply or a parsing exception
 * changes no item state.
 */
package cn.zalvaro.newdo.project.follow;

import com.android.volley.Response;

import org.json.JSONObject;

class UnfollowResponseListener implements Response.Listener<JSONObject> {

    final ProjectListAdapter adapter;

    UnfollowResponseListener(ProjectListAdapter adapter) {

        this.adapter = adapter;
    }

    public void onResponse(JSONObject response) {

        handleUnfollowResponse(response);
    }

    public void handleUnfollowResponse(JSONObject response) {

        try {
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

                    adapter.showToast("取消关注");
                } else {
                    adapter.showToast(message.equals("") ? "请稍后再试" : message);
                    adapter.undoFollow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
