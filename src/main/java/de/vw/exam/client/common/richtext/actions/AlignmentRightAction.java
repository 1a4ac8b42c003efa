/*
 * Toolbar check button for right alignment: run activates the box, applies right alignment unless
 * it is already current, then refreshes the toolbar item status. A click while the text is already
 * right-aligned leaves it unchanged, so the button never clears itself. The active and inactive
 * images are the same, and the button is always enabled.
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

public class AlignmentRightAction extends AlignmentAction implements IRichTextImageAction {

	@Override
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.ALIGNMENT_RIGHT);
	}

	@Override
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.ALIGNMENT_RIGHT);
	}

	@Override
	public String getToolTipText() {
		return "Justify Right";
	}

	@Override
	public void run(RichTextBoxComposite richText) {
		richText.activeIfToolBarClick();
		Boolean ret = isAlignmentRight(richText.getOleAutomation(), richText.getOleControlSite());
		// The boxed result is compared by identity, which holds because autoboxing returns
		// Boolean.TRUE or Boolean.FALSE. A null from a failed read also leads to setting right
		// alignment.
		if(ret!= Boolean.TRUE){
			setAlignmentRight(richText.getOleAutomation(), richText.getOleControlSite());
		}
		richText.getToolBar().refreshItemStatus();
	}

	@Override
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isAlignmentRight(richText.getOleAutomation(), richText.getOleControlSite());
		// A null from a failed read shows the button as not selected.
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

	private static Boolean isAlignmentRight(OleAutomation auto, RichTextOleControlSite site) {
		return isAlignment(auto, AlignmentPropertyConstants.rtfRight );
	}
	
	private static void setAlignmentRight(OleAutomation auto, RichTextOleControlSite site) {
		setAlignment(auto, AlignmentPropertyConstants.rtfRight);
	}
}
