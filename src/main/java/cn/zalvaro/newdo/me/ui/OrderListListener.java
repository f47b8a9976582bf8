/*
 * Parses one page of the order list returned by Volley, appends its orders to
 * MeOrderActivity.orders, and updates paging and the empty view. The response's result field
 * chooses the branch: "0" means success, and any other value shows the server message, or a
 * fallback text when the message is empty. Orders are only ever added here, so pages pile up until
 * OrderRefreshListener clears the list.
 */
package cn.zalvaro.newdo.me.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.JsonConverter;
import cn.zalvaro.newdo.me.model.Order;

class OrderListListener implements Response.Listener<JSONObject> {
    final MeOrderActivity activity;

    OrderListListener(MeOrderActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(JSONObject response) {

        handleResult(response);
    }

    public void handleResult(JSONObject response) {

        try {

            if (response != null) {

                String result,message;

                // A missing or null result counts as "-1", so it takes the error branch.
                result = response.isNull("result") ? "-1" : response.getString("result");
                message = response.isNull("message") ? "" : response.getString("message");

                if (result.equals("-1")) {   //有异常
                    message = message.equals("") ? "请稍后再试" : message;
                    activity.showToast(message);
                }

                else if (result.equals("0")) {
                    JSONArray array = response.isNull("items") ? null : response.getJSONArray("items");


                    if (array != null) {

                        for (int i = 0; i < array.length(); i++) {
                            Order order = JsonConverter.applicationFromJson(array.getJSONObject(i));
                            activity.orders.add(order);
                        }

                        // A missing hasNextPage counts as false and turns load-more off. When it
                        // is true, pageIndex takes nextPage, or "1" if nextPage is missing.
                        boolean hasNextPage = response.isNull("hasNextPage") ? false : response.getBoolean("hasNextPage");

                        if (hasNextPage) {
                            activity.pageIndex = response.isNull("nextPage") ? "1" : response.getString("nextPage");
                            activity.listView.setCanLoadMore(true);
                        } else {
                            activity.listView.setCanLoadMore(false);
                        }

                    } else {
                        activity.showToast("请稍后再试");
                    }

                }

                else {
                    message = message.equals("") ? "请稍后再试" : message;
                    activity.showToast(message);
                }

            } else {
                activity.showToast("请稍后再试.");
            }
        } catch (Exception e) {

            // JSON errors are only printed. Orders added before the failure stay in the list, and
            // the finally block still restores the UI.
            e.printStackTrace();

        } finally {

            // This block runs on every path, exceptions included, so the refresh indicator and
            // loading dialog always close. The adapter is notified only when orders exist.
            if (activity.orders == null || activity.orders.size() == 0) {

                activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataView.setVisibility(View.GONE);
                activity.orderAdapter.notifyDataSetChanged();
            }

            activity.listView.onRefreshComplete();
            activity.dismissLoadingDialog();
        }


    }
}
