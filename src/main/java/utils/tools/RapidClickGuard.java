/*
 * Reports whether a click comes within 1500 ms of the last accepted one, using one static
 * timestamp shared by every caller.
 */
package utils.tools;

/***
 * 防快速重复点击
 *
 */
public class RapidClickGuard {
	/***
	 * 上次点击时间
	 */
	private static long lastClickTime = 0;

	/***
	 * 判断是否快速点击
	 */
	public static boolean isRapidClick() {
		long curTime = System.currentTimeMillis();
		long elapsed = curTime - lastClickTime;
		// A rapid click does not move the timestamp, so the window counts from the last accepted
		// click; an elapsed time of zero counts as accepted.
		if (0 < elapsed && elapsed < 1500) {
			return true;
		} else {
			lastClickTime = curTime;
		}
		return false;
	}

	/***
	 * 清空标记
	 */
	public static void reset() {
		lastClickTime = 0;
	}
}
