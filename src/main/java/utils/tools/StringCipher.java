/*
 * Base64 text conversion with a hand-written codec; encrypt and decrypt only call the encode and
 * decode pair. Strings become bytes through the platform default charset. encode takes three bytes
 * at a time into four characters; decode strips padding, splits the text into four-character
 * blocks and rebuilds up to three bytes from each.
 */
package utils.tools;

public final class StringCipher {

	/**
	 * 将base64串source解码
	 * 
	 * @param source
	 *            要解码的字符串
	 * @return String 解码后的内容
	 */
	public static String decodeBase64(String source) {
		return new String(Base64Codec.decode(source));
	}

	/**
	 * 将source编码为base64串
	 * 
	 * @param source
	 *            要编码的字符串
	 * @return String 编码后的内容
	 */
	public static String encodeBase64(String source) {
		return Base64Codec.encode(source.getBytes());
	}

	/**
	 * How UserSettings keeps its stored values: decrypt(encrypt(s)) is s.
	 */
	public static String encrypt(String source) {
		return encodeBase64(source);
	}

	public static String decrypt(String source) {
		return decodeBase64(source);
	}

	public static class Base64Codec {

		public static void demo(String[] args) {
			String s = encode("abc123".getBytes());
			System.out.println(s);
			String d = new String(decode("NjU0MzIx"));
			System.out.println(d);
		}

		public static byte[] decode(String s) throws NumberFormatException {
			// Everything from the first '=' on is dropped, then the length is padded back to a
			// multiple of four; a remainder of 1 cannot come from whole bytes and throws. Example:
			// YWI has length 3, so retLen is 0+2 and the block becomes YWI=.
			if (s.indexOf('=') != -1)
				s = s.substring(0, s.indexOf('='));
			int len = s.length();
			int retLen = (len / 4) * 3;
			switch (len % 4) {
			case 1:
				throw new NumberFormatException();
			case 2:
				retLen += 1;
				s += "==";
				len += 2;
				break;
			case 3:
				retLen += 2;
				s += "=";
				len += 1;
				break;
			}
			byte[] ret = new byte[retLen];
			int blocks = len / 4;
			for (int i = 0; i < blocks; i++) {
				String block = s.substring(i * 4, (i + 1) * 4);
				byte[] bs = decodeBlock(block);
				// Block i writes bytes from i*3 onward; the last block may yield fewer than three,
				// matching the retLen added above.
				for (int j = 0; j < bs.length; j++) {
					ret[i * 3 + j] = bs[j];
				}
			}
			return ret;
		}

		private static byte[] decodeBlock(String s) {
			int len = s.length();
			// Counts the non-padding characters; a character outside the alphabet keeps the value
			// 0.
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == '=')
					len--;
			}
			int[] i = new int[len];
			for (int j = 0; j < len; j++) {
				char c = s.charAt(j);
				if (c >= 'A' && c <= 'Z') {
					i[j] = c - 'A';
				} else if (c >= 'a' && c <= 'z') {
					i[j] = c - 'a' + 26;
				} else if (c >= '0' && c <= '9') {
					i[j] = c - '0' + 52;
				} else if (c == '+') {
					i[j] = 62;
				} else if (c == '/') {
					i[j] = 63;
				}
			}
			byte[] b = new byte[len - 1];
			// The cases fall through: four characters fill b[2], b[1] and b[0], three fill b[1]
			// and b[0], two fill only b[0].
			switch (len) {
			case 4:
				b[2] = (byte) (((i[2] & 0x03) << 6) | (i[3]));
			case 3:
				b[1] = (byte) (((i[1] & 0x0f) << 4) | ((i[2] & 0x3C) >>> 2));
			case 2:
				b[0] = (byte) ((i[0] << 2) | ((i[1] & 0x30) >>> 4));
			}
			return b;
		}

		/**
		 * 将字节数组编码为base64串
		 * 
		 * @param b
		 *            要编码的字节
		 * @return String 编码后的内容
		 */
		public static String encode(byte[] b) {
			int len = b.length;
			int block = len / 3;
			int remain = len % 3;
			String s = "";
			for (int i = 0; i < block; i++) {
				s += encodeTriplet(b[i * 3], b[i * 3 + 1], b[i * 3 + 2]);
			}
			if (remain == 1) {
				s += encodeTail1(b[len - 1]);
			} else if (remain == 2) {
				s += encodeTail2(b[len - 2], b[len - 1]);
			}
			return s;
		}

		private static String encodeTriplet(byte a, byte b, byte c) {
			int[] i = new int[4];
			// Splits 24 bits into four 6-bit indices; example a, b, c (0x61 0x62 0x63) gives 24,
			// 22, 9, 35, that is YWJj.
			i[0] = (a & 0xFC) >>> 2;
			i[1] = (a & 0x03) << 4;
			i[1] |= (b & 0xf0) >> 4;
			i[2] = (b & 0x0f) << 2;
			i[2] |= (c & 0xc0) >> 6;
			i[3] = (c & 0x3f);
			String s = "";
			for (int j : i) {
				s += toBase64Char(j);
			}
			return s;
		}

		private static String encodeTail2(byte a, byte b) {
			int[] i = new int[3];
			i[0] = (a & 0xFC) >>> 2;
			i[1] = (a & 0x03) << 4;
			i[1] |= (b & 0xf0) >> 4;
			i[2] = (b & 0x0f) << 2;
			String s = "";
			for (int j : i) {
				s += toBase64Char(j);
			}
			return s + "=";
		}

		private static String encodeTail1(byte a) {
			int[] i = new int[2];
			i[0] = (a & 0xFC) >>> 2;
			i[1] = (a & 0x03) << 4;
			String s = "";
			for (int j : i) {
				s += toBase64Char(j);
			}
			return s + "==";
		}

		private static char toBase64Char(int i) {
			// Callers mask to six bits, so i is 0 to 63 and the final branch covers only 63.
			if (i < 26) {
				return (char) (i + 'A');
			} else if (i < 52) {
				return (char) (i - 26 + 'a');
			} else if (i < 62) {
				return (char) (i - 52 + '0');
			} else if (i == 62) {
				return '+';
			}
			return '/';
		}
	}

}
