/*
 * Handles the list reply. A result of "0" appends the converted items to the activity's list and
 * sets up paging from hasNextPage and nextPage. Other results show the server message or a
 * default. A finally block then updates the empty view, ends the refresh and dismisses the loading
 * dialog on every path.
 */
package cn.zalvaro.newdo.focus;

import android.view.View;

import com.android.volley.Response;

import app.net.JsonConverter;

import cn.zalvaro.newdo.project.entity.DetailBean;

import org.json.JSONArray;
import org.json.JSONObject;

//处理网络数据加载返回的响应
class ListResponseListener implements Response.Listener<JSONObject> {
    final FocusMainActivity activity;

    ListResponseListener(FocusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    /**
     * A missing "result" is read as "-1", and a missing "message" as "". Both "-1" and any code
     * other than "0" show the message, or "请稍后再试" when it is empty.
     */
    public void handleResponse(JSONObject response) {
        try {

            // No response at all.
            if (response == null) {
                activity.showToast("请稍后再试.");
                // This early return still runs the finally block, so the dialog is dismissed and
                // the refresh ends.
                return;
            }

            // Read the result code and the message of the response.
            String result = (response.isNull("result")) ? "-1" : response.getString("result");
            String message = (response.isNull("message")) ? "" : response.getString("message");
            if (result.equals("-1")) {
                activity.showToast(((message.equals("")) ? "请稍后再试" : message));
            } else if (result.equals("0")) {
                // The request succeeded; add the returned items to the list.
                JSONArray items = (response.isNull("items")) ? null : response.getJSONArray("items");
                // A "0" reply with no items array counts as a failure. The finally block still
                // shows the empty view if the list holds no rows.
                if (items == null) {
                    activity.showToast("请稍后再试");
                    return;
                }

                for (int i = 0; i < items.length(); ++i) {
                    // Each element is converted on its own, so one bad element is skipped and the
                    // rest are still added.
                    try {
                        DetailBean tempItem = JsonConverter
                                .projectFromJson(items.getJSONObject(i));
                        activity.items.add(tempItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Enable the mListView to load more, once per page, an empty page too.
                boolean hasNextPage = (response.isNull("hasNextPage")) ? false : response.getBoolean("hasNextPage");
                if (hasNextPage) {
                    // Example: a reply with hasNextPage true and nextPage "3" sets page to "3", so
                    // the next load-more asks for page 3. A missing nextPage sets it to "1".
                    activity.page = (response.isNull("nextPage")) ? "1" : response.getString("nextPage");
                    activity.listView.setCanLoadMore(true);
                } else {
                    activity.listView.setCanLoadMore(false);
                }
            } else {
                // Show the server's message, or a default one.
                message = ((message.equals("")) ? "请稍后再试" : message);
                activity.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Runs after success, failure, an exception or an early return. An empty list shows
            // the empty view; otherwise the adapter is told that the shared list changed.
            if (activity.items == null || activity.items.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.onRefreshComplete();
            activity.dismissLoadingDialog();
        }
    }
}
