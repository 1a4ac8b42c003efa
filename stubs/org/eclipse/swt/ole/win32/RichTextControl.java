/*
 * Stand-in for the embedded ActiveX rich text control (ProgID EXAM41RichText.RichTextControl), written from this
 * project's callers: an SWT StyledText filling its OLE site, answering by name the members the project uses,
 * computed from its own content, and firing the control's events.
 */
package org.eclipse.swt.ole.win32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.RTFTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.ole.win32.RichTextFormat.Attrs;
import org.eclipse.swt.ole.win32.RichTextFormat.Rich;
import org.eclipse.swt.ole.win32.RichTextFormat.Run;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * The rich text control. The formatting of each character is kept as the data of its StyleRange (unstyled text
 * has the default formatting); text typed at the caret gets the caret's formatting.
 */
final class RichTextControl implements Dispatch {
	static final String PROG_ID = "EXAM41RichText.RichTextControl";
	static final String VERSION = "1.0.0.0";

	private static final List<String> MEMBERS = List.of(
			// properties
			"Text", "TextLength", "Rtf", "SelectedRtf", "SelectionStart", "SelectionLength", "SelectionFont",
			"SelectionAlignment", "SelectionBullet", "ReadOnly", "HideSelection", "BorderStyle", "ScrollBars",
			"ZoomFactor", "ProductVersion",
			// methods
			"ResetFont", "AddContextMenuStrip", "GetExamRtf", "SetFontFamily", "SetFontSize", "SetFontStyle",
			"SetColor", "GetSelectionColorRed", "GetSelectionColorGreen", "GetSelectionColorBlue", "SetBackColor",
			"Copy", "Cut", "Paste", "CanPasteRtf", "InsertLink", "EnableTFS", "AutoSizeControl",
			"DisposeAutoSizeBox", "ConvertEXAMHtmlToRtf", "ConvertEXAMRtfToHtml");

	// event dispatch ids, as in the project's RichTextBoxEvents
	private static final int CLICK = 9, DOUBLE_CLICK = 19, DRAG_DROP = 20, KEY_UP = 40, LINK_CLICKED = 43,
			MOUSE_DOWN = 51, MOUSE_MOVE = 55, MOUSE_UP = 56, SELECTION_CHANGED = 71, TEXT_CHANGED = 77;

	private final OleClientSite site;
	private final StyledText text;
	private final Map<String, Font> fonts = new HashMap<>();
	private final Bullet bullet;
	private Attrs defaults;
	/** Formatting set while the selection was empty, for text typed at typingOffset. */
	private Attrs typing;
	private int typingOffset = -1;
	/** Formatting for the user's insertion under way, and its paragraph, taken before the text changes. */
	private Attrs pending;
	private Paragraph pendingParagraph;
	/** True during the control's own changes, which format their text themselves. */
	private boolean editing;
	private Point lastSelection = new Point(0, 0);
	private int border;
	private int scrollBars = 3;
	private boolean hideSelection = true;
	/** EnableTFS's switch: kept, though the stand-in has no mode it changes. */
	private boolean tfs;
	private float zoom = 1;
	private Point sizeBeforeAutoSize;

