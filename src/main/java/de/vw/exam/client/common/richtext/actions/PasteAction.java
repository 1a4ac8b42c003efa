/*
 * Provides a toolbar push button that pastes clipboard content into the rich text control. The
 * enabled state comes from asking the control, through its "CanPasteRtf" method, whether pasting
 * is possible; any problem with that query disables the button. run calls activeIfToolBarClick on
 * the composite and then hands the paste to RichTextUtil. The button never reports a checked
 * state.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Paste
 * 
 */
public class PasteAction implements IRichTextImageAction {

	/**
     * {@inheritDoc}
     */
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.PASTE_ACTIVE);
	}

	/**
     * {@inheritDoc}
     */
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.PASTE_DEACTIVE);
	}

	/**
     * {@inheritDoc}
     */
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		return canPaste(richText.getOleAutomation());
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
		return "Paste";
	}

	/**
     * {@inheritDoc}
     */
	public void run(RichTextBoxComposite richText) {
		richText.activeIfToolBarClick();
		RichTextUtil.paste(richText.getOleAutomation());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		return false;
	}
	
	static private boolean canPaste(OleAutomation auto) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto, "CanPasteRtf");
			// A method name that cannot be resolved disables the button instead of causing an
			// index error on ids[0].
			if (ids == null || ids.length == 0) {
				return false;
			}
			Variant value = auto.invoke(ids[0]);
			return value.getBoolean();
		} catch(Exception e) {
			// Any failure, such as a result that is not a boolean, disables the button without
			// logging.
			return false;
		}
	}
}
