/*
 * Handles the share-info reply for the invite row. A null body or result "-1" shows a toast.
 * Result "0" stores the share fields on the activity and opens the share popup when a project URL
 * is present. Any other result toasts the server message, and the finally block hides the loading
 * dialog on every path, including early returns and JSON exceptions.
 */
package cn.zalvaro.newdo.me;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

class ProjectInfoListener implements Response.Listener<JSONObject> {

    final MeMainActivity activity;

    ProjectInfoListener(MeMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleProjectInfo(response);
    }

    public void handleProjectInfo(JSONObject responseObject) {
        try {
            if (responseObject == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            String result, message;
            // A missing or null result counts as "-1", and a missing message counts as "", which
            // later selects the fallback toast text.
            result = responseObject.isNull("result") ? "-1" : responseObject.getString("result");
            message = responseObject.isNull("message") ? "" : responseObject.getString("message");


            if (result.equals("-1")) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
                return;
            }
            if (result.equals("0")) {
                // Null fields are stored as "". showSharePopup uses an empty imageUrl to choose
                // the bitmap popup.
                activity.shareUrl = responseObject.isNull("projectUrl") ? "" : responseObject.getString("projectUrl");
                activity.shareImageUrl = responseObject.isNull("imageUrl") ? "" : responseObject.getString("imageUrl");
                activity.shareTitle = responseObject.isNull("title") ? "" : responseObject.getString("title");
                activity.shareSubTitle = responseObject.isNull("subTitle") ? "" : responseObject.getString("subTitle");

                // Without a project URL, nothing is shown and no toast appears.
                if (!TextUtils.isEmpty(activity.shareUrl)) {
                    activity.showSharePopup();
                }
                return;
            }
            activity.showToast((message.equals("") ? "请稍后再试" : message));

        } catch (Exception e) {
            // JSON read errors are only printed, and no toast is shown.
            e.printStackTrace();
        } finally {
            activity.hideLoading();
        }
    }
}
