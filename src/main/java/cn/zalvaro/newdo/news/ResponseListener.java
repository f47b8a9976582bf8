/*
 * Turns a news-list reply into rows: a result of "0" appends each convertible item to newsList,
 * stores the next page and turns load-more on or off, while any other result shows the server
 * message or a retry prompt. On every path the finally block sets the empty tip, notifies the
 * adapter when rows exist, ends the refresh and hides the loading dialog.
 */
package cn.zalvaro.newdo.news;

import app.net.JsonConverter;

import android.view.View;

import cn.zalvaro.newdo.news.model.NewsBean;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ResponseListener implements Response.Listener<JSONObject> {
    final NewsMainActivity activity;

    ResponseListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        try {
            // A missing result field counts as "-1", the failure code, and a missing message as
            // empty, which selects the default retry prompt.
            String result = "-1";
            String message = "";
            if (null == response) {
                activity.showToast("请稍后再试.");
                return;
            }
            result = response.isNull("result") ? "-1" : response.getString("result");
            message = response.isNull("message") ? "" : response.getString("message");
            if (result.equals("-1")) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
                return;
            } else if (result.equals("0")) {
                JSONArray itemsArray = response.isNull("items") ? null : response.getJSONArray("items");
                if (null == itemsArray) {
                    activity.showToast("请稍后再试");
                    return;
                }
                // Items are appended, so a refresh has to clear the list first; an item that fails
                // to convert is skipped and the rest still load.
                for (int i = 0; i < itemsArray.length(); i++) {
                    try {
                        NewsBean item = JsonConverter.newsFromJson(itemsArray.getJSONObject(i));
                        activity.newsList.add(item);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Read once per page, an empty or unparsable one too.
                boolean hasNextPage = response.isNull("hasNextPage") ? false : response.getBoolean("hasNextPage");
                if (hasNextPage) {
                    // With hasNextPage true and nextPage "3", page becomes "3" for the next load;
                    // a missing nextPage falls back to "1".
                    activity.page = response.isNull("nextPage") ? "1" : response.getString("nextPage");
                    activity.listView.setCanLoadMore(true);
                } else {
                    activity.listView.setCanLoadMore(false);
                }
            } else {

                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the early returns and after caught exceptions too, so the refresh
            // indicator and dialog are closed on every path.
            if (activity.newsList == null || activity.newsList.size() == 0) {
                activity.emptyTips.setVisibility(View.VISIBLE);
            } else {
                activity.emptyTips.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.onRefreshComplete();
            activity.dismissLoadingDialog();
        }
    }
}
