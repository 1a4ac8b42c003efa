/*
 * Checks the conversion rules: an HTML/RTF round trip, RichTextConverter's detection and stripping
 * of RTF, typed-id texts built by TypedIdUtil and found again in plain and RTF form, the limits of
 * IdUtil.asVAL, and the system font list. RTF results are read back with the JDK's RTFEditorKit,
 * independently of the converters under test.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.utilities.util.util.FontTools;
import de.vw.exam.shared.common.util.RichTextConverter;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PlaceholderTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import java.io.StringReader;
import java.util.List;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;

import org.junit.jupiter.api.Test;

/** Job 10, HtmlRtfConverter, and the conversion rules the plug-in rests on. */
class ConverterTest {

	@Test
	void htmlRtfRoundTripKeepsTextAndBold() throws Exception {
		// Holds the text "plain " followed by a bold group holding "bold".
		String rtf = "{\\rtf1\\ansi{\\fonttbl\\f0\\fnil Arial;}\\f0\\fs20 plain {\\b bold}\\par\n}";

		String html = HtmlRtfConverter.convertRtf2Html(rtf);
		assertTrue(html.contains("bold"), html);
		String back = HtmlRtfConverter.convertHtml2Rtf(html);

		DefaultStyledDocument doc = new DefaultStyledDocument();
		new RTFEditorKit().read(new StringReader(back), doc, 0);
		// trim removes the newline that the RTF reader appends to the last paragraph.
		assertEquals("plain bold", doc.getText(0, doc.getLength()).trim());
		// "plain " has 6 characters, so offset 1 lies in "plain" and offset 7 in "bold".
		assertFalse(StyleConstants.isBold(doc.getCharacterElement(1).getAttributes()), back);
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(7).getAttributes()), back);
	}

	@Test
	void htmlRtfConverterGivesNullForEmptyInput() {
		// An empty input and a null input both give null.
		assertNull(HtmlRtfConverter.convertRtf2Html(""));
		assertNull(HtmlRtfConverter.convertHtml2Rtf(null));
	}

	@Test
	void richTextConverterTellsAndStripsRtf() throws Exception {
		RichTextConverter converter = new RichTextConverter();
		String rtf = converter.getRichText("first\nsecond", "Arial", 12);
		// stripLeading skips the leading "  \n", so the text is still seen as RTF.
		assertFalse(converter.isPlainText("  \n" + rtf, true));
		assertTrue(converter.isPlainText("rtf1", false));
		assertTrue(converter.isPlainText(null, true));
		assertFalse(converter.isPlainText(null, false));

		assertEquals("first\nsecond", converter.getPlainText(rtf));
		// Umlauts, the sharp s, the euro sign, braces, a backslash and a tab are characters the
		// RTF writer must escape. This round trip uses the default font and size (null, 0).
		String special = "Gr\u00fc\u00dfe \u20ac {x} \\y\tz";
		assertEquals(special, converter.getPlainText(converter.getRichText(special, null, 0)));
		assertEquals("", converter.getPlainText(converter.getRichText(null, "Arial", 10)));
		// "{plain}" does not start with "{\rtf", so it is returned unchanged.
		assertEquals("{plain}", converter.getPlainText("{plain}"));
		assertNull(converter.getPlainText(null));
	}

	@Test
	void typedIdsRoundTripThroughPlainAndRichText() {
		List<ModelElementTO> elements = List.of(new PlaceholderTO("12", null), new PlaceholderTO("3400", null));
		String dbText = TypedIdUtil.getDatabaseText(elements);
		assertEquals("@PLACEHOLDER#12 @PLACEHOLDER#3400", dbText);

		// The same two ids must be found in the plain text and in its RichTextUtil.getRichText
		// form, since the pattern matches anywhere in a text.
		for (String text : new String[] {"See " + dbText + ".", RichTextUtil.getRichText("See " + dbText + ".")}) {
			List<BrowserElementTO> found = TypedIdUtil.getReferencedElements(text, ElementKind.PLACEHOLDER);
			assertEquals(List.of("12", "3400"), found.stream().map(BrowserElementTO::getId).toList(), text);
			ExpandedReferencingStringTO ref = TypedIdUtil.convertDbTextToRefString(text, null);
			assertEquals(text, ref.getText());
			assertEquals(2, ref.getReferencedElements().size());
		}
		// "#0" matches the pattern but asVAL gives 0, "#12" lacks the "@KIND" part, and OTHER is
		// no ElementKind, so nothing is found.
		assertEquals(List.of(), TypedIdUtil.getReferencedElements("@PLACEHOLDER#0 #12 @OTHER#5", null));
		assertEquals(List.of(), TypedIdUtil.convertDbTextToRefString(null, null).getReferencedElements());
		assertEquals("", TypedIdUtil.getDatabaseText(null));
		// "x1" is not only digits, so asVAL gives 0 and getDatabaseText throws.
		assertThrows(IllegalArgumentException.class,
				() -> TypedIdUtil.getDatabaseText(List.of(new PlaceholderTO("x1", null))));
	}

	@Test
	void idsAreDigitsOfAPositiveLong() {
		assertEquals(12L, IdUtil.asVAL("12"));
		// The 19 digits of Long.MAX_VALUE are accepted. "9223372036854775808" passes the digit
		// check but overflows parseLong, and the 20-digit text fails the length check.
		assertEquals(Long.MAX_VALUE, IdUtil.asVAL("9223372036854775807"));
		for (String noId : new String[] {null, "", "0", "-1", "+1", "1 ", "12a", "9223372036854775808",
				"99999999999999999999"}) {
			assertEquals(0L, IdUtil.asVAL(noId), noId);
		}
	}

	@Test
	void systemFontNamesStartWithTheEmptyEntryOnlyWhenAsked() {
		String[] fonts = FontTools.getSystemFontNames(false);
		String[] withEmpty = FontTools.getSystemFontNames(true);
		// Needs a display with at least one installed font.
		assertTrue(fonts.length > 0);
		assertFalse(fonts[0].isEmpty());
		assertEquals("", withEmpty[0]);
		// Apart from the leading empty entry, both calls must give the same sorted names.
		assertEquals(List.of(fonts), List.of(withEmpty).subList(1, withEmpty.length));
	}
}
