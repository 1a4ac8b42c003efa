package de.vw.exam.shared.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Converts between plain text and RTF with the JDK's {@link RTFEditorKit}.
 */
public class RichTextConverter {

	/** Start of every RTF text. */
	private static final String RTF_START = "{\\rtf"; //$NON-NLS-1$

	/**
	 * @param text Text to test
	 * @param nullCountsAlsoAsPlainText Result for a null text
	 * @return {@code true} if the text is not RTF, i.e. does not start with "{\rtf" (leading white
	 *         space ignored)
	 */
	public boolean isPlainText(String text, boolean nullCountsAlsoAsPlainText) {
		if (text == null) {
			return nullCountsAlsoAsPlainText;
		}
		// stripLeading allows blank lines before the header; the test is case-sensitive, so
		// "{\RTF" counts as plain.
		return !text.stripLeading().startsWith(RTF_START);
	}

	/**
	 * @param rtf RTF text; a text that is not RTF is returned unchanged
	 * @return The text without formatting; paragraphs end in "\n" except the last one; null for null
	 * @throws BadLocationException If the RTF cannot be read (an I/O error of the reader is the cause)
	 */
	public String getPlainText(String rtf) throws BadLocationException {
		if (isPlainText(rtf, true)) {
			// Plain text and null come back unchanged, so callers may pass either form.
			return rtf;
		}
		RTFEditorKit kit = new RTFEditorKit();
		Document doc = kit.createDefaultDocument();
		try {
			kit.read(new StringReader(rtf), doc, 0);
		} catch (IOException e) {
			// Wrapped so callers handle a single checked exception; the cause keeps the I/O error.
			BadLocationException ble = new BadLocationException("Unable to read RTF: " + e.getMessage(), 0); //$NON-NLS-1$
			ble.initCause(e);
			throw ble;
		}
		String text = doc.getText(0, doc.getLength());
		// The reader ends the last paragraph with a newline of its own.
		if (text.endsWith("\n")) { //$NON-NLS-1$
			// Only one newline is removed, so a text ending in an empty paragraph keeps its own.
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}

	/**
	 * @param plainText Text to format; null counts as empty
	 * @param fontName Font family of the whole text; null keeps the default font
	 * @param fontSize Font size in points; below 1 keeps the default size
	 * @return RTF of the text in that font and size
	 */
	public String getRichText(String plainText, String fontName, int fontSize) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		if (fontName != null) {
			StyleConstants.setFontFamily(attributes, fontName);
		}
		if (fontSize > 0) {
			StyleConstants.setFontSize(attributes, fontSize);
		}
		DefaultStyledDocument doc = new DefaultStyledDocument();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// No attributes yet; the font is applied to the whole range in the next step.
			doc.insertString(0, plainText == null ? "" : plainText, null); //$NON-NLS-1$
			// Including the closing paragraph mark, so an empty text also carries the font.
			doc.setCharacterAttributes(0, doc.getLength() + 1, attributes, false);
			new RTFEditorKit().write(out, doc, 0, doc.getLength());
		} catch (BadLocationException | IOException e) {
			// Neither can happen for a new document written to memory.
			throw new IllegalStateException(e);
		}
		// The RTF writer escapes every character outside ASCII.
		return out.toString(StandardCharsets.US_ASCII);
	}
}
