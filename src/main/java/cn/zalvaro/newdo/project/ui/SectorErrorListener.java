/*
 * Handles a failed network request for the sector screen. It closes the loading dialog, turns the
 * Volley error into a status code, looks that code up in the HTTP status message table and toasts
 * the result.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class SectorErrorListener implements Response.ErrorListener {
    final SectorActivity activity;

    SectorErrorListener(SectorActivity activity) {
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
