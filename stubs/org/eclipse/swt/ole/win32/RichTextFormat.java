/*
 * Part of the stand-in for the embedded ActiveX rich text control (not an SWT class): its formatting model and
 * the RTF and HTML conversions, done with the JDK's Swing RTFEditorKit and HTMLEditorKit.
 */
package org.eclipse.swt.ole.win32;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.text.rtf.RTFEditorKit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;

/**
 * Formatted text as plain data, and its RTF and HTML forms. Swing's RTF carries font family, size, bold,
 * italic, underline, colour and alignment; bullets and links do not survive it (a link leaves as underlined
 * blue text).
 */
final class RichTextFormat {
	static final RGB BLACK = new RGB(0, 0, 0);
	static final RGB LINK_BLUE = new RGB(0, 0, 255);

	/** Character formatting; link is the link's text, or null outside links. */
	record Attrs(String family, float size, boolean bold, boolean italic, boolean underline, RGB color, String link) {
		Attrs withFamily(String newFamily) {
			return new Attrs(newFamily, size, bold, italic, underline, color, link);
		}

		Attrs withSize(float newSize) {
			return new Attrs(family, newSize, bold, italic, underline, color, link);
		}

		/** @param style FontStyle bits: 1 bold, 2 italic, 4 underline */
		Attrs withStyle(int style, boolean on) {
			return new Attrs(family, size, (style & 1) != 0 ? on : bold, (style & 2) != 0 ? on : italic,
					(style & 4) != 0 ? on : underline, color, link);
		}

		Attrs withColor(RGB newColor) {
			return new Attrs(family, size, bold, italic, underline, newColor, link);
		}

		Attrs withLink(String newLink) {
			return new Attrs(family, size, bold, italic, underline, color, newLink);
		}

		boolean sameFont(Attrs o) {
			return family.equals(o.family) && size == o.size && bold == o.bold && italic == o.italic
					&& underline == o.underline;
		}
	}

	/** A stretch [start, end) of text with one formatting. */
	record Run(int start, int end, Attrs attrs) {
	}

	/**
	 * Formatted text: runs covering the text, and per paragraph (line) an SWT alignment (LEFT, CENTER, RIGHT);
	 * aligns may be shorter than the paragraphs (the rest: unspecified).
	 */
	record Rich(String text, List<Run> runs, List<Integer> aligns) {
	}

	private RichTextFormat() {
	}

	static Rich plain(String text, Attrs attrs) {
		return new Rich(text, List.of(new Run(0, text.length(), attrs)), List.of());
	}

	/**
	 * @param rtf
	 *            RTF; anything not starting like RTF, or failing to parse, is taken as plain text
	 * @param base
	 *            the formatting of what the RTF leaves unspecified
	 */
	static Rich fromRtf(String rtf, Attrs base) {
		if (rtf == null || !rtf.stripLeading().startsWith("{\\rtf")) {
			return plain(rtf == null ? "" : rtf.replace("\r\n", "\n").replace('\r', '\n'), base);
		}
		try {
			DefaultStyledDocument doc = new DefaultStyledDocument();
			new RTFEditorKit().read(new StringReader(rtf), doc, 0);
			String text = doc.getText(0, doc.getLength());
			// the last \par ends the text, as in the control
			if (text.endsWith("\n")) {
				text = text.substring(0, text.length() - 1);
			}
			List<Run> runs = new ArrayList<>();
			List<Integer> aligns = new ArrayList<>();
			Element root = doc.getDefaultRootElement();
			int lines = (int) text.chars().filter(c -> c == '\n').count() + 1;
			for (int p = 0; p < root.getElementCount(); p++) {
				Element paragraph = root.getElement(p);
				if (p < lines) {
					aligns.add(swtAlignment(StyleConstants.getAlignment(paragraph.getAttributes())));
				}
				for (int c = 0; c < paragraph.getElementCount(); c++) {
					Element leaf = paragraph.getElement(c);
					int start = Math.min(leaf.getStartOffset(), text.length());
					int end = Math.min(leaf.getEndOffset(), text.length());
					// an empty text keeps one empty run: the formatting of its end
					if (end > start || runs.isEmpty()) {
						runs.add(new Run(start, end, fromSwing(leaf.getAttributes(), base)));
					}
				}
			}
			return new Rich(text, runs, aligns);
		}
		catch (Exception e) {
			return plain(rtf, base);
		}
	}

