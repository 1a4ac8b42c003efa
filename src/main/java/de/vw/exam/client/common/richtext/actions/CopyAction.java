/*
 * Toolbar push button that copies the current selection through RichTextUtil.copy. It is enabled
 * only while the selection is non-empty and is never shown as selected.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public class CopyAction implements IRichTextImageAction {
	@Override
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.COPY_ACTIVE);
	}
	@Override
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.COPY_DEACTIVE);
	}
	
	@Override
	public String getToolTipText() {
		return "Copy";
	}

	@Override
	public void run(RichTextBoxComposite richText) {
		RichTextUtil.copy(richText.getOleAutomation());
	}

	@Override
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		return false;
	}

	@Override
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		
		// getSelectionLength returns 0 when the read fails with an SWTException, so the button is
		// then disabled; for example, length 3 enables it and 0 disables it.
		int length = RichTextUtil.getSelectionLength(richText.getOleAutomation());
		
		if(length > 0){
			return true;
		}
		else{
			return false;
		}
	}

	@Override
	public int getStyle() {
		return SWT.PUSH;
	}
}
