/*
 * Tests the default font preferences from two sides. Setting them through
 * RichTextPreferenceConstants must reach a newly made editor and its RTF. Typing a size into the
 * preference page and pressing OK must store that size. The page test opens a modal dialog, so its
 * input runs from a timer in the event loop while dialog.open waits. Both tests put the keys back
 * to their defaults in finally, so later tests see the initializer's values again.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;
import de.vw.exam.client.utilities.util.util.FontTools;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/** Job 12: the default font preferences and their page. */
class PreferencesTest {

	@Test
	void changedDefaultFontReachesANewEditor() {
		// The chosen font must differ from Arial and from the system font, so a match can only
		// come from the preference set below.
		String systemFont = Display.getCurrent().getSystemFont().getFontData()[0].getName();
		String font = null;
		for (String name : FontTools.getSystemFontNames(false)) {
			if (!name.equalsIgnoreCase("Arial") && !name.equalsIgnoreCase(systemFont)) {
				font = name;
				break;
			}
		}
		// The test needs at least one installed font besides those two.
		assertNotNull(font, "a second installed font");
		Shell shell = HostTestSupport.shell();
		try {
			RichTextPreferenceConstants.setDefaultFontName(font);
			RichTextPreferenceConstants.setDefaultFontSize(14);
			// The editor is made after the preferences are set, because a new editor is what must
			// pick them up.
			RichTextCompositeWithoutToolBar composite = new RichTextCompositeWithoutToolBar(shell, new GridData());
			OleAutomation auto = composite.getOleAutomation();
			assertEquals(font, RichTextUtil.getFontName(auto));
			assertEquals(14f, RichTextUtil.getFontSize(auto));

			// Plain text loaded without its own font must take the default font too; selecting its
			// first five characters reads the font of that text, not of an empty editor.
			composite.setRtf("Plain text");
			RichTextUtil.setSelection(auto, 0, 5);
			assertEquals(font, RichTextUtil.getFontName(auto));
			assertEquals(14f, RichTextUtil.getFontSize(auto));
			// The saved RTF must name the font as well; on failure the message shows the whole
			// RTF.
			assertTrue(composite.getRtf().contains(font), composite.getRtf());
		}
		finally {
			RichTextPreferenceConstants.STORE.setToDefault(RichTextPreferenceConstants.DEFAULT_FONT_NAME_KEY);
			RichTextPreferenceConstants.STORE.setToDefault(RichTextPreferenceConstants.DEFAULT_FONT_SIZE_KEY);
			shell.dispose();
		}
	}

	@Test
	void preferencePageStoresAChangedSize() {
		Shell shell = HostTestSupport.shell();
		// The dialog is only created here; dialog.open below waits in the dialog's event loop
		// until the timed action closes it.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(shell, "de.exam.common.richtext.preferences",
				null, null);
		try {
			// Runs 300 ms later from the dialog's event loop, once the page's controls exist.
			HostTestSupport.later(() -> {
				try {
					Text size = fieldAfter(dialog.getShell(), "Font size:");
					size.setText("16");
					// the field editor checks the value when a typed key is released
					Event typed = new Event();
					typed.character = '6';
					typed.keyCode = '6';
					size.notifyListeners(SWT.KeyUp, typed);
					// a user can press it only while the page is valid
					Button ok = UiDriver.find(dialog.getShell(), Button.class,
							b -> Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData()) && b.isEnabled());
					// When no enabled OK button is found, nothing is pressed, and the assertion
					// after open then fails on the stored size.
					if (ok != null) {
						ok.notifyListeners(SWT.Selection, new Event());
					}
				}
				finally {
					// Closed in the action's finally, so dialog.open returns even when a control
					// is missing and the action throws.
					dialog.close();
				}
			});
			dialog.open();
			// Pressing OK stores the page's values, so the size read once open has returned must
			// be 16.
			assertEquals(16, RichTextPreferenceConstants.getDefaultFontSize());
		}
		finally {
			dialog.close();
			RichTextPreferenceConstants.STORE.setToDefault(RichTextPreferenceConstants.DEFAULT_FONT_SIZE_KEY);
			shell.dispose();
		}
	}

	/**
	 * Finds the first label with exactly this text and returns the control after it among the
	 * parent's children, where the field editor puts its text field; throws AssertionError when
	 * the label is missing or is the last child.
	 */
	private static Text fieldAfter(Shell shell, String label) {
		Label found = UiDriver.find(shell, Label.class, l -> label.equals(l.getText()));
		if (found == null) {
			throw new AssertionError("no field " + label);
		}
		Control[] siblings = found.getParent().getChildren();
		for (int i = 0; i < siblings.length - 1; i++) {
			if (siblings[i] == found) {
				return (Text) siblings[i + 1];
			}
		}
		throw new AssertionError("no field " + label);
	}
}
