/*
 * Error callback for DetailsActivity action requests. It hides the loading dialog first so it does
 * not stay on screen. It then maps the parsed Volley error code through the shared HTTP status
 * message table and toasts the text found there.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class DetailsActionErrorListener implements Response.ErrorListener {

    final DetailsActivity activity;

    DetailsActionErrorListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        String code = VolleyErrorParser.parse(error);
        String message = LookupTables.getHttpStatusMessages().get(code);
        activity.showToast(message);
    }

}
