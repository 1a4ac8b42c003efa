/*
 * Rich-text composite that shows the toolbar once the base constructor has finished.
 */
package de.vw.exam.client.common.richtext;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class RichTextCompositeWithToolBar extends RichTextBoxComposite {

	public RichTextCompositeWithToolBar(Composite parent, GridData layoutData) {
		super(parent, layoutData);
		showToolBar(true);
	}


	public RichTextCompositeWithToolBar(Composite parent, int style) {
		super(parent, style);
		showToolBar(true);
	}
}
