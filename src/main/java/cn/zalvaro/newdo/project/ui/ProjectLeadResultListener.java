/*
 * Reads ProjectLeadActivity's submit reply. On result "0" it opens SuccessActivity with the
 * returned applicationId (empty when absent) and the extra "Falg", whose non-empty value makes
 * SuccessActivity close ProjectLeadActivity rather than ProjectRiseActivity. Other results toast
 * the server message or a retry notice.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONObject;

class ProjectLeadResultListener implements Response.Listener<JSONObject> {
    final ProjectLeadActivity activity;

    ProjectLeadResultListener(ProjectLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {

        try {

            // The finally block runs even after these early returns, so the loading dialog is
            // dismissed on every path, including caught exceptions.
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }

             String  result = response.isNull("result") ? "-1" : response
                    .getString("result");

             String  message = response.isNull("message") ? ""
                    : response.getString("message");

            // "-1" and a missing result share this branch, since a missing result is read as "-1".
            if (result.equals("-1")) {
                activity.showToast(message.equals("")?"请稍后再试":message);
                return;
            }

            if (result.equals("0")){

                String applicationId = response.isNull("applicationId")?"":response.getString("applicationId");

                Intent intent = new Intent(activity, SuccessActivity.class);
                intent.putExtra("applicationId",applicationId);
                intent.putExtra("Falg","Falg");
                activity.startActivity(intent);
            }else {

                activity.showToast(message.equals("")?"请稍后再试":message);
                return;
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            activity.dismissLoadingDialog();
        }

    }
}
