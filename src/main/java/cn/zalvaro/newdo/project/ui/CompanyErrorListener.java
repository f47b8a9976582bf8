/*
 * Handles a failed network request for the company screen. It closes the loading dialog, turns the
 * Volley error into a status code, looks that code up in the HTTP status message table and shows
 * the result as a toast.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class CompanyErrorListener implements Response.ErrorListener {
    final CompanyActivity activity;

    CompanyErrorListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissLoadingDialog();
        String errorCode = VolleyErrorParser.parse(volleyError);
        String errorMessage = LookupTables.getHttpStatusMessages().get(errorCode);
        activity.showToast(errorMessage);

    }
}
