/*
 * Runnable that hides its ToastUtils; ToastUtils posts it after the display duration.
 */
package utils.tools;

class HideToastTask implements Runnable {
	final ToastUtils toast;

	HideToastTask(ToastUtils toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.hide();
	}
}
