/*
 * Forwards the list's load-more event to MeOrderActivity.loadOrders.
 */
package cn.zalvaro.newdo.me.ui;

import utils.tools.YListView;

class OrderLoadMoreListener implements YListView.LoadMoreListener {
    final MeOrderActivity activity;

    OrderLoadMoreListener(MeOrderActivity activity) { this.activity = activity; }

    @Override
    public void onLoad() {
        activity.loadOrders();
    }
}
