/*
 * Handles a failed Volley request from the profile screen. It hides the loading dialog, turns the
 * error into a state key, maps that key to display text through LookupTables and shows the result
 * as a toast.
 */
package cn.zalvaro.newdo.me.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class ProfileLoadErrorListener implements Response.ErrorListener {
    final MyProfileActivity activity;

    ProfileLoadErrorListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        // The dialog is dismissed before parsing, so it closes even if the later steps fail.
        activity.dismissLoadingDialog();
        message = VolleyErrorParser.parse(error);
        message = LookupTables.getHttpStatusMessages().get(message);
        activity.showToast(message);
    }
}
