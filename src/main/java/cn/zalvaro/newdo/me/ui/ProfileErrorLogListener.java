/*
 * Logs and shows a failed profile request. The Volley error is turned into a state key, and
 * LookupTables maps that key to display text. Unlike the load error listener, it leaves the
 * loading dialog as it is.
 */
package cn.zalvaro.newdo.me.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.Logger;
import utils.tools.VolleyErrorParser;

class ProfileErrorLogListener implements Response.ErrorListener {
    final MyProfileActivity activity;

    ProfileErrorLogListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMsg;
        // A null error produces no log and no toast.
        if(error != null) {
            String state = VolleyErrorParser.parse(error);
            errorMsg = LookupTables.getHttpStatusMessages().get(state);
            Logger.error(MyProfileActivity.TAG, "state:" + state + "===errorMsg:" + errorMsg);
            activity.showToast(errorMsg);
        }
    }
}
