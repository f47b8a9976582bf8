/*
 * Handles a failed Volley request for ProjectMainActivity. It closes the loading dialog, turns the
 * error into a code through VolleyErrorParser, looks up that code's message in the HTTP status
 * table and shows it as a toast, then ends the list's refresh state.
 */
package cn.zalvaro.newdo.project;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.tools.VolleyErrorParser;

class ProjectErrorListener implements Response.ErrorListener {

    final ProjectMainActivity activity;

    ProjectErrorListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closed first, so the dialog that each load opens through showLoadingDialog does not stay
        // on screen after a failure.
        this.activity.dismissLoadingDialog();
        String code = VolleyErrorParser.parse(error);
        String errorMessage = LookupTables.getHttpStatusMessages().get(code);
        this.activity.showToast(errorMessage);
        // The refresh or load-more ends here as on a reply; a cleared list shows the empty view.
        this.activity.noDataView.setVisibility(this.activity.items.size() == 0 ? View.VISIBLE : View.GONE);
        this.activity.listView.onRefreshComplete();
    }


}
