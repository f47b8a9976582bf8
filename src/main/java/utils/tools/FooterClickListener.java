package utils.tools;

import android.view.View;

/**
 * In click-to-load mode, a tap on the footer loads the next page unless a load or a refresh is
 * running.
 */
class FooterClickListener implements View.OnClickListener {

	final YListView list;

	FooterClickListener(YListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		// 1 is LOAD_STATE_LOADING and 2 STATE_REFRESHING.
		if (list.isCanLoadMore() && !list.isAutoLoadMore() && list.loadState != 1
				&& !(list.isCanRefresh() && list.pullState == 2)) {
			list.loadState = 1;
			list.updateFooterState();
			list.notifyLoadMore();
		}
	}
}
