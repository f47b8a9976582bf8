/*
 * Turns a JSON list reply into entries on CompanyActivity. On result "0" it converts each object
 * in "items" with JsonConverter.dictEntryFromJson, appends it to activity.items and calls
 * activity.initAdapter, and may move activity.pageIndex to the next page. "-1", a missing result
 * or any other code shows the server message, or a retry notice when the message is empty.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.JsonConverter;
import cn.zalvaro.newdo.project.entity.SimpleBean;

class CompanyResponseListener implements Response.Listener<JSONObject> {
    final CompanyActivity activity;

    CompanyResponseListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    /**
     * Every early return still runs the finally block, so the loading dialog is closed on the
     * null, error, empty and success paths alike, and also after a caught exception.
     */
    public void handleResponse(JSONObject response) {

        try {

            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }

             String  result = response.isNull("result") ? "-1" : response
                    .getString("result");

             String  message = response.isNull("message") ? ""
                    : response.getString("message");

            if (result.equals("-1")) {
                activity.showToast(message.equals("")?"请稍后再试":message);
                return;
            }

            if (result.equals("0")){
                JSONArray items = response.isNull("items")?null:response.getJSONArray("items");
                if(items==null){
                    activity.showToast("请稍后再试");
                    return;
                }
                // Items are appended, not replaced, so each later page adds to what activity.items
                // already holds.
                for(int i=0;i<items.length();i++){
                    SimpleBean item = JsonConverter.dictEntryFromJson(items.getJSONObject(i));
                    activity.items.add(item);
                    activity.initAdapter();
                }

                // pageIndex changes only when hasNextPage is true. In that case a missing nextPage
                // falls back to "1"; otherwise the old value stays.
                boolean hasNextPage = response.isNull("hasNextPage")?false:response.getBoolean("hasNextPage");

                if(hasNextPage){
                    activity.pageIndex = response.isNull("nextPage")?"1":response.getString("nextPage");
                }

            } else {
                activity.showToast(message.equals("")?"请稍后再试":message);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            activity.dismissLoadingDialog();
        }

    }
}
