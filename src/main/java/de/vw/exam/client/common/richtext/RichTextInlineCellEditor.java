package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteClickListener;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A CellEditor that manages a rich text field editor.
 * 
 */
public class RichTextInlineCellEditor extends CellEditor {
	/**
	 * The empty string constant.
	 */
	public static final String EMPTY_STRING = "";

	/**
	 * The powerful RichTextComposite without toolbar.
	 */
	protected RichTextCompositeWithoutToolBar composite;
	
	private static final int DEFAULT_STYLE = SWT.SINGLE;
	
	private boolean doubleClickDetected = false;
	
	/**
	 * Creates a new rich text cell editor with no control
	 * The cell editor must be activated before setting the values, campling a control, etc.
	 */
	public RichTextInlineCellEditor() {
		setStyle(DEFAULT_STYLE);
	}

	/**
	 * Creates a new rich text cell editor parented under the given control. The cell editor value is the empty string, and has no validator and no
	 * status line message formatter.
	 * 
	 * @param parent
	 *            the parent control
	 */
	public RichTextInlineCellEditor(Composite parent) {
		this(parent, DEFAULT_STYLE);
	}

	/**
	 * Creates a new rich text cell editor parented under the given control. The cell editor value is the empty string, and has no validator or status
	 * line formatter.
	 * 
	 * @param parent
	 *            the parent control
	 * @param style
	 *            the style bits
	 */
	public RichTextInlineCellEditor(Composite parent, int style) {
		super(parent, style);
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Control createControl(Composite parent) {
		composite = new RichTextCompositeWithoutToolBar(parent, new GridData());
		composite.getToolBar().setVisible(false);
		composite.getOleControlSite().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				keyReleaseOccured(e);
				// The key handler may have applied or cancelled the edit and disposed the control,
				// so nothing below may touch it afterwards.
				if (getControl() == null || getControl().isDisposed()) {
					// Disposed the TextEditor
					return;
				}
			}
		});

		composite.getOleControlSite().addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// Only Escape ends the edit here; other traversals such as Tab or Return fall
				// through to the control site's default handling.
				if (e.character == SWT.ESC) {// Escape cancels editing.
					fireCancelEditor();
					deactivate();
				}
			}
		});

		composite.getOleControlSite().addFocusListener(new FocusListener() {
			// Set on focus gain so that a focus loss before the editor ever had focus does not
			// apply and deactivate it.
			boolean focusActive = false;

			public void focusLost(FocusEvent e) {
				if (focusActive) {
					// Losing focus commits the current rich text, unlike Escape or a double click,
					// which discard it.
					fireApplyEditorValue();
					deactivate();
					System.out.println(e.getSource());
					focusActive = false;
				}
			}

			public void focusGained(FocusEvent e) {
				focusActive = true;
			}
		});
		// A double click cancels editing.
		composite.getOleControlSite().addClickListener(new RichTextOleSiteClickListener() {
			public void handleEvent(OleEvent event) {
				// The flag is true only while the cancel and deactivate run, so listeners reacting
				// to those calls can tell a double-click cancel from other endings.
				setDoubleClickDetected(true);
				fireCancelEditor();
				deactivate();
				setDoubleClickDetected(false);
			}
			public int getOleEventId() {
				return RichTextBoxEvents.DoubleClick.getFeature();
			}
		});
		return composite;
	}

	/**
	 * The <code>RichTextCellEditor</code> implementation of this <code>CellEditor</code> framework method returns the rich text.
	 * 
	 * @return the rich text stored in this cell editor
	 */
	protected Object doGetValue() {
		// A null RTF from the composite is reported as the empty string, so callers never receive
		// null.
		if (composite.getRtf() == null) {
			return EMPTY_STRING;
		}
		return composite.getRtf();
	}

	/**
	 * The <code>RichTextCellEditor</code> implementation of this <code>CellEditor</code> framework method sets focus to the rich text.
	 */
	protected void doSetFocus() {
		if (composite != null) {
			composite.setFocus();
		}
	}

	/**
	 * The <code>RichTextCellEditor</code> implementation of this <code>CellEditor</code> framework method sets the rich text.
	 * 
	 * @param value
	 *            the rich text
	 */
	protected void doSetValue(Object value) {
		Object v = value;
		if (v == null) {
			v = EMPTY_STRING;
		}
		// Only strings are accepted; a null value becomes the empty string first, and any other
		// type, or calling before the control exists, fails the assertion.
		Assert.isTrue(composite != null && (v instanceof String));
		composite.setRtf((String) v);
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public LayoutData getLayoutData() {
		return new LayoutData();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected void handleDefaultSelection(SelectionEvent event) {
		fireApplyEditorValue();
		deactivate();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public boolean isPasteEnabled() {
		if (composite != null && !composite.isDisposed()) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public boolean isSaveAllEnabled() {
		if (composite != null && !composite.isDisposed()) {
			return true;
		}
		return false;
	}

	/**
	 * The <code>RichTextCellEditor</code> implementation of this <code>CellEditor</code> framework method processes the Delete key.
	 */
	protected void keyReleaseOccured(KeyEvent keyEvent) {
		// doit is cleared so the control does not also delete, which would remove two characters.
		if (keyEvent.character == SWT.DEL) { // Delete key
			keyEvent.doit = false;
			OleAutomation auto = composite.getOleAutomation();
			int selectionStart = RichTextUtil.getSelectionStart(auto);
			int selectionLength = RichTextUtil.getSelectionLength(auto);
			int textLength = RichTextUtil.getTextLength(auto);
			// if rich text is empty,return
			if (textLength == 0) {
				return;
			}
			// if a text is not selected,Delete the next character.
			if (selectionLength == 0) {
				// With no selection, one character after the caret is selected and then replaced
				// by the empty string, which deletes it; at the end of the text this selects
				// nothing.
				RichTextUtil.setSelection(auto, selectionStart, 1);
			}
			RichTextUtil.replaceSelectionText(auto, EMPTY_STRING);
		}
	}

	public void doChangeStepText(){
		fireApplyEditorValue();
		deactivate();
	}
	
	public void doNotChangeStepText(){
		fireCancelEditor();
		deactivate();
	}
	
	protected boolean dependsOnExternalFocusListener() {
		// Subclasses rely on an external focus listener.
		if (this.getClass() != RichTextInlineCellEditor.class) {
			return true;
		}
		return false;
	}
	
	public boolean isDoubleClickDetected() {
		return doubleClickDetected;
	}
	
	public void setDoubleClickDetected(boolean doubleClickDetected) {
		this.doubleClickDetected = doubleClickDetected;
	}
}
