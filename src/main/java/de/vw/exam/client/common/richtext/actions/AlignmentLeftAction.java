/*
 * Toolbar check button for left alignment: run activates the box, applies left alignment unless it
 * is already current, and then refreshes the toolbar item status. Clicking while the text is
 * already left-aligned changes nothing, so the button does not turn itself off. Both image getters
 * return the same image, and the button is always enabled.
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

public class AlignmentLeftAction extends AlignmentAction implements IRichTextImageAction {

	@Override
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.ALIGNMENT_LEFT);
	}

	@Override
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.ALIGNMENT_LEFT);
	}

	@Override
	public String getToolTipText() {
		return "Justify Left";
	}

	@Override
	public void run(RichTextBoxComposite richText) {
		richText.activeIfToolBarClick();
		Boolean ret = isAlignmentLeft(richText.getOleAutomation(), richText.getOleControlSite());
		// Maps a failed read to false. The outcome equals the null case in the center and right
		// actions, since null also differs from TRUE.
		if(ret==null) {
			ret = false;
		}
		if(ret!= Boolean.TRUE){
			setAlignmentLeft(richText.getOleAutomation(), richText.getOleControlSite());
		}
		richText.getToolBar().refreshItemStatus();
	}

	@Override
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isAlignmentLeft(richText.getOleAutomation(), richText.getOleControlSite());
		// Only TRUE marks the button selected; FALSE and null do not.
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

	private static Boolean isAlignmentLeft(OleAutomation auto, RichTextOleControlSite site) {
		return isAlignment(auto, AlignmentPropertyConstants.rtfLeft );
	}
	
	private static void setAlignmentLeft(OleAutomation auto, RichTextOleControlSite site) {
		setAlignment(auto, AlignmentPropertyConstants.rtfLeft);
	}
}