	RichTextControl(OleClientSite site) {
		this.site = site;
		text = new StyledText(site, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		StyleRange bulletStyle = new StyleRange();
		bulletStyle.metrics = new GlyphMetrics(0, 0, 20);
		bullet = new Bullet(ST.BULLET_DOT, bulletStyle);
		resetFont();
		text.addListener(SWT.Dispose, e -> fonts.values().forEach(Font::dispose));
		site.addListener(SWT.Paint, e -> {
			if (border > 0) {
				Rectangle r = site.getClientArea();
				e.gc.setForeground(site.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
				e.gc.drawRectangle(0, 0, r.width - 1, r.height - 1);
			}
		});
		listen();
		acceptDrops();
	}

	@Override
	public List<String> members() {
		return MEMBERS;
	}

	@Override
	public String typeName() {
		return "EXAM41RichText.RichTextControl";
	}

	@Override
	public Variant get(String member) {
		Point s = text.getSelection();
		return switch (member) {
			case "Text" -> new Variant(text.getText());
			case "TextLength" -> new Variant(text.getCharCount());
			case "SelectedRtf" -> new Variant(RichTextFormat.toRtf(rich(s.x, s.y)));
			case "SelectionStart" -> new Variant(s.x);
			case "SelectionLength" -> new Variant(s.y - s.x);
			case "SelectionFont" -> selectionFont();
			case "SelectionAlignment" -> new Variant(switch (text.getLineAlignment(text.getLineAtOffset(s.x))) {
				case SWT.RIGHT -> 1;
				case SWT.CENTER -> 2;
				default -> 0;
			});
			case "SelectionBullet" -> new Variant(text.getLineBullet(text.getLineAtOffset(s.x)) != null);
			case "ReadOnly" -> new Variant(!text.getEditable());
			case "HideSelection" -> new Variant(hideSelection);
			case "BorderStyle" -> new Variant(border);
			case "ScrollBars" -> new Variant(scrollBars);
			case "ZoomFactor" -> new Variant(zoom);
			case "ProductVersion" -> new Variant(VERSION);
			default -> throw new IllegalArgumentException(member + " cannot be read");
		};
	}

	@Override
	public void set(String member, Variant value) {
		Point s = text.getSelection();
		int firstLine = text.getLineAtOffset(s.x);
		int lines = text.getLineAtOffset(s.y > s.x ? s.y - 1 : s.y) - firstLine + 1;
		switch (member) {
			case "Rtf" -> replaceAll(RichTextFormat.fromRtf(value.getString(), defaults));
			case "SelectedRtf" -> replaceSelection(RichTextFormat.fromRtf(value.getString(), caretAttrs()));
			case "SelectionStart" -> select(value.getInt(), s.y - s.x);
			case "SelectionLength" -> select(s.x, value.getInt());
			case "SelectionAlignment" -> text.setLineAlignment(firstLine, lines, switch (value.getInt()) {
				case 1 -> SWT.RIGHT;
				case 2 -> SWT.CENTER;
				default -> SWT.LEFT;
			});
			case "SelectionBullet" -> text.setLineBullet(firstLine, lines, value.getBoolean() ? bullet : null);
			case "ReadOnly" -> text.setEditable(!value.getBoolean());
			case "HideSelection" -> hideSelection = value.getBoolean();
			case "BorderStyle" -> setBorder(value.getInt());
			case "ScrollBars" -> {
				scrollBars = value.getInt();
				text.setAlwaysShowScrollBars((scrollBars & 16) != 0);
			}
			case "ZoomFactor" -> {
				zoom = value.getFloat() > 0 ? value.getFloat() : 1;
				text.setFont(font(defaults));
				style(0, runs(0, text.getCharCount()));
			}
			default -> throw new IllegalArgumentException(member + " cannot be written");
		}
	}

	@Override
	public Variant invoke(String member, Variant[] args) {
		switch (member) {
			case "ResetFont" -> resetFont();
			case "AddContextMenuStrip" -> addContextMenu();
			case "GetExamRtf" -> {
				return new Variant(RichTextFormat.toRtf(rich(0, text.getCharCount())));
			}
			case "SetFontFamily" -> {
				String family = args[0].getString();
				format(a -> a.withFamily(family));
			}
			case "SetFontSize" -> {
				float size = args[0].getFloat();
				format(a -> a.withSize(size));
			}
			case "SetFontStyle" -> {
				int style = args[0].getInt();
				boolean on = args[1].getBoolean();
				format(a -> a.withStyle(style, on));
			}
			case "SetColor" -> {
				RGB color = new RGB(args[0].getInt(), args[1].getInt(), args[2].getInt());
				format(a -> a.withColor(color));
			}
			case "GetSelectionColorRed" -> {
				return new Variant(selectionAttrs().color().red);
			}
			case "GetSelectionColorGreen" -> {
				return new Variant(selectionAttrs().color().green);
			}
			case "GetSelectionColorBlue" -> {
				return new Variant(selectionAttrs().color().blue);
			}
			case "SetBackColor" -> text.setBackground(new Color(args[1].getInt(), args[2].getInt(), args[3].getInt()));
			case "Copy" -> copy();
			case "Cut" -> cut();
			case "Paste" -> paste();
			case "CanPasteRtf" -> {
				return new Variant(canPaste());
			}
			case "InsertLink" -> insertLink(args[0], args[1]);
			case "EnableTFS" -> tfs = args[0].getBoolean();
			case "AutoSizeControl" -> autoSize();
			case "DisposeAutoSizeBox" -> disposeAutoSize();
			case "ConvertEXAMHtmlToRtf" -> {
				return new Variant(RichTextFormat.toRtf(RichTextFormat.fromHtml(args[0].getString(), defaults)));
			}
			case "ConvertEXAMRtfToHtml" -> {
				return new Variant(RichTextFormat.toHtml(RichTextFormat.fromRtf(args[0].getString(), defaults)));
			}
			default -> throw new IllegalArgumentException(member + " is not a method");
		}
		return Variant.EMPTY;
	}

	// ---- events

	private void listen() {
		text.addListener(SWT.Modify, e -> site.fire(TEXT_CHANGED));
		text.addListener(SWT.Verify, e -> {
			pending = editing ? null : insertionAttrs(e.start, e.end);
			pendingParagraph = paragraph(e.start);
		});
		text.addExtendedModifyListener(e -> {
			if (pending != null && e.length > 0) {
				style(e.start, List.of(new Run(0, e.length, pending)));
				pendingParagraph.continueAt(text, e.start, e.length);
			}
			pending = null;
		});
		text.addCaretListener(e -> selectionChanged());
		text.addListener(SWT.Selection, e -> selectionChanged());
		// the project's key, traverse and focus listeners sit on the site; doit=false from them stops the editor
		text.addListener(ST.VerifyKey, e -> {
			e.doit = forward(SWT.KeyDown, e);
			if (e.doit && clipboardKey(e)) {
				e.doit = false;
			}
		});
		text.addListener(SWT.KeyUp, e -> {
			forward(SWT.KeyUp, e);
			site.fire(KEY_UP);
		});
		text.addListener(SWT.Traverse, e -> e.doit = forward(SWT.Traverse, e));
		text.addListener(SWT.FocusIn, e -> {
			text.setSelectionBackground(null);
			text.setSelectionForeground(null);
			forward(SWT.FocusIn, e);
		});
		text.addListener(SWT.FocusOut, e -> {
			if (hideSelection) {
				text.setSelectionBackground(text.getBackground());
				text.setSelectionForeground(text.getForeground());
			}
			forward(SWT.FocusOut, e);
		});
		text.addListener(SWT.MouseDown, e -> site.fire(MOUSE_DOWN));
		text.addListener(SWT.MouseMove, e -> {
			text.setCursor(linkText(text.getOffsetAtPoint(new Point(e.x, e.y))) == null ? null
					: text.getDisplay().getSystemCursor(SWT.CURSOR_HAND));
			site.fire(MOUSE_MOVE);
		});
		text.addListener(SWT.MouseUp, e -> {
			site.fire(MOUSE_UP);
			if (e.button == 1) {
				site.fire(CLICK);
				String link = linkText(text.getOffsetAtPoint(new Point(e.x, e.y)));
				if (link != null && text.getSelectionCount() == 0) {
					site.fire(LINK_CLICKED, new Variant(Dispatch.values("System.Windows.Forms.LinkClickedEventArgs",
							"LinkText", new Variant(link))));
				}
			}
		});
		text.addListener(SWT.MouseDoubleClick, e -> site.fire(DOUBLE_CLICK));
	}

	/** Re-sends an event of the editor on the site and returns the doit the site's listeners left. */
	private boolean forward(int type, Event e) {
		if (site.isDisposed()) {
			return e.doit;
		}
		Event copy = new Event();
		copy.character = e.character;
		copy.keyCode = e.keyCode;
		copy.keyLocation = e.keyLocation;
		copy.stateMask = e.stateMask;
		copy.detail = e.detail;
		copy.doit = e.doit;
		site.notifyListeners(type, copy);
		e.detail = copy.detail;
		return copy.doit;
	}

	/** The editor's copy, cut and paste keys use the control's own, which carry RTF. */
	private boolean clipboardKey(Event e) {
		int action = text.getKeyBinding(e.keyCode | e.stateMask);
		if (action == SWT.NULL && e.character != 0) {
			action = text.getKeyBinding(e.character | e.stateMask);
		}
		switch (action) {
			case ST.COPY -> copy();
			case ST.CUT -> cut();
			case ST.PASTE -> paste();
			default -> {
				return false;
			}
		}
		return true;
	}

	private void selectionChanged() {
		Point s = text.getSelection();
		if (s.x != typingOffset || s.y != typingOffset) {
			typing = null;
		}
		if (!s.equals(lastSelection)) {
			lastSelection = s;
			site.fire(SELECTION_CHANGED);
		}
	}

	/** Drops of a JFace LocalSelectionTransfer move the caret to the drop point and fire DragDrop. */
	private void acceptDrops() {
		DropTarget target = new DropTarget(text, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK | DND.DROP_DEFAULT);
		target.setTransfer(LocalSelectionTransfer.getTransfer());
		target.addDropListener(new DropTargetAdapter() {
			@Override
			public void dragEnter(DropTargetEvent e) {
				if (e.detail == DND.DROP_DEFAULT && (e.operations & DND.DROP_COPY) != 0) {
					e.detail = DND.DROP_COPY;
				}
			}

			@Override
			public void dragOver(DropTargetEvent e) {
				e.feedback = DND.FEEDBACK_SCROLL;
			}

			@Override
			public void drop(DropTargetEvent e) {
				Point p = text.toControl(e.x, e.y);
				int offset = text.getOffsetAtPoint(p);
				if (offset < 0) {
					int line = text.getLineIndex(Math.max(0, p.y));
					offset = line + 1 < text.getLineCount() ? text.getOffsetAtLine(line + 1) - 1 : text.getCharCount();
				}
				text.setSelection(offset);
				site.fire(DRAG_DROP);
			}
		});
	}

	// ---- formatting

	private void resetFont() {
		FontData system = text.getDisplay().getSystemFont().getFontData()[0];
		defaults = new Attrs(system.getName(), system.getHeight(), false, false, false, RichTextFormat.BLACK, null);
		text.setFont(font(defaults));
	}

	private Font font(Attrs a) {
		int height = Math.max(1, Math.round(a.size() * zoom));
		int style = (a.bold() ? SWT.BOLD : 0) | (a.italic() ? SWT.ITALIC : 0);
		return fonts.computeIfAbsent(a.family() + '|' + height + '|' + style,
				key -> new Font(text.getDisplay(), a.family(), height, style));
	}

	private Attrs attrsAt(int offset) {
		StyleRange r = offset >= 0 && offset < text.getCharCount() ? text.getStyleRangeAtOffset(offset) : null;
		return r != null && r.data instanceof Attrs a ? a : defaults;
	}

	/**
	 * The formatting text replacing [start, end) gets: the typing formatting, else that of the first replaced
	 * character, else that of the character before (or at the very start after) the caret.
	 */
	private Attrs insertionAttrs(int start, int end) {
		if (typing != null && typingOffset == start) {
			return typing;
		}
		int from = start < end || start == 0 ? start : start - 1;
		return (from < text.getCharCount() ? attrsAt(from) : defaults).withLink(null);
	}

	private Attrs caretAttrs() {
		Point s = text.getSelection();
		return insertionAttrs(s.x, s.y);
	}

	private Attrs selectionAttrs() {
		Point s = text.getSelection();
		return s.x == s.y ? caretAttrs() : attrsAt(s.x);
	}

	/** @return the font of the selection, VT_EMPTY when it mixes fonts */
	private Variant selectionFont() {
		Point s = text.getSelection();
		Attrs a = selectionAttrs();
		for (Run run : runs(s.x, s.y)) {
			if (!run.attrs().sameFont(a)) {
				return Variant.EMPTY;
			}
		}
		return new Variant(Dispatch.values("System.Drawing.Font", "Name", new Variant(a.family()), "Size",
				new Variant(a.size()), "Bold", new Variant(a.bold()), "Italic", new Variant(a.italic()), "Underline",
				new Variant(a.underline())));
	}

	/** Changes the formatting of the selection, or with an empty selection that of text typed at the caret. */
	private void format(UnaryOperator<Attrs> change) {
		Point s = text.getSelection();
		if (s.x == s.y) {
			typing = change.apply(caretAttrs());
			typingOffset = s.x;
			return;
		}
		List<Run> changed = new ArrayList<>();
		for (Run run : runs(s.x, s.y)) {
			changed.add(new Run(run.start(), run.end(), change.apply(run.attrs())));
		}
		style(s.x, changed);
	}

	/** @return the runs of [start, end), relative to start */
	private List<Run> runs(int start, int end) {
		List<Run> runs = new ArrayList<>();
		int pos = start;
		for (StyleRange r : end > start ? text.getStyleRanges(start, end - start, true) : new StyleRange[0]) {
			int s = Math.max(r.start, start);
			int e = Math.min(r.start + r.length, end);
			if (s > pos) {
				runs.add(new Run(pos - start, s - start, defaults));
			}
			if (e > s) {
				runs.add(new Run(s - start, e - start, r.data instanceof Attrs a ? a : defaults));
			}
			pos = Math.max(pos, e);
		}
		if (end > pos) {
			runs.add(new Run(pos - start, end - start, defaults));
		}
		return runs;
	}

	/** Shows runs (relative to offset): font, underline, colour; links underlined blue. */
	private void style(int offset, List<Run> runs) {
		List<StyleRange> ranges = new ArrayList<>();
		for (Run run : runs) {
			if (run.end() > run.start()) {
				Attrs a = run.attrs();
				StyleRange r = new StyleRange();
				r.start = offset + run.start();
				r.length = run.end() - run.start();
				r.data = a;
				r.font = font(a);
				r.underline = a.underline() || a.link() != null;
				r.foreground = new Color(a.link() != null ? RichTextFormat.LINK_BLUE : a.color());
				ranges.add(r);
			}
		}
		if (!ranges.isEmpty()) {
			int start = ranges.get(0).start;
			StyleRange last = ranges.get(ranges.size() - 1);
			text.replaceStyleRanges(start, last.start + last.length - start, ranges.toArray(new StyleRange[0]));
		}
	}

	// ---- content

	/** Alignment and bullet of a line. */
	private record Paragraph(int line, int alignment, Bullet bullet) {
		/** New lines made by inserting at offset continue the paragraph they were split from. */
		void continueAt(StyledText text, int offset, int length) {
			int lines = text.getLineAtOffset(offset + length) - line + 1;
			if (lines > 1) {
				text.setLineAlignment(line, lines, alignment);
				text.setLineBullet(line, lines, bullet);
			}
		}
	}

	private Paragraph paragraph(int offset) {
		int line = text.getLineAtOffset(offset);
		return new Paragraph(line, text.getLineAlignment(line), text.getLineBullet(line));
	}

	/** @return [start, end) as formatted text */
	private Rich rich(int start, int end) {
		List<Integer> aligns = new ArrayList<>();
		for (int line = text.getLineAtOffset(start); line <= text.getLineAtOffset(end); line++) {
			aligns.add(text.getLineAlignment(line));
		}
		return new Rich(text.getTextRange(start, end - start), runs(start, end), aligns);
	}

	private void replaceAll(Rich rich) {
		editing = true;
		try {
			typing = null;
			text.setText(rich.text());
			text.setLineBullet(0, text.getLineCount(), null);
			for (int line = 0; line < text.getLineCount(); line++) {
				text.setLineAlignment(line, 1, line < rich.aligns().size() ? rich.aligns().get(line) : SWT.LEFT);
			}
			style(0, rich.runs());
			// an empty text keeps the formatting of its end for what is typed next
			if (rich.text().isEmpty() && !rich.runs().isEmpty()) {
				typing = rich.runs().get(0).attrs();
				typingOffset = 0;
			}
		}
		finally {
			editing = false;
		}
	}

	/**
	 * Replaces the selection and puts the caret after the new text. New lines continue the paragraph the text
	 * went into, but paragraphs of the new text that end in it bring their alignment along.
	 */
	private void replaceSelection(Rich rich) {
		Point s = text.getSelection();
		Paragraph paragraph = paragraph(s.x);
		editing = true;
		try {
			text.replaceTextRange(s.x, s.y - s.x, rich.text());
			style(s.x, rich.runs());
			paragraph.continueAt(text, s.x, rich.text().length());
			for (int p = 0; p + 1 < rich.aligns().size(); p++) {
				text.setLineAlignment(paragraph.line() + p, 1, rich.aligns().get(p));
			}
			text.setSelection(s.x + rich.text().length());
		}
		finally {
			editing = false;
		}
	}

	private void select(int start, int length) {
		int s = Math.max(0, Math.min(start, text.getCharCount()));
		text.setSelection(s, s + Math.max(0, Math.min(length, text.getCharCount() - s)));
	}

	/** Inserts "name#id" (or "#id" without a name) as a link at the caret. */
	private void insertLink(Variant name, Variant id) {
		String prefix = name.getType() == OLE.VT_NULL || name.getString() == null ? "" : name.getString();
		String link = prefix + "#" + id.getString();
		replaceSelection(new Rich(link, List.of(new Run(0, link.length(), caretAttrs().withLink(link))), List.of()));
	}

	/** @return the text of the link at offset, or null */
	private String linkText(int offset) {
		String link = offset < 0 ? null : attrsAt(offset).link();
		if (link == null) {
			return null;
		}
		int start = offset;
		int end = offset + 1;
		while (start > 0 && link.equals(attrsAt(start - 1).link())) {
			start--;
		}
		while (end < text.getCharCount() && link.equals(attrsAt(end).link())) {
			end++;
		}
		return text.getTextRange(start, end - start);
	}

	// ---- clipboard

	private void copy() {
		Point s = text.getSelection();
		if (s.x == s.y) {
			return;
		}
		Clipboard clipboard = new Clipboard(text.getDisplay());
		try {
			clipboard.setContents(new Object[] { RichTextFormat.toRtf(rich(s.x, s.y)), text.getSelectionText() },
					new Transfer[] { RTFTransfer.getInstance(), TextTransfer.getInstance() });
		}
		finally {
			clipboard.dispose();
		}
	}

	private void cut() {
		if (text.getEditable() && text.getSelectionCount() > 0) {
			copy();
			replaceSelection(RichTextFormat.plain("", defaults));
		}
	}

	/** Pastes RTF with its formatting, else plain text in the caret's formatting. */
	private void paste() {
		if (!text.getEditable()) {
			return;
		}
		Clipboard clipboard = new Clipboard(text.getDisplay());
		try {
			String rtf = (String) clipboard.getContents(RTFTransfer.getInstance());
			String plain = rtf == null ? (String) clipboard.getContents(TextTransfer.getInstance()) : null;
			if (rtf != null || plain != null) {
				replaceSelection(RichTextFormat.fromRtf(rtf != null ? rtf : plain, caretAttrs()));
			}
		}
		finally {
			clipboard.dispose();
		}
	}

	private boolean canPaste() {
		Clipboard clipboard = new Clipboard(text.getDisplay());
		try {
			for (TransferData type : clipboard.getAvailableTypes()) {
				if (RTFTransfer.getInstance().isSupportedType(type) || TextTransfer.getInstance().isSupportedType(type)) {
					return true;
				}
			}
			return false;
		}
		finally {
			clipboard.dispose();
		}
	}

	private void addContextMenu() {
		if (text.getMenu() != null) {
			return;
		}
		Menu menu = new Menu(text);
		MenuItem cut = new MenuItem(menu, SWT.PUSH);
		cut.setText("Cut");
		cut.addListener(SWT.Selection, e -> cut());
		MenuItem copy = new MenuItem(menu, SWT.PUSH);
		copy.setText("Copy");
		copy.addListener(SWT.Selection, e -> copy());
		MenuItem paste = new MenuItem(menu, SWT.PUSH);
		paste.setText("Paste");
		paste.addListener(SWT.Selection, e -> paste());
		menu.addListener(SWT.Show, e -> {
			cut.setEnabled(text.getEditable() && text.getSelectionCount() > 0);
			copy.setEnabled(text.getSelectionCount() > 0);
			paste.setEnabled(text.getEditable() && canPaste());
		});
		text.setMenu(menu);
	}

	// ---- appearance

	private void setBorder(int style) {
		border = style;
		FillLayout layout = new FillLayout();
		layout.marginWidth = Math.max(0, Math.min(style, 2));
		layout.marginHeight = layout.marginWidth;
		site.setLayout(layout);
		site.layout(true);
		site.redraw();
	}

	/** Sizes the frame (and with it the site) to the height the text needs at the current width. */
	private void autoSize() {
		Composite frame = site.getParent();
		if (sizeBeforeAutoSize == null) {
			sizeBeforeAutoSize = frame.getSize();
		}
		int width = frame.getSize().x;
		Point needed = site.computeSize(width > 0 ? width : SWT.DEFAULT, SWT.DEFAULT, true);
		frame.setSize(width > 0 ? width : needed.x, needed.y);
	}

	private void disposeAutoSize() {
		Composite frame = site.getParent();
		if (sizeBeforeAutoSize != null && !frame.isDisposed()) {
			frame.setSize(sizeBeforeAutoSize);
			frame.getParent().layout(true);
		}
		sizeBeforeAutoSize = null;
	}
}
