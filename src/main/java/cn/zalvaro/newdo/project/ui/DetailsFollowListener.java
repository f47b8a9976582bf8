/*
 * Handles the server's reply to a follow request on the details screen. It reads the result and
 * message fields, then either confirms with a toast and reloads the detail or shows an error
 * toast.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class DetailsFollowListener implements Response.Listener<JSONObject> {
    final DetailsActivity activity;
    DetailsFollowListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleDetailsResponse(response);
    }

    /**
     * A result of "0" confirms the follow and reloads the detail. "-1" and any other value show the
     * server message or the retry text.
     */
    public void handleDetailsResponse(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
            } else {
                // A missing result counts as "-1" and a missing message as empty, so either gap
                // ends at the retry text.
                String result = response.isNull("result") ? "-1" : response.getString("result");
                String message = response.isNull("message") ? "" : response.getString("message");

                if (result.equals("-1")) {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                } else if (result.equals("0")) {
                    activity.showToast("关注成功");
                    activity.loadDetail();
                } else {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                }
            }
        } catch (Exception e) {
            // JSON read errors are only printed, and the user then sees no toast.
            e.printStackTrace();
        }

    }
}
