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
		if (list.isCanLoadMore() && !list.isAutoLoadMore() && list.loadState != YListView.LOAD_STATE_LOADING
				&& !(list.isCanRefresh() && list.pullState == YListView.STATE_REFRESHING)) {
			list.loadState = YListView.LOAD_STATE_LOADING;
			list.updateFooterState();
			list.notifyLoadMore();
		}
	}
}
