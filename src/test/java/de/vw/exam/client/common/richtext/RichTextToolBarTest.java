/*
 * Tests that the rich-text composite's toolbar changes the editor's formatting and shows the
 * formatting at the caret. Each test gets a fresh shell holding a composite filled with "Hello
 * world". It clicks toolbar items by their tooltip, then checks both the item states and the RTF
 * the composite returns. Before reading states that depend on the caret, tests send a key-up to
 * the editor. The colour test answers the native GTK colour chooser from a queued runnable, which
 * has to be set up before the click that opens the chooser.
 */
package de.vw.exam.client.common.richtext;

import static de.vw.exam.client.common.richtext.HostTestSupport.editor;
import static de.vw.exam.client.common.richtext.HostTestSupport.later;
import static de.vw.exam.client.common.richtext.HostTestSupport.shell;
import static de.vw.exam.client.common.richtext.HostTestSupport.spin;
import static de.vw.exam.client.common.richtext.RichTextCompositeTest.bold;
import static de.vw.exam.client.common.richtext.RichTextCompositeTest.fill;
import static de.vw.exam.client.common.richtext.UiDriver.click;
import static de.vw.exam.client.common.richtext.UiDriver.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.GdkRGBA;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RichTextToolBarTest {

	private Shell shell;
	private RichTextCompositeWithToolBar c;
	private RichTextToolBar toolBar;
	private StyledText text;

	@BeforeEach
	void open() {
		shell = shell();
		shell.setLayout(new GridLayout());
		c = new RichTextCompositeWithToolBar(shell, fill());
		shell.layout(true, true);
		toolBar = c.getToolBar();
		text = editor(c);
		// Every test starts from "Hello world": offsets 0 to 5 are "Hello" and 6 to 11 are
		// "world".
		c.setRtf("Hello world");
	}

	@AfterEach
	void close() {
		shell.dispose();
		spin();
	}

	/** Releases a key in the editor, after which the toolbar shows the state at the caret. */
	private void keyUp() {
		text.notifyListeners(SWT.KeyUp, new Event());
	}

	/**
	 * item throws an AssertionError when no toolbar item has this tooltip, so a renamed tooltip
	 * fails the test here.
	 */
	private boolean checked(String toolTip) {
		return item(toolBar, toolTip).getSelection();
	}

	/**
	 * Font name and size are combos placed inside tool items, so the control is read from the
	 * item; the cast fails if the item holds anything else.
	 */
	private Combo combo(String toolTip) {
		return (Combo) item(toolBar, toolTip).getControl();
	}

	@Test
	void boldItalicAndUnderlineToggleOnTheSelection() {
		// Selects "Hello" and toggles all three styles on for it.
		text.setSelection(0, 5);
		click(toolBar, "Bold");
		click(toolBar, "Italic");
		click(toolBar, "Underline");
		keyUp();
		assertTrue(checked("Bold") && checked("Italic") && checked("Underline"));
		String rtf = c.getRtf();
		assertTrue(bold(rtf) && rtf.contains("\\i\\") && rtf.contains("\\ul\\"), rtf);

		// Clicking again with the same selection turns each style off, so neither the items nor
		// the RTF may show it.
		click(toolBar, "Bold");
		click(toolBar, "Italic");
		click(toolBar, "Underline");
		keyUp();
		assertFalse(checked("Bold") || checked("Italic") || checked("Underline"));
		rtf = c.getRtf();
		assertFalse(bold(rtf) || rtf.contains("\\i\\") || rtf.contains("\\ul\\"), rtf);
	}

	@Test
	void fontNameAndSizeCombosSetTheSelectionsFontAndShowIt() {
		Combo name = combo("Font Name");
		Combo size = combo("Font Size");
		// Takes the second and the last entry of the font list and gives one to each word; only
		// "world" also gets size 28.
		String first = name.getItem(1);
		String last = name.getItem(name.getItemCount() - 1);
		text.setSelection(0, 5);
		name.setText(first);
		text.setSelection(6, 11);
		name.setText(last);
		size.setText("28");
		String rtf = c.getRtf();
		// RTF sizes are in half points, so 28 points appears as \fs56; each font name ends with
		// ';' in the font table.
		assertTrue(rtf.contains(first + ";") && rtf.contains(last + ";") && rtf.contains("\\fs56"), rtf);

		// Moving the selection back and sending key-up must update both combos: "Hello" shows its
		// font and the default size, "world" its font and 28.
		text.setSelection(0, 5);
		keyUp();
		assertEquals(first, name.getText());
		assertEquals(String.valueOf(RichTextPreferenceConstants.getDefaultFontSize()), size.getText());
		text.setSelection(6, 11);
		keyUp();
		assertEquals(last, name.getText());
		assertEquals("28", size.getText());
	}

	/**
	 * Answers the GTK colour chooser once it is up: records its colour in shown, sets choice (null: cancel) and
	 * closes it.
	 */
	private static void answerColorChooser(RGB choice, List<RGB> shown, int tries) {
		// Must be queued before the click, because the click opens the modal chooser and does not
		// return until the chooser is answered.
		later(() -> {
			boolean found = false;
			// Walks GTK's list of toplevel windows and answers only a visible window whose GObject
			// type is GtkColorChooserDialog.
			long list = GTK.gtk_window_list_toplevels();
			for (long l = list; l != 0; l = OS.g_list_next(l)) {
				long window = OS.g_list_data(l);
				if ("GtkColorChooserDialog".equals(Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false))
						&& GTK.gtk_widget_get_visible(window)) {
					found = true;
					// The response is emitted in finally, so the dialog closes and the click
					// returns even if reading or setting the colour throws.
					try {
						GdkRGBA rgba = new GdkRGBA();
						GTK.gtk_color_chooser_get_rgba(window, rgba);
						// GdkRGBA holds channels from 0.0 to 1.0; scaling by 255 and rounding
						// gives SWT's 0 to 255 values, e.g. 1.0 becomes 255.
						shown.add(new RGB((int) Math.round(rgba.red * 255), (int) Math.round(rgba.green * 255),
								(int) Math.round(rgba.blue * 255)));
						// With no choice the chooser's colour is left as it is and the dialog is
						// cancelled.
						if (choice != null) {
							rgba.red = choice.red / 255.0;
							rgba.green = choice.green / 255.0;
							rgba.blue = choice.blue / 255.0;
							GTK.gtk_color_chooser_set_rgba(window, rgba);
						}
					}
					finally {
						// GTK_RESPONSE_OK or GTK_RESPONSE_CANCEL
						OS.g_signal_emit_by_name(window, Converter.javaStringToCString("response"), choice != null ? -5 : -6);
					}
				}
			}
			OS.g_list_free(list);
			// If the chooser is not up yet, retries on a later turn; starting with 10 tries gives
			// up after 11 looks.
			if (!found && tries > 0) {
				answerColorChooser(choice, shown, tries - 1);
			}
		});
	}

	@Test
	void colorDialogSetsTheSelectionsColorAndStartsWithIt() {
		List<RGB> shown = new ArrayList<RGB>();
		text.setSelection(0, 5);
		// Red chosen for "Hello" must appear in the RTF colour table.
		answerColorChooser(new RGB(255, 0, 0), shown, 10);
		click(toolBar, "Foreground Color");
		assertTrue(c.getRtf().contains("\\red255\\green0\\blue0;"), c.getRtf());

		// Reopening and cancelling must show red as the starting colour and leave the text red;
		// shown records black from the first opening, then red.
		answerColorChooser(null, shown, 10);
		click(toolBar, "Foreground Color");
		assertEquals(List.of(new RGB(0, 0, 0), new RGB(255, 0, 0)), shown);
		assertTrue(c.getRtf().contains("\\red255\\green0\\blue0;"), c.getRtf());
	}

	@Test
	void alignmentIsSetAndBulletsToggleOnTheSelectedParagraphs() {
		// Caret 7 lies in the second paragraph, "Second".
		c.setRtf("First\nSecond");
		text.setSelection(7);
		// Alignment is one of three choices: clicking Centered again keeps it checked instead of
		// toggling, and only the caret's paragraph changes, so "First" stays \ql.
		click(toolBar, "Justify Centered");
		assertTrue(checked("Justify Centered"));
		assertFalse(checked("Justify Left"));
		click(toolBar, "Justify Centered");
		assertTrue(checked("Justify Centered"));
		assertTrue(c.getRtf().matches("(?s).*\\\\ql.*First.*\\\\qc.*Second.*"), c.getRtf());
		click(toolBar, "Justify Right");
		assertTrue(checked("Justify Right") && !checked("Justify Centered"));
		click(toolBar, "Justify Left");
		assertTrue(checked("Justify Left") && !checked("Justify Right"));

		// Bullet toggles per paragraph: it is on for the second paragraph and off when the caret
		// is in the first, which never got it. A second click on the second paragraph turns it
		// off.
		click(toolBar, "Bullet");
		keyUp();
		assertTrue(checked("Bullet"));
		text.setSelection(0);
		keyUp();
		assertFalse(checked("Bullet"));
		text.setSelection(7);
		click(toolBar, "Bullet");
		keyUp();
		assertFalse(checked("Bullet"));
	}

	@Test
	void cutAndCopyNeedASelectionAndPasteInserts() {
		// With only a caret at 5 and nothing selected, Cut and Copy are disabled after key-up.
		text.setSelection(5);
		keyUp();
		assertFalse(item(toolBar, "Cut").getEnabled() || item(toolBar, "Copy").getEnabled());
		text.setSelection(0, 5);
		keyUp();
		assertTrue(item(toolBar, "Cut").getEnabled() && item(toolBar, "Copy").getEnabled());
		// Copies "Hello" and pastes it at the end, offset 11, giving "Hello worldHello".
		click(toolBar, "Copy");
		text.setSelection(11);
		keyUp();
		assertTrue(item(toolBar, "Paste").getEnabled());
		click(toolBar, "Paste");
		assertEquals("Hello worldHello", c.getPlainText());

		// Cutting "world" (offsets 6 to 11) replaces the clipboard, so the paste at 0 inserts
		// "world", not "Hello".
		text.setSelection(6, 11);
		click(toolBar, "Cut");
		assertEquals("Hello Hello", c.getPlainText());
		text.setSelection(0);
		click(toolBar, "Paste");
		assertEquals("worldHello Hello", c.getPlainText());
	}
}
