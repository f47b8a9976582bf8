/*
 * Handles a failed unfollow request by showing the message that LookupTables maps to the parsed
 * Volley error code. The list is left unchanged.
 */
package cn.zalvaro.newdo.focus;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;

import java.util.Map;

import utils.tools.VolleyErrorParser;

class UnfollowErrorListener implements Response.ErrorListener {

    final FocusListAdapter adapter;

    UnfollowErrorListener(FocusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The parsed code string is the key into the same HTTP status table that ListErrorListener
        // uses.
        String errorCode = VolleyErrorParser.parse(error);
        Map<String, String> messages = LookupTables.getHttpStatusMessages();
        String errorMessage = messages.get(errorCode);
        adapter.showToast(errorMessage);
    }
}
