/*
 * A Volley HTTP stack that sends requests implementing MultipartParams through Apache HttpClient,
 * so they can carry a multipart body, and hands every other request to HurlStack. For a multipart
 * request it builds a method-specific Apache request, copies headers onto it, applies the
 * request's timeout and runs it on a new DefaultHttpClient. The body holds each file as a binary
 * part and each string as a UTF-8 text part.
 */
package app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import utils.Logger;

public class MultipartHurlStack extends HurlStack {
	private final static String TAG = MultipartHurlStack.class.getSimpleName();
	private static final String CONTENT_TYPE = "Content-Type";

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
		// The choice depends on the request's type, not its method. A MultipartParams request sent
		// with GET still takes the Apache path but gets no body there.
		return !(request instanceof MultipartParams) ? super.performRequest(request, additionalHeaders) : performMultipartRequest(request, additionalHeaders);
	}

	private static void addHeaders(HttpUriRequest httpRequest,
			Map<String, String> headers) {
		for (String key : headers.keySet()) {
			Logger.error(TAG, "addHeaders.key=" + key + ",value=" + headers.get(key));
			httpRequest.setHeader(key, headers.get(key));
		}
	}

	public HttpResponse performMultipartRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		HttpUriRequest httpRequest = createHttpRequest(request,
				additionalHeaders);
		addHeaders(httpRequest, additionalHeaders);
		// Request headers are set after the extra headers, and setHeader replaces an existing
		// value. If both maps give "charset", the request's value is the one sent.
		addHeaders(httpRequest, request.getHeaders());
		HttpParams httpParams = httpRequest.getParams();
		int timeoutMs = request.getTimeoutMs();
		// A timeout of -1 leaves the socket timeout at HttpClient's default. Any other value
		// becomes the read timeout, so 2500 gives a 2500 ms limit.
		if (timeoutMs != -1) {
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
		}
		// A new client is built on every call, so connections are not reused between uploads.
		HttpClient client = new DefaultHttpClient(httpParams);
		return client.execute(httpRequest);
	}

	static HttpUriRequest createHttpRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws AuthFailureError {
		switch (request.getMethod()) {
		case Request.Method.DEPRECATED_GET_OR_POST: {
			// For the legacy GET-or-POST method, a non-null body turns the request into a POST
			// carrying those raw bytes. A null body makes it a plain GET.
			byte[] body = request.getBody();
			if (body != null) {
				HttpPost postRequest = new HttpPost(request.getUrl());
				if (request.getBodyContentType() != null) {
					postRequest.addHeader(CONTENT_TYPE,
							request.getBodyContentType());
				}
				postRequest.setEntity(new ByteArrayEntity(body));
				return postRequest;
			}
			return new HttpGet(request.getUrl());
		}
		case Request.Method.GET:
			return new HttpGet(request.getUrl());
		case Request.Method.DELETE:
			return new HttpDelete(request.getUrl());
		case Request.Method.POST: {
			HttpPost postRequest = new HttpPost(request.getUrl());
			// A Content-Type header is added only when the request names one.
			// MultipartStringRequest returns null, which lets the entity's own type, including its
			// part boundary, be sent.
			if (request.getBodyContentType() != null) {
				postRequest.addHeader(CONTENT_TYPE,
						request.getBodyContentType());
			}
			if (request instanceof MultipartParams) {
				addMultipartBody(postRequest, request);
			}
			return postRequest;
		}
		case Request.Method.PUT: {
			HttpPut putRequest = new HttpPut(request.getUrl());
			if (request.getBodyContentType() != null) {
				putRequest.addHeader(CONTENT_TYPE,
						request.getBodyContentType());
			}
			if (request instanceof MultipartParams) {
				addMultipartBody(putRequest, request);
			}
			return putRequest;
		}
		default:
			// Any method other than the five handled above ends here with an exception.
			throw new IllegalStateException("Unknown request method.");
		}
	}

	private static void addMultipartBody(
			HttpEntityEnclosingRequestBase requestBase, Request<?> request)
			throws AuthFailureError {
		if (request instanceof MultipartParams) {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// BROWSER_COMPATIBLE mode formats the part headers the way web browsers do.
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
	        
			MultipartParams multipartParams = (MultipartParams) request;
			Map<String, File> fileParams = multipartParams.getFiles();
			// Both maps must be non-null because they are iterated directly.
			for (Map.Entry<String, File> entry : fileParams.entrySet()) {
				// The map key becomes the form field name, and the file's own name becomes the
				// part's filename.
				builder.addBinaryBody(entry.getKey(), entry.getValue());
			}
			
			Map<String, String> stringParams = multipartParams.getStringParams();
			ContentType contentType = ContentType.create("text/plain", "UTF-8");
			for (Map.Entry<String, String> entry : stringParams.entrySet()) {
				try {
					builder.addPart(entry.getKey(), new StringBody(entry.getValue(), contentType));
				} catch (Exception e) {
					// A text part that fails to build is printed and skipped. The other parts are
					// still sent.
					e.printStackTrace();
				}
			}
			
			requestBase.setEntity(builder.build());
		}
	}
}
