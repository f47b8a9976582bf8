/*
 * Handles one page of the property list reply. On a result of "0" it converts each item into a
 * SimpleBean, appends it to the activity's items list, and sets the page number and load-more
 * state from the paging fields. Other results show an error toast, and the loading dialog closes
 * on every path.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.JsonConverter;

import cn.zalvaro.newdo.project.entity.SimpleBean;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class PropertyListListener implements Response.Listener<JSONObject> {
   final PropertyActivity activity;

    PropertyListListener(PropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handlePropertyResponse(response);
    }

    public void handlePropertyResponse(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }

            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");

            if (result.equals("-1")) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            } else if (result.equals("0")) {

                // A missing items array is treated as failure and returns before the paging fields
                // are read, leaving pageNo and load-more unchanged.
                JSONArray items = response.isNull("items") ? null : response.getJSONArray("items");
                if (items == null) {
                    activity.showToast("请稍后再试");
                    return;
                }
                for (int i = 0; i < items.length(); i++) {
                    SimpleBean item = JsonConverter.dictEntryFromJson(items.getJSONObject(i));
                    // Items are appended, so earlier pages stay in the list. refreshList runs once
                    // after each appended item, so an empty array adds nothing and refreshes
                    // nothing.
                    activity.items.add(item);
                    activity.refreshList();
                }

                // An absent hasNextPage counts as false. An absent nextPage falls back to "1" when
                // another page exists.
                boolean hasNextPage = response.isNull("hasNextPage") ? false : response
                        .getBoolean("hasNextPage");
                if (hasNextPage) {
                    activity.pageNo = response.isNull("nextPage") ? "1" : response.getString("nextPage");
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
            activity.dismissLoadingDialog();
        }

    }
}
