/*
 * Turns a project list reply into new rows on ProjectMainActivity, appending to activity.items
 * rather than replacing it. Result "0" is the success code that updates load-more state and parses
 * entries; other codes and a null body only show a prompt. Whatever happens, the finally block
 * decides between the list and the no-data view, stops the list's indicator and closes the loading
 * dialog.
 */
package cn.zalvaro.newdo.project;

import android.view.View;

import app.net.JsonConverter;
import cn.zalvaro.newdo.project.entity.DetailBean;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ProjectListResponseListener implements Response.Listener<JSONObject> {
    final ProjectMainActivity activity;

    ProjectListResponseListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        handleResponse(json);
    }

    public void handleResponse(JSONObject json) {
        try {
            // A null body still reaches the finally block, so the dialog closes even though
            // nothing was parsed.
            if (json == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            String result = json.isNull("result") ? "-1" : json.getString("result");
            String message = json.isNull("message") ? "" : json.getString("message");
            if (result.equals("-1")) {
                message = message.equals("") ? "请稍后再试" : message;
                activity.showToast(message);
                return;
            }

            // Only result "0" is parsed; any other code, such as "2", shows the server message or
            // the default prompt.
            if (result.equals("0")) {
                boolean hasNextPage = json.isNull("hasNextPage") ? false : json.getBoolean("hasNextPage");
                // When hasNextPage is missing or false, load-more is disabled and pageIndex keeps
                // its old value.
                if (hasNextPage) {
                    activity.pageIndex = json.isNull("nextPage") ? "1" : json.getString("nextPage");
                    activity.listView.setCanLoadMore(true);
                } else {
                    activity.listView.setCanLoadMore(false);
                }
                JSONArray items = json.isNull("items") ? null : json.getJSONArray("items");
                // A missing items array shows a prompt, but the paging flags set just above stay
                // in effect.
                if (items == null) {
                    activity.showToast("请稍后再试");
                    return;
                }
                for (int i = 0; i < items.length(); i++) {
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
            if (activity.items == null || activity.items.size() == 0) {
                activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            // Being in finally, this runs after every outcome, so the indicator is stopped even
            // when parsing fails.
            activity.listView.onRefreshComplete();
            activity.dismissLoadingDialog();
        }
    }
}
