package app.net;

import java.util.Map;
import java.util.TreeMap;

import utils.tools.Hashing;

/**
 * Signs a request's parameters: the MD5 of "name=value" pairs sorted by name and joined by "&",
 * leaving out any "sign" already present.
 */
public class RequestSigner {

	public static String sign(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
			if (!"sign".equals(entry.getKey())) {
				text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		return Hashing.md5Hex(text.toString(), false);
	}
}
