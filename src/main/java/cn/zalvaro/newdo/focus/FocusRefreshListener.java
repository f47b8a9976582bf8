package cn.zalvaro.newdo.focus;

import utils.tools.YListView;

/**
 * Pull to refresh starts again at page 1 with an empty list, then loads.
 */
class FocusRefreshListener implements YListView.RefreshListener {

    final FocusMainActivity activity;

    FocusRefreshListener(FocusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = "1";
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadData();
    }
}
