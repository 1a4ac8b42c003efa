/*
 * Provides a toolbar push button that cuts the selected text of the rich text control through OLE
 * automation. The button is enabled only while the selection has a positive length. run looks up
 * the automation method named "Cut" and invokes it with no arguments. The button never reports a
 * checked state.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.ole.win32.OleAutomation;

/**
 * Cut
 * 
 */
public class CutAction implements IRichTextImageAction {

	/**
     * {@inheritDoc}
     */
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.CUT_ACTIVE);
	}

	/**
     * {@inheritDoc}
     */
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.CUT_DEACTIVE);
	}
	
	/**
     * {@inheritDoc}
     */
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		int length = RichTextUtil.getSelectionLength(richText.getOleAutomation());
		// A length of zero means only a caret and no selected text, so the button is disabled.
		if (length > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
     * {@inheritDoc}
     */
	public int getStyle() {
		return SWT.PUSH;
	}
	
	/**
     * {@inheritDoc}
     */
	public String getToolTipText() {
		return "Cut";
	}

	/**
     * {@inheritDoc}
     */
	public void run(RichTextBoxComposite richText) {
		cut(richText.getOleAutomation());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		return false;
	}
	
	static private void cut(OleAutomation auto) {
		try {
			// The name lookup returns dispatch ids, and the first one names the method. Any
			// failure, such as a null or empty id array, is logged instead of thrown, so a toolbar
			// click cannot raise an exception.
			int[] ids = RichTextProperties.getPropertyIds(auto, "Cut");
			auto.invoke(ids[0]);
		} catch(Exception e) {
			Log.logger().error(e);
		}
	}
}
