/*
 * Volley failure callback for the update request: it hides the loading dialog, maps the error to a
 * status key and then to a message through LookupTables, logs both, and passes the message to
 * showToast, which shows it only on manual checks.
 */
package utils.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.Logger;
import utils.tools.VolleyErrorParser;

class ErrorResponseListener implements Response.ErrorListener {

    final UpdateManager manager;

    ErrorResponseListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        manager.dismissLoading();
        String state = VolleyErrorParser.parse(error);
        String errorMsg = LookupTables.getHttpStatusMessages().get(state);
        Logger.error(UpdateManager.TAG, "state:" + state + "===errorMsg:" + errorMsg);
        manager.showToast(errorMsg);
    }
}
