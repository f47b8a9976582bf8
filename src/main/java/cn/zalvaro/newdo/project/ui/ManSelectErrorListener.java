/*
 * Error callback for ManSelectActivity's contact request. It dismisses the loading dialog,
 * converts the Volley error to a code, and toasts the message that the HTTP status table holds for
 * that code.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class ManSelectErrorListener implements Response.ErrorListener {

    final ManSelectActivity activity;

    ManSelectErrorListener(ManSelectActivity manSelectActivity) {
        this.activity = manSelectActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissLoadingDialog();
        String errCode = VolleyErrorParser.parse(volleyError);
        String err = LookupTables.getHttpStatusMessages().get(errCode);
        activity.showToast(err);
    }

}
