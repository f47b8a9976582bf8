package utils.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as the lists and forms show them and result codes as numbers.
 */
public class NumberFormatter {

	/**
	 * A number with at most two decimals and no trailing zeros ("1500.50" gives "1500.5"); text
	 * that is no number, such as "null" or "", gives "".
	 */
	public static String format(String number) {
		try {
			return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A result code as a number; text that is no number gives -1.
	 */
	public static int toInt(String number) {
		try {
			return Integer.parseInt(number.trim());
		} catch (Exception e) {
			return -1;
		}
	}
}
