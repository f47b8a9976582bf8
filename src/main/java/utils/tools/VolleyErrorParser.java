/*
 * Returns the status code as text when any response arrived, otherwise a name chosen by error
 * type.
 */
package utils.tools;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a VolleyError into the key of its message in LookupTables.getHttpStatusMessages().
 */
public class VolleyErrorParser {

	public static String parse(VolleyError error) {
		// Checked first, so an error carrying a 500 gives "500" whatever its type.
		if (error.networkResponse != null) {
			return String.valueOf(error.networkResponse.statusCode);
		} else if (error instanceof TimeoutError) {
			return "TimeoutError";
		} else if (error instanceof NetworkError) {
			return "NetworkError";
		} else if (error instanceof ServerError) {
			return "ServerError";
		}
		return "GenericError";
	}
}
