/*
 * A Volley request that sends form parameters with a signature added and parses the reply body as
 * a single JSONObject. Just before sending, getParams signs the caller's map and adds the
 * signature to it. parseNetworkResponse then decodes the reply bytes into JSON, and
 * deliverResponse passes the result to the listener.
 */
package app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Logger;

public class JsonRequest extends Request<JSONObject> {
	private final static String TAG = JsonRequest.class.getSimpleName();
	Response.Listener<JSONObject> listener;
	Map<String, String> params;

	public JsonRequest(int method, String url, Map<String, String> params,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.listener = listener;
	}

	

	@Override
	protected void deliverResponse(JSONObject response) {
		deliverJsonResponse(response);
	}



	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("charset", "utf-8");
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The signature is computed from the map before "sign" is added, then stored in that same
		// map. This changes the caller's map, and params must not be null.
		String sign = RequestSigner.sign(params);
		params.put("sign", sign);
		// Only the names are logged: the values carry passwords, codes and the signature.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			Logger.error(TAG, entry.getKey());
		}
		return params;
	}

	protected void deliverJsonResponse(JSONObject response) {
		// The listener is called without a null check, so it must be non-null.
		listener.onResponse(response);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<JSONObject> result = null;
		try {
			// Volley's parseCharset reads the charset from the Content-Type header and uses
			// ISO-8859-1 when none is given.
			String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
			// Only the length is logged: a login's reply carries the customer's password.
			Logger.error(TAG, "response=" + jsonString.length());
			result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset and text that is not a JSON object both become a ParseError,
			// which Volley routes to the error listener.
			result = Response.error(new ParseError(e));
		} catch (JSONException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

}
