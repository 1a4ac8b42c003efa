/*
 * Tests the rich text composites' content, read-only mode, focus events and zoom on live editors,
 * each test in a fresh shell with a grid layout. Content goes in through setRtf, which takes plain
 * text or RTF, and comes back through getPlainText or getRtf. Typing is simulated by sending key
 * events straight to the editor. fill and type are also used by the other test classes in this
 * package.
 */
package de.vw.exam.client.common.richtext;

import static de.vw.exam.client.common.richtext.HostTestSupport.editor;
import static de.vw.exam.client.common.richtext.HostTestSupport.shell;
import static de.vw.exam.client.common.richtext.HostTestSupport.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RichTextCompositeTest {

	private Shell shell;

	@BeforeEach
	void open() {
		shell = shell();
		shell.setLayout(new GridLayout());
	}

	@AfterEach
	void close() {
		shell.dispose();
		spin();
	}

	/**
	 * Grid data that lets a composite take all the space of its cell in both directions.
	 */
	static GridData fill() {
		return new GridData(SWT.FILL, SWT.FILL, true, true);
	}

	/** Types the characters into the editor as key presses. */
	static void type(StyledText text, String characters) {
		// Each character is sent as a KeyDown and then a KeyUp on the same event object, with
		// keyCode equal to the character.
		for (char c : characters.toCharArray()) {
			Event e = new Event();
			e.character = c;
			e.keyCode = c;
			text.notifyListeners(SWT.KeyDown, e);
			text.notifyListeners(SWT.KeyUp, e);
		}
	}

	/** @return whether the RTF sets bold somewhere (\b, not \b0) */
	static boolean bold(String rtf) {
		// Matches a backslash and b followed by a space or another backslash, anywhere and across
		// lines through (?s); \b0 and words such as \bin do not match, since a digit or letter
		// follows the b.
		return rtf.matches("(?s).*\\\\b[ \\\\].*");
	}

	@Test
	void loadsPlainTextAndRtfAndGivesBackRtfHoldingTheText() {
		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
		c.setRtf("Hello\nGrüße {x}");
		// A newline and non-ASCII characters survive the round trip unchanged, and the braces are
		// escaped as \{ and \} in the RTF.
		assertEquals("Hello\nGrüße {x}", c.getPlainText());
		String rtf = c.getRtf();
		assertTrue(rtf.startsWith("{\\rtf") && rtf.contains("Hello") && rtf.contains("\\{x\\}"), rtf);
		// Text loaded as plain text takes the default font, whose name followed by a semicolon
		// appears in the RTF.
		assertTrue(rtf.contains(RichTextPreferenceConstants.getDefaultFontName() + ";"), rtf);

		c.setRtf("{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}\\f0\\fs20 Plain {\\b bold}\\par}");
		// The \par adds nothing to the plain text, and the bold group must still set bold in the
		// returned RTF.
		assertEquals("Plain bold", c.getPlainText());
		assertTrue(bold(c.getRtf()), c.getRtf());
	}

	@Test
	void disposingTheParentReleasesTheControl() {
		Composite parent = new Composite(shell, SWT.NONE);
		parent.setLayout(new GridLayout());
		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(parent, fill());
		RelayoutableRichTextComposite relayoutable = new RelayoutableRichTextComposite(parent, fill());
		// Disposing only the parent must release both controls, so getOleAutomation gives null for
		// each afterwards.
		parent.dispose();
		assertNull(c.getOleAutomation());
		assertNull(relayoutable.getOleAutomation());
	}

	@Test
	void blankWhitespaceOrFormattingOnlyTextGivesNoRtf() {
		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
		c.setRtf("Hello");
		// Whitespace-only input leaves the plain text empty, and typed spaces still count as no
		// content, so getRtf gives null.
		c.setRtf(" \t\n ");
		assertEquals("", c.getPlainText());
		type(editor(c), "  ");
		assertNull(c.getRtf());
		// RTF without visible text is replaced by an empty text in the default font
		c.setRtf("{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}\\f0\\fs20\\b \\par}");
		assertNull(c.getRtf());
		// Text typed afterwards must not be bold, which shows that the bold of the loaded RTF was
		// dropped along with it.
		type(editor(c), "x");
		assertFalse(bold(c.getRtf()), c.getRtf());
	}

	@Test
	void readOnlyCompositesIgnoreTypingAndDisableTheToolBar() {
		ReadOnlyRichTextComposite readOnly = new ReadOnlyRichTextComposite(shell, fill());
		readOnly.setRtf("Fixed");
		type(editor(readOnly), "x");
		assertEquals("Fixed", readOnly.getPlainText());
		// A read-only composite hides its tool bar, while a composite switched to read-only
		// disables its tool bar.
		assertFalse(readOnly.getToolBar().getVisible());

		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
		c.setRtf("Text");
		c.setReadOnly(true);
		type(editor(c), "x");
		assertEquals("Text", c.getPlainText());
		assertFalse(c.getToolBar().getEnabled());
		c.setReadOnly(false);
		type(editor(c), "x");
		// Typed text goes in at the caret, here the start, so x comes before Text.
		assertEquals("xText", c.getPlainText());
		assertTrue(c.getToolBar().getEnabled());
	}

	/** Counts the focus events an editor focus listener gets. */
	static final class FocusCounter implements FocusListener {
		int gained;
		int lost;

		@Override
		public void focusGained(FocusEvent e) {
			gained++;
		}

		@Override
		public void focusLost(FocusEvent e) {
			lost++;
		}
	}

	@Test
	void editorFocusListenersLoseFocusOnlyWhenTheFrameIsInactiveAndTheSiteHasNoFocus() {
		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
		Text other = new Text(shell, SWT.BORDER);
		shell.layout(true, true);
		FocusCounter listener = new FocusCounter();
		c.addRichTextEditorFocusListener(listener);
		// The listener is added twice, yet one real focus loss counts 1, so the second add does
		// not double the events.
		c.addRichTextEditorFocusListener(listener);
		editor(c).setFocus();
		spin();
		assertTrue(listener.gained > 0);
		c.forceFocusOut(); // the site lost the focus, the frame is still active
		assertEquals(0, listener.lost);
		c.forceFocusIn();

		// Moving the focus to another control leaves the site without focus while the frame is
		// inactive, the case in which the listeners are told.
		other.setFocus();
		spin();
		assertEquals(1, listener.lost);
		c.forceFocusIn(); // the site has the focus again, the frame is still inactive
		assertEquals(1, listener.lost);
	}

	static float zoom(RichTextBoxComposite c) {
		// Reads the control's ZoomFactor property as a float.
		return RichTextProperties.getPropertyValue(c.getOleAutomation(), "ZoomFactor").getFloat();
	}

	@Test
	void zoomAndAutoSizeReachTheControl() {
		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
		shell.layout(true, true);
		c.setZoom(2.5);
		assertEquals(2.5f, zoom(c));

		c.setRtf("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16\n17\n18\n19\n20");
		// Twenty lines need more height than the frame has, so autoSizeControl must grow it, and
		// disposeAutoSizeBox must bring back the earlier height exactly.
		int height = c.getOleFrame().getSize().y;
		c.autoSizeControl();
		int needed = c.getOleFrame().getSize().y;
		assertTrue(needed > height, needed + " > " + height);
		c.disposeAutoSizeBox();
		assertEquals(height, c.getOleFrame().getSize().y);
	}

	@Test
	void zoomIsSetInSteps() {
		RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
		c.setZoom(0.3); // 1000 / round(1000 / 0.3)
		// 1000 / 0.3 is 3333.3, rounded to 3333, so the factor is 1000/3333, about 0.30003, not
		// exactly 0.3.
		assertEquals(1000f / 3333, zoom(c));
		c.setZoom(100); // the numerator stays below 64000
		// 63.999 is 63999 over 1000, the largest numerator below 64000 with that denominator.
		assertEquals(63.999f, zoom(c));
	}
}
