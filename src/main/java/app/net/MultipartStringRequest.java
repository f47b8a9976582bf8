/*
 * A Volley request whose body is a multipart form and whose reply is delivered as a plain string.
 * addFile and addParam collect files and text fields in two hash maps. MultipartHurlStack later
 * reads those maps through getFiles and getStringParams when it builds the body.
 */
package app.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartStringRequest extends Request<String> implements MultipartParams {
	private Map<String, File> fileParams;
	private Map<String, String> stringParams;
	private final Response.Listener<String> listener;
	
	public MultipartStringRequest(int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		
		fileParams = new HashMap<String, File>();
		stringParams = new HashMap<String, String>();
		this.listener = listener;
	}

	@Override
	public void addFile(String key, File file) {
		// A repeated key replaces the earlier file, so each field name carries one file.
		fileParams.put(key, file);
	}

	@Override
	public void addParam(String key, String value) {
		stringParams.put(key, value);
	}

	@Override
	public Map<String, File> getFiles() {
		return fileParams;
	}

	@Override
	public Map<String, String> getStringParams() {
		return stringParams;
	}

	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String str;
		try {
			str = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// If the reply's charset is unknown, the bytes are decoded with the platform default
			// instead. The reply is therefore always reported as a success.
			str = new String(response.data);
		}
		return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		deliverStringResponse(response);
	}
	
	protected void deliverStringResponse(String response) {
		// A null listener is allowed, and the reply is then dropped.
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public String getBodyContentType() {
		// No explicit content type; the multipart entity supplies its own
		return null;
	}
}
