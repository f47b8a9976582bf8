/*
 * Queues multipart POST uploads on one static Volley queue built with MultipartHurlStack, so every
 * upload takes the Apache multipart path.
 */
package app.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.Map;

import utils.Logger;

public class UploadManager{
	private static RequestQueue requestQueue;
	private final static String TAG = UploadManager.class.getSimpleName();
	Context context;

	public UploadManager(Context context) {
		this.context = context;
		// The queue is static: the first UploadManager starts it and every later one shares it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this.context, new MultipartHurlStack());
		}
	}


	public void upload(String url, Map<String, File> fileParams,
			Map<String, String> params, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Object tag) {
		// A null url or listener queues nothing and triggers no error callback.
		if (url == null || listener == null) {
			return;
		}
		// Both maps are passed as given and must be non-null when the stack builds the body.
		UploadRequest request = new UploadRequest(this, Request.Method.POST,
				url, listener, errorListener, fileParams, params);
		Logger.error(TAG, " volley put : uploadFile " + url);
		requestQueue.add(request);

	}

}
