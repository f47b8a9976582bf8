/*
 * Handles a failed card upload: the loading dialog is hidden first, then VolleyErrorParser reduces
 * the error to a code and the text for that code in the HTTP status table is shown as a toast.
 */
package cn.zalvaro.newdo.user.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class CardUploadErrorListener implements Response.ErrorListener {
    final CardActivity activity;

    CardUploadErrorListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        activity.showToast(LookupTables.getHttpStatusMessages().get(VolleyErrorParser.parse(error)));
    }
}
