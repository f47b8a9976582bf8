/*
 * Error callback for the detail-loading request of DetailsActivity. It closes the loading dialog
 * and turns the Volley error into a code with VolleyErrorParser. It then looks that code up in the
 * shared HTTP status message table and shows the result as a toast.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class DetailsLoadErrorListener implements Response.ErrorListener {

    final DetailsActivity activity;

    DetailsLoadErrorListener(DetailsActivity detailsActivity){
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
