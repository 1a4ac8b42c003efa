package de.vw.exam.client.utilities.util.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Helpers for the fonts of the display.
 */
public class FontTools {

	private FontTools() {
	}

	/**
	 * @param withEmptyEntry {@code true} to put an empty entry in front, e.g. for a combo that shows
	 *            nothing when no single font applies
	 * @return Names of the fonts installed on the display (scalable and bitmap ones), each once,
	 *         sorted ignoring case
	 */
	public static String[] getSystemFontNames(boolean withEmptyEntry) {
		// Case-insensitive set, so a name differing only in case, or listed as both scalable and
		// bitmap, appears once.
		final Set<String> names = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		Display display = Display.getCurrent();
		if (display != null) {
			addFontNames(display, names);
		} else {
			// The font list can only be read on the UI thread.
			final Display defaultDisplay = Display.getDefault();
			// syncExec blocks until the UI thread has filled the set, so names is complete before
			// it is read below.
			defaultDisplay.syncExec(() -> addFontNames(defaultDisplay, names));
		}
		List<String> ret = new ArrayList<String>(names.size() + 1);
		if (withEmptyEntry) {
			ret.add(""); //$NON-NLS-1$
		}
		ret.addAll(names);
		return ret.toArray(new String[ret.size()]);
	}

	/**
	 * Add the names of the scalable and the non-scalable fonts of the display.
	 */
	private static void addFontNames(Display display, Set<String> names) {
		// Two passes, because getFontList returns either the scalable or the non-scalable fonts.
		for (boolean scalable : new boolean[] { true, false }) {
			for (FontData fd : display.getFontList(null, scalable)) {
				String name = fd.getName();
				if (name != null && !name.isEmpty()) {
					names.add(name);
				}
			}
		}
	}
}
