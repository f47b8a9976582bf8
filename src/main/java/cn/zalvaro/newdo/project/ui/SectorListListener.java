/*
 * Handles one page of the sector list reply. On a result of "0" it converts each item into a
 * SimpleBean and appends it to the activity's sectors list, then updates the page number when the
 * server reports another page. Other results show an error toast, and the loading dialog closes on
 * every path.
 */
package cn.zalvaro.newdo.project.ui;

import app.net.JsonConverter;

import cn.zalvaro.newdo.project.entity.SimpleBean;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class SectorListListener implements Response.Listener<JSONObject> {
    final SectorActivity activity;

    SectorListListener(SectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSectorResponse(response);
    }

    public void handleSectorResponse(JSONObject response) {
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
                // are read.
                JSONArray items = response.isNull("items") ? null : response.getJSONArray("items");
                if (items == null) {
                    activity.showToast("请稍后再试");
                    return;
                }
                for (int i = 0; i < items.length(); i++) {
                    SimpleBean item = JsonConverter.dictEntryFromJson(items.getJSONObject(i));
                    // Sectors are appended, so earlier pages stay in the list. showList runs once
                    // after each appended item.
                    activity.sectors.add(item);
                    activity.showList();
                }

                boolean hasNextPage = response.isNull("hasNextPage") ? false : response
                        .getBoolean("hasNextPage");
                // pageNo changes only when another page exists, falling back to "1" if nextPage is
                // absent. With no next page it keeps its previous value, and no load-more flag is
                // touched here.
                if (hasNextPage) {
                    activity.pageNo = response.isNull("nextPage") ? "1" : response.getString("nextPage");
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
