/*
 * Provides a check-style toolbar button that toggles underlined text. The current state is read
 * from the "Underline" property of the font object returned by the "SelectionFont" property. run
 * inverts that state and writes it back through the "SetFontStyle" method with the underline
 * feature code. getSelectionStatus uses the same read to decide whether the button appears
 * pressed. A read error is logged and counts as not underlined.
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

/**
 * Underline
 * 
 */
public class UnderlineAction implements IRichTextImageAction {
	
	/**
     * {@inheritDoc}
     */
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.UNDERLINE_ACTIVE);
	}

	/**
     * {@inheritDoc}
     */
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.UNDERLINE_DEACTIVE);
	}
	
	/**
     * {@inheritDoc}
     */
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		return true;
	}
	
	/**
     * {@inheritDoc}
     */
	public int getStyle() {
		return SWT.CHECK;
	}
	
	/**
     * {@inheritDoc}
     */
	public String getToolTipText() {
		return "Underline";
	}

	/**
     * {@inheritDoc}
     */
	public void run(RichTextBoxComposite richText) {
		Boolean ret = isUnderline(richText.getOleAutomation());
		// Only a read of Boolean.TRUE turns underline off; FALSE, whether read or produced by an
		// empty variant or an error, turns it on.
		setUnderline(richText.getOleAutomation(), !(ret == Boolean.TRUE));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isUnderline(richText.getOleAutomation());
		return ret == Boolean.TRUE;
	}
	
	static private Boolean isUnderline(OleAutomation auto) {
		try {
			Variant value = RichTextProperties.getPropertyValue(auto, "SelectionFont");
			// An empty variant is returned when no font object is available, and is treated as
			// not underlined.
			if (value.getType() == OLE.VT_EMPTY) {
				return Boolean.FALSE;	// empty
			}
			OleAutomation fontAutomation = value.getAutomation();
			Variant underline = RichTextProperties.getPropertyValue(
					fontAutomation, "Underline");
			// The font automation is disposed before returning, because a new one is obtained on
			// every read.
			fontAutomation.dispose();
			// The primitive result is boxed through Boolean.valueOf into the canonical TRUE or
			// FALSE instance.
			return underline.getBoolean();
		} catch(Exception e) {
			Log.logger().error(e);
			return Boolean.FALSE;
		}
	}
	
	static private void setUnderline(OleAutomation auto, boolean underline) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto, "SetFontStyle");
			// The feature code from FontStyle.Underline tells "SetFontStyle" which style to
			// change; the boolean sets the new state.
			auto.invoke(ids[0], new Variant[]{new Variant(FontStyle.Underline.getFeature()), new Variant(underline)});
		} catch(Exception e) {
			Log.logger().error(e);
		}
	}
}
