/*
 * Lets a request hand MultipartHurlStack the files and text fields that go into a multipart body.
 */
package app.net;

import java.io.File;
import java.util.Map;

public interface MultipartParams {
	void addFile(String key, File file);
	void addParam(String key, String value);
	Map<String, File> getFiles();
	Map<String, String> getStringParams();
}
