/*
 * A rich text box that hides its toolbar and turns off editing as soon as it is built.
 */
package de.vw.exam.client.common.richtext;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ReadOnlyRichTextComposite extends RichTextBoxComposite {
	public ReadOnlyRichTextComposite(Composite parent, GridData layoutData) {
		super(parent, layoutData);
		showToolBar(false);
		setEditable(getOleAutomation(), false);
	}

}
