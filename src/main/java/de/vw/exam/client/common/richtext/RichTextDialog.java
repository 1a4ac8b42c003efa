package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.ui.dialog.EditDialog;

import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * RichText Dialog
 * 
 * Dialog zum Bearbeiten eines RichTexts mit Toolbar.
 * 
 */
public class RichTextDialog extends EditDialog {

	private final String initText;

	private final String title;

	private RichTextCompositeWithToolBar richTextArea;

	private String returnRichText;


	/**
	 * Constructor ohne Angabe eines Titels
	 * 
	 * @param initText
	 *            Initial Richtext
	 */
	public RichTextDialog(final String initText) {
		this("Rich Text", initText);
	}


	/**
	 * Constructor
	 * 
	 * @param title
	 * @param initText
	 */
	public RichTextDialog(final String title, final String initText) {
		super();
		this.initText = initText;
		this.title = title;
	}


	protected String getInitText() {
		return initText;
	}


	protected RichTextCompositeWithToolBar getRichTextEditor() {
		return richTextArea;
	}


	/**
	 * Create contents of the dialog.
	 */
	@Override
	protected void createDialogContents(Composite dialogAreaComposite) {

		// The editor fills the dialog area and gets focus so typing starts at once.
		getShell().setText(title);
		final GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		richTextArea = newRichTextCompositeWithToolBar(dialogAreaComposite, gd);
		richTextArea.setRtf(getInitText());

		richTextArea.getOleControlSite().setFocus();
	}


	/** Factory-Methode, kann von Unterklassen ueberschrieben werden */
	protected RichTextCompositeWithToolBar newRichTextCompositeWithToolBar(Composite dialogAreaComposite, final GridData gd) {
		return new RichTextCompositeWithToolBar(dialogAreaComposite, gd);
	}


	@Override
	public boolean isHelpAvailable() {
		return false;
	}


	@Override
	protected void loadIndividualSettings() {

	}


	@Override
	protected Object returnObjectAfterClose() {
		return returnRichText;
	}


	@Override
	protected void saveIndividualSettings() {

	}


	@Override
	protected void okPressed() {
		// getRtf() returns null for empty text, so an empty initial text "" compared with null
		// counts as a change and fires the hook.
		returnRichText = getRichTextEditor().getRtf();
		// Comparison is by string; any RTF difference, even formatting only, counts as changed.
		if (!Objects.equals(getInitText(), returnRichText)) {
			doIfTextChangedAfterClose(returnRichText);
		}
		super.okPressed();
	}

	/** Hook fuer Unterklassen, wird bei geaendertem Text nach OK aufgerufen */
	protected void doIfTextChangedAfterClose(String newRichText) {
	}
}
