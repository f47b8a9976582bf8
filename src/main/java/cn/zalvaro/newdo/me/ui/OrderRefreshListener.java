/*
 * Restarts the order list on pull-to-refresh. It resets pageIndex to "1", empties and redraws the
 * orders, then calls loadOrders, so the next response appends to an empty list.
 */
package cn.zalvaro.newdo.me.ui;

import utils.tools.YListView;

class OrderRefreshListener implements YListView.RefreshListener {

    final MeOrderActivity activity;

    OrderRefreshListener(MeOrderActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        activity.pageIndex = "1";
        activity.orders.clear();
        activity.orderAdapter.notifyDataSetChanged();

        activity.loadOrders();
    }
}
