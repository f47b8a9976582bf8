package app.net;

import com.android.volley.Response;

import java.io.File;
import java.util.Map;

/**
 * Uses the maps passed in by the caller as the multipart content.
 */
class UploadRequest extends MultipartStringRequest {
	final UploadManager owner;
	final Map files;
	final Map params;

	UploadRequest(UploadManager manager, int method, String url,
			Response.Listener listener,
			Response.ErrorListener errorListener, Map aFiles,
			Map aMap) {
		super(method, url, listener, errorListener);
		this.owner = manager;
		this.files = aFiles;
		this.params = aMap;
	}

	/**
	 * These overrides mean the inherited maps are never read. Calling addFile or addParam on this
	 * request has no effect on what is sent.
	 */
	@Override
	public Map<String, File> getFiles() {
		return this.files;
	}

	@Override
	public Map<String, String> getStringParams() {
		return this.params;
	}

}
