package utils.tools;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard and storage helpers of the screens.
 */
public class ViewUtils {

	/**
	 * Where the screens save the pictures they upload; it ends with "/".
	 */
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/NewdoJinfu/";

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
