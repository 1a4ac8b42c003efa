/*
 * Provides a check-style toolbar button that toggles italic text. The state is read by fetching
 * the selection's font object through the "SelectionFont" property and then its "Italic" property.
 * run reads that state and requests the opposite through the "SetFontStyle" method, passing the
 * italic feature code and an on/off flag. getSelectionStatus uses the same read to show the button
 * as pressed. Read errors are logged and treated as not italic.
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
 * Italic
 * 
 */
public class ItalicAction implements IRichTextImageAction {
	
	/**
     * {@inheritDoc}
     */
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.ITALIC_ACTIVE);
	}

	/**
     * {@inheritDoc}
     */
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.ITALIC_DEACTIVE);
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
		return "Italic";
	}

	/**
     * {@inheritDoc}
     */
	public void run(RichTextBoxComposite richText) {
		Boolean ret = isItalic(richText.getOleAutomation());
		// The identity check against Boolean.TRUE works because isItalic returns only the
		// canonical Boolean constants. Any state other than TRUE, including a failed read, leads
		// to italic being switched on.
		setItalic(richText.getOleAutomation(), !(ret == Boolean.TRUE));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isItalic(richText.getOleAutomation());
		return ret == Boolean.TRUE;
	}
	
	static private Boolean isItalic(OleAutomation auto) {
		try {
			Variant value = RichTextProperties.getPropertyValue(auto, "SelectionFont");
			// An empty variant is returned when no font object is available, and is treated as
			// not italic.
			if (value.getType() == OLE.VT_EMPTY) {
				return Boolean.FALSE;	// empty
			}
			// The font object is released right after its one property is read; the primitive
			// result stays valid after dispose.
			OleAutomation fontAuto = value.getAutomation();
			Variant italic = RichTextProperties.getPropertyValue(fontAuto, "Italic");
			fontAuto.dispose();
			// Autoboxing goes through Boolean.valueOf, which returns the shared TRUE or FALSE
			// instance, so callers can compare with ==.
			return italic.getBoolean();
		} catch(Exception e) {
			Log.logger().error(e);
			return Boolean.FALSE;
		}
	}
	
	static private void setItalic(OleAutomation auto, boolean italic) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto, "SetFontStyle");
			// The first argument selects which style feature to change and the second switches it
			// on or off; UnderlineAction calls the same method.
			auto.invoke(ids[0], new Variant[]{new Variant(FontStyle.Italic.getFeature()), new Variant(italic)});
		} catch(Exception e) {
			Log.logger().error(e);
		}
	}
}
