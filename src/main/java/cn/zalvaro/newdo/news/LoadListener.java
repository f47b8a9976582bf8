/*
 * Forwards the list's load-more request to the activity, which fetches whatever page its page
 * field holds.
 */
package cn.zalvaro.newdo.news;

import utils.tools.YListView;

class LoadListener implements YListView.LoadMoreListener {
    final NewsMainActivity activity;

    LoadListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadData();

    }
}
