package cn.zalvaro.newdo.project;

import org.json.JSONObject;

/**
 * Handles the first page of a tab, stage or filter query. Its callers have already cleared the
 * list and shown the dialog, so it does what ProjectListResponseListener does, then shows the list
 * from its top.
 */
class SearchResponseListener extends ProjectListResponseListener {

    SearchResponseListener(ProjectMainActivity activity) {
        super(activity);
    }

    @Override
    public void handleResponse(JSONObject json) {
        super.handleResponse(json);
        activity.listView.setSelection(0);
    }
}
