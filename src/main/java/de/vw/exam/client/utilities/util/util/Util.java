package de.vw.exam.client.utilities.util.util;

/**
 * General static helpers.
 */
public class Util {

	private Util() {
	}

	/**
	 * @param text Text to test
	 * @return {@code true} if the text is null or has no characters; blank text is not empty
	 */
	public static boolean isEmpty(String text) {
		// A text of only blanks, e.g. " ", counts as not empty.
		return text == null || text.isEmpty();
	}
}
