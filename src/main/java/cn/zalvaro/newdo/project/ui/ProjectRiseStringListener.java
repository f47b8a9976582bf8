/*
 * Handles a string reply on the project screen. It parses the body as JSON and treats a negative
 * numeric result as failure. On success it stores the returned source URL in the activity and
 * swaps the add-image button for a network image view. The loading dialog closes afterwards in
 * every case.
 */
package cn.zalvaro.newdo.project.ui;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import utils.tools.NumberFormatter;

class ProjectRiseStringListener implements Response.Listener<String> {
    final ProjectRiseActivity activity;

    ProjectRiseStringListener(ProjectRiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        handleRiseResponse(body);
    }

    public void handleRiseResponse(String body) {
        try {

            // A null or empty body returns early, and the finally block still closes the dialog.
            if (TextUtils.isEmpty(body)) {
                activity.showToast("请稍后再试");
                return;
            }

            JSONObject response = new JSONObject(body);
            String result = response.isNull("result") ? "-1" : response.getString("result");
            // Success is any non-negative code, so both "0" and "1" take the image path, while a
            // missing result becomes "-1" and fails.
            int resultCode = NumberFormatter.toInt(result);
            String message = response.isNull("message") ? "" : response.getString("message");
            if (resultCode < 0) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            } else {
                if (!TextUtils.isEmpty(message)) {
                    activity.showToast(message);
                }
                // An empty URL shows the add button and hides the image view. A non-empty one is
                // loaded into the image view through the activity's imageLoader.
                activity.imageUrl = response.isNull("sourceUrl") ? "" : response.getString("sourceUrl");

                if (!TextUtils.isEmpty(activity.imageUrl)) {
                    activity.addImg.setVisibility(View.GONE);
                    activity.imgView.setVisibility(View.VISIBLE);
                    activity.imgView.setImageUrl(activity.imageUrl, activity.imageLoader);
                } else {
                    activity.addImg.setVisibility(View.VISIBLE);
                    activity.imgView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.dismissLoadingDialog();
        }
    }
}
