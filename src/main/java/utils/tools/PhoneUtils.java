package utils.tools;

/**
 * Checks phone numbers.
 */
public class PhoneUtils {

	/**
	 * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
	 */
	public static boolean isMobileNumber(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}
}
