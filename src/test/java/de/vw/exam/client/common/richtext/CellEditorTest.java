/*
 * Drives two rich-text cell editors on a test shell by sending SWT events straight to their
 * StyledText. The inline editor must delete one character on Delete, cancel on Escape or a double
 * click, and apply on focus loss only after it had focus. The other cell editor must pass its
 * value through the composite of a given editor part, or through its own when built without one.
 * Values come back as RTF, so they are stripped to plain text before comparing. Every test
 * disposes its shell in a finally block.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.vw.exam.shared.common.util.RichTextConverter;

import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

/** Job 9: the two cell editors. */
class CellEditorTest {

	/** Counts how the editor ended. */
	private static final class Endings implements ICellEditorListener {
		/**
		 * Counts calls rather than flags, because one listener instance is reused across several
		 * endings within a test.
		 */
		int applied;
		int cancelled;

		@Override
		public void applyEditorValue() {
			applied++;
		}

		@Override
		public void cancelEditor() {
			cancelled++;
		}

		@Override
		public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		}
	}

	/**
	 * getValue returns an Object holding RTF; getPlainText strips it, and a text that is not RTF
	 * passes unchanged.
	 */
	private static String plain(Object rtf) throws Exception {
		return new RichTextConverter().getPlainText((String) rtf);
	}

	/**
	 * Casts the editor's control to RichTextBoxComposite, so this throws a ClassCastException if
	 * that control type changes.
	 */
	private static StyledText editor(RichTextInlineCellEditor cellEditor) {
		return HostTestSupport.editor((RichTextBoxComposite) cellEditor.getControl());
	}

	@Test
	void inlineEditorDeleteKeyDeletesOneCharacter() throws Exception {
		Shell shell = HostTestSupport.shell();
		try {
			RichTextInlineCellEditor cellEditor = new RichTextInlineCellEditor(new Table(shell, SWT.NONE));
			cellEditor.activate();
			cellEditor.setValue("Hello");
			StyledText text = editor(cellEditor);
			// Caret after "H", so Delete removes the 'e': "Hello" becomes "Hllo".
			text.setSelection(1);

			Event del = new Event();
			// Sets both the DEL character and the DEL key code, as a real Delete key press carries
			// both.
			del.character = 0x7F;
			del.keyCode = SWT.DEL;
			text.notifyListeners(SWT.KeyDown, del);

			assertEquals("Hllo", plain(cellEditor.getValue()));
		}
		finally {
			shell.dispose();
		}
	}

	@Test
	void inlineEditorEscapeAndDoubleClickCancelFocusLossApplies() {
		Shell shell = HostTestSupport.shell();
		try {
			RichTextInlineCellEditor cellEditor = new RichTextInlineCellEditor(new Table(shell, SWT.NONE));
			Endings endings = new Endings();
			cellEditor.addListener(endings);
			StyledText text = editor(cellEditor);

			// The counters accumulate across the three parts of this test, so the expected cancel
			// totals are 1 and then 2.
			cellEditor.activate();
			Event esc = new Event();
			esc.character = SWT.ESC;
			esc.keyCode = SWT.ESC;
			// Escape arrives as a Traverse event with detail TRAVERSE_ESCAPE and doit set.
			esc.detail = SWT.TRAVERSE_ESCAPE;
			esc.doit = true;
			text.notifyListeners(SWT.Traverse, esc);
			assertEquals(1, endings.cancelled, "Escape cancels");

			cellEditor.activate();
			text.notifyListeners(SWT.MouseDoubleClick, new Event());
			assertEquals(2, endings.cancelled, "double click cancels");
			assertEquals(0, endings.applied);

			cellEditor.activate();
			// A FocusOut without an earlier FocusIn must not apply. After FocusIn, FocusOut raises
			// applied to 1 while cancels stay at 2.
			text.notifyListeners(SWT.FocusOut, new Event());
			assertEquals(0, endings.applied, "no focus gained, nothing to apply");
			text.notifyListeners(SWT.FocusIn, new Event());
			text.notifyListeners(SWT.FocusOut, new Event());
			assertEquals(1, endings.applied, "focus loss applies");
			assertEquals(2, endings.cancelled);
		}
		finally {
			shell.dispose();
		}
	}

	@Test
	void cellEditorGetsAndSetsTheEditorPartsComposite() throws Exception {
		Shell shell = HostTestSupport.shell();
		try {
			RelayoutableRichTextComposite composite = new RelayoutableRichTextComposite(shell, new GridData());
			// The editor part's single method is given as a lambda returning the composite.
			IRichTextEditorPart part = () -> composite;
			RichTextCellEditor cellEditor = new RichTextCellEditor(shell, part);

			cellEditor.setValue("Step one");
			assertEquals("Step one", composite.getPlainText());
			assertEquals("Step one", plain(cellEditor.getValue()));

			// Null must come back as null, not as an empty RTF text.
			cellEditor.setValue(null);
			assertNull(cellEditor.getValue());

			RichTextCellEditor withoutPart = new RichTextCellEditor(shell);
			withoutPart.setValue("Own composite");
			assertEquals("Own composite", plain(withoutPart.getValue()));
		}
		finally {
			shell.dispose();
		}
	}
}
