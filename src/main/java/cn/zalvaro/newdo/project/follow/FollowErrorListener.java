package cn.zalvaro.newdo.project.follow;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class FollowErrorListener implements Response.ErrorListener {

    final ProjectListAdapter adapter;

    FollowErrorListener(ProjectListAdapter adapter) {

        this.adapter = adapter;
    }

    /**
     * Shared by follow and unfollow. It shows the table entry for the parsed error key and puts
     * back the item's follow state that the click set.
     */
    public void onErrorResponse(VolleyError error) {

        String key = VolleyErrorParser.parse(error);
        String message = LookupTables.getHttpStatusMessages().get(key);
        adapter.showToast(message);
        adapter.undoFollow();

    }
}
