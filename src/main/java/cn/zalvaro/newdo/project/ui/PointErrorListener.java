/*
 * Error callback for PointActivity's sector request. It dismisses the loading dialog, parses the
 * Volley error into a code, and toasts that code's entry from the HTTP status message table.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class PointErrorListener implements Response.ErrorListener {

    final PointActivity activity;

    PointErrorListener(PointActivity pointActivity) {
        this.activity = pointActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        String code = VolleyErrorParser.parse(error);
        String message = LookupTables.getHttpStatusMessages().get(code);
        activity.showToast(message);
    }

}
