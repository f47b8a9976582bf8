/*
 * Handles a failed order-list request from Volley. It stops the loading dialog and the
 * pull-to-refresh indicator on MeOrderActivity, then toasts the status message found for the
 * parsed error text.
 */
package cn.zalvaro.newdo.me.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.tools.VolleyErrorParser;

class OrderErrorListener implements Response.ErrorListener {

    final MeOrderActivity activity;

    OrderErrorListener(MeOrderActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        activity.listView.onRefreshComplete();

        String errorStr = VolleyErrorParser.parse(error);
        String message = LookupTables.getHttpStatusMessages().get(errorStr);
        activity.showToast(message);
    }
}
