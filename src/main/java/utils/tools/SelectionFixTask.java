package utils.tools;

/**
 * Puts the list back on its first row.
 */
class SelectionFixTask implements Runnable {

	final YListView list;

	SelectionFixTask(YListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.setSelection(0);
	}
}
