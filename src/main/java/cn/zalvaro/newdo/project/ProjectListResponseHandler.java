/*
 * Parses one page of a project list response into activity.items and updates the activity's paging
 * state and list views. Entries are only appended here; the refresh and tab listeners clear items
 * and reset pageIndex before asking for page one. On every path, including early returns and
 * caught exceptions, the finally block settles the empty-state view, ends the list's refresh
 * indicator and dismisses the loading dialog.
 */
package cn.zalvaro.newdo.project;

import android.view.View;

import app.net.JsonConverter;
import cn.zalvaro.newdo.project.entity.DetailBean;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ProjectListResponseHandler implements Response.Listener<JSONObject> {
    final ProjectMainActivity activity;
    
    ProjectListResponseHandler(ProjectMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(JSONObject json) {
        handleResponse(json);
    }
    
    public void handleResponse(JSONObject json) {
        try {
            if (json == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            // A missing result counts as "-1", the failure path; a missing message becomes empty
            // and is then replaced by the default prompt.
            String result = json.isNull("result") ? "-1" : json.getString("result");
            String message = json.isNull("message") ? "" : json.getString("message");
            if (result.equals("-1")) {
                message = message.equals("") ? "请稍后再试" : message;
                activity.showToast(message);
                return;
            }

            if (result.equals("0")) {
                boolean hasNextPage = json.isNull("hasNextPage") ? false : json.getBoolean("hasNextPage");
                if (hasNextPage) {
                    // The next page is kept as a string for the next load-more request; nextPage
                    // "3" makes the following load ask for page 3, and an absent nextPage falls
                    // back to "1".
                    activity.pageIndex = json.isNull("nextPage") ? "1" : json.getString("nextPage");
                    activity.listView.setCanLoadMore(true);
                } else {
                    activity.listView.setCanLoadMore(false);
                }
                JSONArray items = json.isNull("items") ? null : json.getJSONArray("items");
                if (items == null) {
                    activity.showToast("请稍后再试");
                    return;
                }
                for (int i = 0; i < items.length(); i++) {
                    // Each entry is converted in its own try, so with ten entries and a bad third
                    // one, nine are added.
                    try {
                        DetailBean model = JsonConverter.projectFromJson(items.getJSONObject(i));
                        activity.items.add(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
            } else {
                message = message.equals("") ? "请稍后再试" : message;
                activity.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The adapter is notified only when items is non-empty; an empty list shows noDataView
            // instead.
            if (activity.items == null || activity.items.size() == 0) {
                activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.onRefreshComplete();
            activity.dismissLoadingDialog();
        }
    }
}
