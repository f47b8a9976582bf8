/*
 * Parses the JSON reply for ProgressActivity's list. A result of "0" with an items array appends
 * each item to activity.sectors as a SimpleBean, and saves the next page when hasNextPage is true.
 * Any other result, or missing items, shows the server message or a generic retry toast. The
 * finally block dismisses the loading dialog on every path, including early returns and JSON
 * exceptions.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.JsonConverter;
import cn.zalvaro.newdo.project.entity.SimpleBean;

class ProgressListListener implements Response.Listener<JSONObject> {
    final ProgressActivity activity;

    ProgressListListener(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }


    public void handleResponse(JSONObject response) {
        try {
            if (response == null) {

                activity.showToast("请稍后再试.");

                return;
            }

            // A missing or null result is treated as "-1", the failure branch.
            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");


            if (result.equals("-1")) {

                //失败则
               activity.showToast(message.equals("") ? "请稍后再试" : message);


                return;


            } else if (result.equals("0")) {


                JSONArray sectors = response.isNull("items") ? null : response.getJSONArray("items");

                if (sectors == null) {
                    //失败则
                    activity.showToast("请稍后再试");


                    return;
                }




                for (int i = 0; i < sectors.length(); ++i) {
                    SimpleBean   sector = JsonConverter.dictEntryFromJson(sectors.getJSONObject(i));
                    activity.sectors.add(sector);
                    // initViews runs once per appended item, so an empty items array never calls
                    // it.
                    activity.initViews();

                }

                boolean hasNextPage = response.isNull("hasNextPage") ? false : response.getBoolean("hasNextPage");
                if (hasNextPage) {


                    // page changes only when hasNextPage is true, and a null nextPage sets it back
                    // to "1".
                    activity.page = response.isNull("nextPage") ? "1" : response.getString("nextPage");


                }


            } else {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
        } catch (Exception e) {
            // Parse errors are only printed, and items appended before the failure stay in
            // sectors.
            e.printStackTrace();
        } finally {

            activity.dismissLoadingDialog();


        }
    }
}
