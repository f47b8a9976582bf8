/*
 * A Runnable that, when run, calls onRefreshComplete on the YListView it was built with.
 */
package utils.tools;

/**
 * Ends the list's refresh.
 */
class RefreshCompleteTask implements Runnable {

	final YListView list;

	RefreshCompleteTask(YListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.onRefreshComplete();
	}
}
