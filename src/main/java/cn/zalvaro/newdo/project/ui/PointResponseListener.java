/*
 * Appends one page of sector entries from a paged reply to PointActivity. On result "0", each
 * items element is converted with JsonConverter and added to sectors. Then hasNextPage decides
 * whether the list may load more, and nextPage becomes the page to request next. Failures toast
 * the server message or a default. The finally block dismisses the loading dialog on every path,
 * including the early returns.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.JsonConverter;

import cn.zalvaro.newdo.project.entity.SimpleBean;

class PointResponseListener implements Response.Listener<JSONObject> {

    final PointActivity activity;

    PointResponseListener(PointActivity pointActivity) {
        this.activity = pointActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parsePointList(response);
    }

    public void parsePointList(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }

            // An absent result is treated as "-1", the failure path.
            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");

            if (result.equals("-1")) {  //获取数据失败
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
            //获取数据成功
            else if (result.equals("0")) {
                // A missing items array returns early. The finally block still dismisses the
                // dialog.
                JSONArray sectors = response.isNull("items") ? null : response.getJSONArray("items");
                if (null == sectors) {
                    activity.showToast("请稍后再试");
                    return;
                }
                for (int i = 0; i < sectors.length(); i++) {
                    SimpleBean sectorEntry = JsonConverter.dictEntryFromJson(sectors.getJSONObject(i));
                    // Entries are appended, so each page extends the list built from earlier
                    // pages.
                    activity.sectors.add(sectorEntry);
                    // initViews runs once per appended entry, so a page of 10 items calls it 10
                    // times, each time with a longer sectors list.
                    activity.initViews();
                }
                //是否还有下一页
                boolean hasMore = response.isNull("hasNextPage") ? false : response.getBoolean("hasNextPage");
                // An absent hasNextPage counts as false. This disables load-more and leaves page
                // unchanged.
                if (hasMore) {
                    //更新当前页码
                    activity.page = response.isNull("nextPage") ? "1" : response.getString("nextPage");
                    activity.listView.setCanLoadMore(true);
                }
                else {
                    activity.listView.setCanLoadMore(false);
                }
            } else  //获取数据失败
            {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure partway through keeps any entries already appended and leaves the
            // load-more state as it was.
            activity.showToast("请稍后再试");
        } finally {
            activity.dismissLoadingDialog();
        }
    }
}
