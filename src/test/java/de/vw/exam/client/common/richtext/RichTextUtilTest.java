/*
 * Tests RichTextUtil's rules: how getRichText picks the font name and size, how getIdFromLinkText
 * reads the id from a clicked link's event, and how setFontSize clamps. Link ids are checked on
 * real events: clickedLink empties a composite, inserts one link, clicks it and captures the
 * LinkClicked event that the control site fires.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;
import de.vw.exam.shared.ws1.base.PlaceholderTO;
import de.vw.exam.shared.ws1.types.NameTO;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Job 14: RichTextUtil's rules. */
class RichTextUtilTest {

	@Test
	void richTextTakesTheSystemSpellingOfTheFontAndFallsBackToThePreferences() {
		String[] system = {"DejaVu Sans", "Liberation Serif"};
		// The font name is matched ignoring case against the system list and written in the
		// system's spelling; 12 points becomes \fs24 in half points.
		String rtf = RichTextUtil.getRichText("x", "dejavu SANS", 12, system);
		assertTrue(rtf.contains("DejaVu Sans;"), rtf);
		assertTrue(rtf.contains("\\fs24"), rtf);

		// An unknown or null font, or a size of 0 or below, falls back to Arial at \fs20, which is
		// 10 points.
		String fallback = RichTextUtil.getRichText("x", "No Such Font", 0, system);
		assertTrue(fallback.contains("Arial;"), fallback);
		assertFalse(fallback.contains("No Such Font"), fallback);
		assertTrue(fallback.contains("\\fs20"), fallback);
		assertTrue(RichTextUtil.getRichText("x", null, -3, system).contains("Arial;"));
	}

	@Test
	void idOfAClickedLinkIsTheLastIdAfterTheFirstPart() {
		Shell shell = HostTestSupport.shell();
		try {
			RichTextCompositeWithoutToolBar composite = new RichTextCompositeWithoutToolBar(shell, new GridData());
			shell.layout(true, true);
			// The id given to the link comes back whether the link has a name or not.
			assertEquals("1001", idOfLink(composite, "Customer", "1001"));
			assertEquals("1001", idOfLink(composite, null, "1001"));
			// When the name itself holds "#12", the later id 34 wins; when the last part "x" is
			// not a valid id, the 42 before it is taken.
			assertEquals("34", idOfLink(composite, "a#12", "34"), "the last id");
			assertEquals("42", idOfLink(composite, "a#42", "x"), "the last valid id");
			// A name without '#' is part 0 and is never taken as the id, so an invalid or empty id
			// gives null.
			assertNull(idOfLink(composite, "42", "x"), "part 0 is never the id");
			assertNull(idOfLink(composite, "42", ""), "no '#' between parts");

			OleEvent event = clickedLink(composite, "Customer", "1001");
			// The id is still found when the link argument comes after other values; an event
			// whose only argument is the automation object gives null.
			event.arguments = new Variant[] {Variant.NULL, new Variant("Click"), event.arguments[0]};
			assertEquals("1001", RichTextUtil.getIdFromLinkText(event));
			event.arguments = new Variant[] {new Variant(composite.getOleAutomation())};
			assertNull(RichTextUtil.getIdFromLinkText(event), "no LinkClickedEventArgs");
		}
		finally {
			shell.dispose();
		}
	}

	private static String idOfLink(RichTextBoxComposite composite, String name, String id) {
		return RichTextUtil.getIdFromLinkText(clickedLink(composite, name, id));
	}

	/** @return the LinkClicked event the control fires when the link inserted for name and id is clicked */
	private static OleEvent clickedLink(RichTextBoxComposite composite, String name, String id) {
		// A one-element array lets the listener lambda store the event it receives.
		OleEvent[] fired = new OleEvent[1];
		// Emptying first makes the link the only content, so a click at offset 0 lands on it.
		composite.setRtf("");
		RichTextUtil.insertLink(composite.getOleAutomation(), new PlaceholderTO(id, name == null ? null : new NameTO(name)));
		StyledText text = HostTestSupport.editor(composite);
		composite.getOleControlSite().addEventListener(RichTextBoxEvents.LinkClicked.getFeature(), e -> fired[0] = e);
		LinkDropTest.click(text, 0);
		// The event is expected to be fired during the click, before click returns.
		assertNotNull(fired[0], "LinkClicked fired");
		return fired[0];
	}

	@Test
	void fontSizeIsClampedToOneTo2160() {
		Shell shell = HostTestSupport.shell();
		try {
			RichTextCompositeWithoutToolBar composite = new RichTextCompositeWithoutToolBar(shell, new GridData());
			OleAutomation auto = composite.getOleAutomation();
			// 0 is raised to 1 and 5000 lowered to 2160; 33 lies inside the range and is kept.
			RichTextUtil.setFontSize(auto, 0);
			assertEquals(1f, RichTextUtil.getFontSize(auto));
			RichTextUtil.setFontSize(auto, 5000);
			assertEquals(2160f, RichTextUtil.getFontSize(auto));
			RichTextUtil.setFontSize(auto, 33);
			assertEquals(33f, RichTextUtil.getFontSize(auto));
		}
		finally {
			shell.dispose();
		}
	}
}
