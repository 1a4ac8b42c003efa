/*
 * Rich-text composite that hides the toolbar and removes it from the layout once the base
 * constructor has finished.
 */
package de.vw.exam.client.common.richtext;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class RichTextCompositeWithoutToolBar extends RichTextBoxComposite {

	public RichTextCompositeWithoutToolBar(Composite parent, GridData layoutData) {
		super(parent, layoutData);
		showToolBar(false);
	}
	
	public RichTextCompositeWithoutToolBar(Composite parent, int style) {
		super(parent, style);
		showToolBar(false);
	}
}
