/*
 * Network-error handler for both of the activity's requests. It hides the loading dialog, turns
 * the Volley error into a key with VolleyErrorParser, looks up that key in LookupTables' HTTP
 * status messages and shows the result as a toast.
 */
package cn.zalvaro.newdo.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.tools.VolleyErrorParser;

class UserErrorListener implements Response.ErrorListener {

    final MeMainActivity activity;

    UserErrorListener(MeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideLoading();
        String errStr = VolleyErrorParser.parse(volleyError);
        String message = LookupTables.getHttpStatusMessages().get(errStr);
        activity.showToast(message);
    }
}
