package de.vw.exam.client.utilities.util.util;

import java.util.Locale;

/**
 * Information about the system the program runs on.
 */
public class SystemTools {

	private SystemTools() {
	}

	/**
	 * @return {@code true} if the running operating system is Windows
	 */
	public static boolean isWindows() {
		// Locale.ROOT keeps the case folding independent of the default locale; a missing property
		// gives false.
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
