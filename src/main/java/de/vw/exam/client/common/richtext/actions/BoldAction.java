/*
 * Toolbar check button that toggles bold on the selection. run reads the current bold state from
 * the nested SelectionFont automation and writes the opposite through the control's SetFontStyle
 * method. The call passes the FontStyle.Bold feature code together with the new flag. Here run
 * only toggles: it calls neither activeIfToolBarClick nor a toolbar refresh.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.constants.FontStyle;
import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class BoldAction implements IRichTextImageAction {
	@Override
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.BOLD_ACTIVE);
	}
	@Override
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.BOLD_DEACTIVE);
	}

	@Override
	public String getToolTipText() {
		return "Bold";
	}

	@Override
	public void run(RichTextBoxComposite richText) {
		Boolean ret = isBold(richText.getOleAutomation());
		// A FALSE or failed read sets bold, and a TRUE read clears it.
		setBold(richText.getOleAutomation(), ret!=Boolean.TRUE);
	}

	@Override
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isBold(richText.getOleAutomation());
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

	private static Boolean isBold(OleAutomation auto){
		try{
			Variant selectionFont = RichTextProperties.getPropertyValue(auto, "SelectionFont");
			// An empty SelectionFont is reported as not bold, so a toggle then turns bold on.
			if(selectionFont.getType() == OLE.VT_EMPTY){
				return Boolean.FALSE;
			}else{
				// As in the font helpers in RichTextUtil, the nested automation is disposed once read.
				OleAutomation nestedAuto = selectionFont.getAutomation();
				Variant bold = RichTextProperties.getPropertyValue(nestedAuto, "Bold");
				nestedAuto.dispose();
				return bold.getBoolean();
			}
		}catch(Exception e){
			Log.logger().error(e);
		}
		// Reached only after a logged failure, which is reported as not bold.
		return Boolean.FALSE;
	}
	
	private static void setBold(OleAutomation auto, boolean bold){
		try{
			int[] ids = RichTextProperties.getPropertyIds(auto, "SetFontStyle");
			// An empty id array makes ids[0] throw, and that is logged here like any invoke
			// failure.
			auto.invoke(ids[0], new Variant[]{new Variant(FontStyle.Bold.getFeature()), 
											new Variant(bold)});
		}catch(Exception e){
			Log.logger().error(e);
		}
	}
}
