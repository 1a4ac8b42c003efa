/*
 * Toolbar check button that centers the selection: run activates the box, applies center alignment
 * unless it is already current, then refreshes the toolbar item status. Clicking while the text is
 * already centered changes nothing, so the button never switches alignment back by itself. Both
 * image getters return the same image, and the button is always enabled.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextOleControlSite;
import de.vw.exam.client.common.richtext.constants.AlignmentPropertyConstants;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.ole.win32.OleAutomation;

public class AlignmentCenterAction extends AlignmentAction implements IRichTextImageAction {

	@Override
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.ALIGNMENT_CENTER);
	}

	@Override
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.ALIGNMENT_CENTER);
	}

	@Override
	public String getToolTipText() {
		return "Justify Centered";
	}

	@Override
	public void run(RichTextBoxComposite richText) {
		richText.activeIfToolBarClick();
		Boolean ret = isAlignmentCenter(richText.getOleAutomation(), richText.getOleControlSite());
		// The identity comparison holds because autoboxing yields the canonical Boolean instances.
		// A null from a failed read also differs from TRUE, so center is applied in that case too.
		if(ret!= Boolean.TRUE){
			setAlignmentCenter(richText.getOleAutomation(), richText.getOleControlSite());
		}
		richText.getToolBar().refreshItemStatus();
	}

	@Override
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isAlignmentCenter(richText.getOleAutomation(), richText.getOleControlSite());
		// A null result counts as not selected.
		return ret==Boolean.TRUE; 
	}
	
	@Override
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		return true;
	}

	@Override
	public int getStyle() {
		return SWT.CHECK;
	}

	private static Boolean isAlignmentCenter(OleAutomation auto, RichTextOleControlSite site) {
		return isAlignment(auto, AlignmentPropertyConstants.rtfCenter );
	}
	
	private static void setAlignmentCenter(OleAutomation auto, RichTextOleControlSite site) {
		setAlignment(auto, AlignmentPropertyConstants.rtfCenter);
	}
}
