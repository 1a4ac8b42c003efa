/*
 * Adapts the rich-text composite as a JFace cell editor whose values are RTF strings, passed
 * through setRtf and getRtf. The control is either the composite supplied by an
 * IRichTextEditorPart or, without one, a new composite in the parent. Read-only is mapped to a
 * disabled control.
 */
package de.vw.exam.client.common.richtext;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RichTextCellEditor extends CellEditor {

	private boolean readOnly = false;
	private IRichTextEditorPart editor;


	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param editor
	 */
	public RichTextCellEditor(final Composite parent, IRichTextEditorPart editor) {
		// editor must be set before create, because createControl reads it.
		this.editor = editor;
		create(parent);
	}


	public RichTextCellEditor(Composite parent) {
		// editor is still null when the superclass constructor creates the control, so a new
		// composite is built in the parent.
		super(parent);
	}


	public RichTextCellEditor(Composite parent, int style) {
		super(parent, style);
	}


	@Override
	public void activate() {
		// Activation only makes the control visible.
		getControl().setVisible(true);
	}


	/**
	 * Reuses the editor part's composite, or builds one in the parent when there is no editor part;
	 * it is disabled when read-only.
	 */
	@Override
	protected Control createControl(final Composite parent) {
		RelayoutableRichTextComposite control = editor != null ? editor.getRtComposite()
				: new RelayoutableRichTextComposite(parent, new GridData());
		control.setEnabled(!isReadOnly());
		return control;
	}


	@Override
	protected Object doGetValue() {
		// getRtf returns null for blank text, so an empty cell yields null.
		return getRichText().getRtf();
	}


	@Override
	protected void doSetFocus() {
	}


	@Override
	protected void doSetValue(Object value) {
		// The value must be a String; null is loaded as the RTF of an empty string.
		getRichText().setRtf((String) value);
	}


	public RelayoutableRichTextComposite getRichText() {
		return (RelayoutableRichTextComposite) getControl();
	}


	/**
	 * setReadOnly
	 * 
	 * @param readOnly
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		// Before creation there is no control; createControl then applies the stored flag.
		if (getControl() != null) {
			getControl().setEnabled(!readOnly);
		}
	}


	public boolean isReadOnly() {
		return readOnly;
	}
}
