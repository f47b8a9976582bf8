/*
 * Two MD5 helpers that return lowercase hex: md5Hex hashes UTF-8 bytes with an optional salt and
 * prefixes the input, md5 hashes default-charset bytes and pads through BigInteger.
 */
package utils.tools;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hashing {
	private final static String salt = "YOUR_SALT_HERE";

	public static String md5Hex(String src, boolean salted) {
		if (salted) {
			src += salt;
		}
		String ret = "";
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			md.update(src.getBytes("UTF-8"));
			byte[] bs = md.digest();
			StringBuffer hexValue = new StringBuffer("");
			for (int i = 0; i < bs.length; i++) {
				// Masking with 0xff makes the byte unsigned; values below 16, such as 0x0a, get a
				// leading 0 so each byte is two characters.
				int val = ((int) bs[i]) & 0xff;
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			ret = hexValue.toString();

			if (salted) {
				ret = src.substring(0, src.length() - Hashing.salt.length())
						+ "|" + ret;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("md5").digest(string.getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("没有md5这个算法！");
		}
		BigInteger bi = new BigInteger(1, hash);
		String result = bi.toString(16);
		// toString(16) drops leading zero digits; a digest starting 0x00 gives 30 characters,
		// padded back to 32.
		while (result.length() < 32) {
			result = "0" + result;
		}
		return result;
	}

}