	static String toRtf(Rich rich) {
		try {
			DefaultStyledDocument doc = new DefaultStyledDocument();
			for (Run run : rich.runs()) {
				doc.insertString(doc.getLength(), rich.text().substring(run.start(), run.end()), toSwing(run.attrs()));
			}
			// every paragraph gets its alignment, or Swing's writer carries the previous one on
			int start = 0;
			String[] paragraphs = rich.text().split("\n", -1);
			for (int p = 0; p < paragraphs.length; p++) {
				SimpleAttributeSet align = new SimpleAttributeSet();
				StyleConstants.setAlignment(align, swingAlignment(alignment(rich, p)));
				doc.setParagraphAttributes(start, paragraphs[p].length(), align, false);
				start += paragraphs[p].length() + 1;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new RTFEditorKit().write(out, doc, 0, doc.getLength());
			return out.toString(StandardCharsets.ISO_8859_1);
		}
		catch (Exception e) {
			throw new IllegalStateException("Cannot write RTF", e);
		}
	}

	/**
	 * Reads HTML; each run's font and colour are mapped through the document's style sheet.
	 */
	static Rich fromHtml(String html, Attrs base) {
		try {
			HTMLEditorKit kit = new HTMLEditorKit();
			HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
			doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			kit.read(new StringReader(html), doc, 0);
			StyleSheet css = doc.getStyleSheet();
			StringBuilder text = new StringBuilder();
			List<Run> runs = new ArrayList<>();
			List<Integer> aligns = new ArrayList<>();
			ElementIterator elements = new ElementIterator(doc);
			for (Element e = elements.first(); e != null; e = elements.next()) {
				if (!e.isLeaf() || inHead(e)) {
					continue;
				}
				String s = doc.getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset());
				AttributeSet a = e.getAttributes();
				Font font = css.getFont(a);
				Object family = a.getAttribute(CSS.Attribute.FONT_FAMILY);
				Object decoration = a.getAttribute(CSS.Attribute.TEXT_DECORATION);
				Attrs attrs = new Attrs(family == null ? base.family() : firstFamily(family.toString()),
						a.getAttribute(CSS.Attribute.FONT_SIZE) == null ? base.size() : font.getSize2D(), font.isBold(),
						font.isItalic(), decoration != null && decoration.toString().contains("underline"),
						a.getAttribute(CSS.Attribute.COLOR) == null ? base.color() : rgb(css.getForeground(a)), null);
				runs.add(new Run(text.length(), text.length() + s.length(), attrs));
				text.append(s);
				if (s.endsWith("\n")) {
					aligns.add(htmlAlignment(e.getParentElement().getAttributes()));
				}
			}
			if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
				text.setLength(text.length() - 1);
				Run last = runs.remove(runs.size() - 1);
				if (last.end() - 1 > last.start()) {
					runs.add(new Run(last.start(), last.end() - 1, last.attrs()));
				}
			}
			return new Rich(text.toString(), runs, aligns);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("Cannot read HTML", e);
		}
	}

	/** Writes HTML: a p per paragraph, a span per run with b, i and u inside. */
	static String toHtml(Rich rich) {
		StringBuilder out = new StringBuilder("<html>\n<body>\n");
		String[] paragraphs = rich.text().split("\n", -1);
		int start = 0;
		for (int p = 0; p < paragraphs.length; p++) {
			int end = start + paragraphs[p].length();
			int align = alignment(rich, p);
			out.append("<p style=\"text-align:")
					.append(align == SWT.CENTER ? "center" : align == SWT.RIGHT ? "right" : "left").append("\">");
			for (Run run : rich.runs()) {
				int s = Math.max(run.start(), start);
				int e = Math.min(run.end(), end);
				if (s < e) {
					span(out, run.attrs(), rich.text().substring(s, e));
				}
			}
			out.append("</p>\n");
			start = end + 1;
		}
		return out.append("</body>\n</html>\n").toString();
	}

	private static void span(StringBuilder out, Attrs a, String text) {
		RGB c = a.link() != null ? LINK_BLUE : a.color();
		float size = a.size();
		out.append("<span style=\"font-family:'").append(a.family()).append("';font-size:")
				.append(size == Math.round(size) ? String.valueOf(Math.round(size)) : String.valueOf(size))
				.append("pt;color:").append(String.format("#%02x%02x%02x", c.red, c.green, c.blue)).append("\">");
		out.append(a.bold() ? "<b>" : "").append(a.italic() ? "<i>" : "")
				.append(a.underline() || a.link() != null ? "<u>" : "");
		out.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
		out.append(a.underline() || a.link() != null ? "</u>" : "").append(a.italic() ? "</i>" : "")
				.append(a.bold() ? "</b>" : "").append("</span>");
	}

	private static int alignment(Rich rich, int paragraph) {
		return paragraph < rich.aligns().size() ? rich.aligns().get(paragraph) : SWT.LEFT;
	}

	private static boolean inHead(Element e) {
		for (Element p = e; p != null; p = p.getParentElement()) {
			if (HTML.Tag.HEAD.toString().equals(p.getName())) {
				return true;
			}
		}
		return false;
	}

	private static String firstFamily(String families) {
		return families.split(",")[0].trim().replace("'", "").replace("\"", "");
	}

	private static int htmlAlignment(AttributeSet paragraph) {
		Object align = paragraph.getAttribute(CSS.Attribute.TEXT_ALIGN);
		if (align == null) {
			align = paragraph.getAttribute(HTML.Attribute.ALIGN);
		}
		String a = String.valueOf(align).trim().toLowerCase();
		return a.equals("center") ? SWT.CENTER : a.equals("right") ? SWT.RIGHT : SWT.LEFT;
	}

	private static Attrs fromSwing(AttributeSet a, Attrs base) {
		Object family = a.getAttribute(StyleConstants.FontFamily);
		Object size = a.getAttribute(StyleConstants.FontSize);
		Object color = a.getAttribute(StyleConstants.Foreground);
		return new Attrs(family == null ? base.family() : family.toString(),
				size instanceof Number n ? n.floatValue() : base.size(), StyleConstants.isBold(a),
				StyleConstants.isItalic(a), StyleConstants.isUnderline(a),
				color instanceof Color c ? rgb(c) : base.color(), null);
	}

	private static AttributeSet toSwing(Attrs a) {
		SimpleAttributeSet s = new SimpleAttributeSet();
		StyleConstants.setFontFamily(s, a.family());
		StyleConstants.setFontSize(s, Math.round(a.size()));
		StyleConstants.setBold(s, a.bold());
		StyleConstants.setItalic(s, a.italic());
		StyleConstants.setUnderline(s, a.underline() || a.link() != null);
		RGB c = a.link() != null ? LINK_BLUE : a.color();
		StyleConstants.setForeground(s, new Color(c.red, c.green, c.blue));
		return s;
	}

	private static RGB rgb(Color c) {
		return new RGB(c.getRed(), c.getGreen(), c.getBlue());
	}

	private static int swtAlignment(int swing) {
		return swing == StyleConstants.ALIGN_CENTER ? SWT.CENTER : swing == StyleConstants.ALIGN_RIGHT ? SWT.RIGHT : SWT.LEFT;
	}

	private static int swingAlignment(int swt) {
		return swt == SWT.CENTER ? StyleConstants.ALIGN_CENTER : swt == SWT.RIGHT ? StyleConstants.ALIGN_RIGHT : StyleConstants.ALIGN_LEFT;
	}
}
