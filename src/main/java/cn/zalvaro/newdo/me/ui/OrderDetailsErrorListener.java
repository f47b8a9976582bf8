/*
 * Handles a failed Volley request for OrederDetailsActivity: hides the loading dialog, reduces the
 * error to a status string and shows the message LookupTables maps that status to.
 */
package cn.zalvaro.newdo.me.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.tools.VolleyErrorParser;

class OrderDetailsErrorListener implements Response.ErrorListener{
    final OrederDetailsActivity activity;

    OrderDetailsErrorListener(OrederDetailsActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        String status = VolleyErrorParser.parse(error);
        String msg = LookupTables.getHttpStatusMessages().get(status);
        activity.showToast(msg);
    }
}
