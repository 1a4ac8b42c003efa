package de.vw.exam.shared.ws1.basetypes.devel;

/**
 * Helpers for element ids. An id is the decimal text of a positive number, e.g. {@code "12345"}.
 */
public class IdUtil {

	/** Most digits of a long value. */
	private static final int MAX_DIGITS = 19;

	private IdUtil() {
	}

	/**
	 * @param text Text to read as an id
	 * @return Value of the id, or 0 if the text is no id (null, empty, not only digits, 0 or too
	 *         large)
	 */
	public static long asVAL(String text) {
		// 19 digits hold every long value, but 19 nines exceed Long.MAX_VALUE; parseLong below
		// catches those.
		if (text == null || text.isEmpty() || text.length() > MAX_DIGITS) {
			return 0L;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Rejects the signs parseLong would accept, e.g. "+1", and blanks.
			if (c < '0' || c > '9') {
				return 0L;
			}
		}
		try {
			// Leading zeros pass: "007" gives 7, while "0" gives 0 and so no id.
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			// more than Long.MAX_VALUE
			return 0L;
		}
	}
}
