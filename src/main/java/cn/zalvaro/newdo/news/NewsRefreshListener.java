/*
 * Restarts the list from page "1", clearing newsList and notifying the adapter before reloading so
 * the old rows vanish while the request is pending.
 */
package cn.zalvaro.newdo.news;

import utils.tools.YListView;

class NewsRefreshListener implements YListView.RefreshListener {
    final NewsMainActivity activity;

    NewsRefreshListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = "1";
        activity.newsList.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadData();
    }
}
