/*
 * Handles a failed ProjectLeadActivity request. It closes the loading dialog first, turns the
 * VolleyError into a code string, and toasts the text LookupTables maps that code to.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.tools.VolleyErrorParser;

class ProjectLeadErrorListener implements Response.ErrorListener {
    final ProjectLeadActivity activity;

    ProjectLeadErrorListener(ProjectLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        String errorCode = VolleyErrorParser.parse(error);
        String errorMessage = LookupTables.getHttpStatusMessages()
                .get(errorCode);
        activity.showToast(errorMessage);

    }
}
