/*
 * Adapts MultipartStringRequest to files and fields that are supplied up front as maps.
 */
package app.net;

import com.android.volley.Response;

import java.io.File;
import java.util.Map;

class UploadRequest extends MultipartStringRequest {
	final UploadManager owner;
	final Map<String, File> files;
	final Map<String, String> params;

	UploadRequest(UploadManager manager, int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener, Map<String, File> files,
			Map<String, String> params) {
		super(method, url, listener, errorListener);
		this.owner = manager;
		this.files = files;
		this.params = params;
	}

	@Override
	public Map<String, File> getFiles() {
		// Returns the map given to the constructor, not the inherited one. Calling addFile or
		// addParam on this request therefore does not change what is uploaded.
		return this.files;
	}

	@Override
	public Map<String, String> getStringParams() {
		return this.params;
	}

}
