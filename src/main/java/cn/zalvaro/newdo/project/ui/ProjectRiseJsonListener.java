/*
 * Handles the JSON reply to the project submission. A result of "0" opens SuccessActivity with the
 * returned application id, and any other result toasts the server message or the retry text. The
 * loading dialog is closed on every path, including the early null return.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONObject;

class ProjectRiseJsonListener implements Response.Listener<JSONObject> {
    final ProjectRiseActivity activity;

    ProjectRiseJsonListener(ProjectRiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleOpenSuccessResponse(response);
    }

    public void handleOpenSuccessResponse(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }

            // An absent result defaults to "-1" and an absent message to empty, so a bare reply
            // shows the retry text.
            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");

            if (result.equals("-1")) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            } else if (result.equals("0")) {
                // A missing applicationId is passed on as an empty string rather than being left
                // out of the intent.
                String applicationId = response.isNull("applicationId") ? "" : response
                        .getString("applicationId");
                Intent intent = new Intent(activity, SuccessActivity.class);
                intent.putExtra("applicationId", applicationId);
                activity.startActivity(intent);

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
