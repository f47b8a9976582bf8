/*
 * The list's load-more handler: it calls loadData, which requests whatever page
 * ListResponseListener last stored in the activity's page field.
 */
package cn.zalvaro.newdo.focus;

import utils.tools.YListView;

class FocusLoadMoreListener implements YListView.LoadMoreListener {

    final FocusMainActivity activity;

    FocusLoadMoreListener(FocusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadData();
    }
}
