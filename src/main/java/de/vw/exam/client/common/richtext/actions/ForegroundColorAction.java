/*
 * Provides a toolbar button that opens the standard color dialog, preset to the current text color
 * of the selection, and applies the picked color. Reading the color takes three automation calls,
 * one for each channel. Writing passes all three channels as arguments to a single "SetColor"
 * method. The button is always enabled, is never checked and uses the same image in both states.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.ColorDialog;

/**
 * Foreground color
 * 
 */
public class ForegroundColorAction implements IRichTextImageAction {
	
	/**
     * {@inheritDoc}
     */
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.FONT);
	}

	/**
     * {@inheritDoc}
     */
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.FONT);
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
		return SWT.PUSH;
	}
	
	/**
     * {@inheritDoc}
     */
	public String getToolTipText() {
		return "Foreground Color";
	}

	/**
     * {@inheritDoc}
     */
	public void run(RichTextBoxComposite richText) {
		// This is null when any of the three channel reads fails.
		RGB rgb = getFontColor(richText.getOleAutomation());
		
		ColorDialog cd = new ColorDialog(richText.getShell());
		cd.setRGB(rgb);
		// open blocks until the dialog closes and returns null on cancel, so cancelling leaves the
		// text color unchanged.
		rgb = cd.open();
		if (rgb != null) {
			setFontColor(richText.getOleAutomation(), rgb);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		return false;
	}
	
	static private RGB getFontColor(OleAutomation auto) {
		try {
			// Each channel comes from its own method, so a failed lookup or call for any one
			// channel discards all three.
			int[] idsRed = RichTextProperties.getPropertyIds(auto, "GetSelectionColorRed");
			int[] idsGreen = RichTextProperties.getPropertyIds(auto, "GetSelectionColorGreen");
			int[] idsBlue = RichTextProperties.getPropertyIds(auto, "GetSelectionColorBlue");
			Variant red = auto.invoke(idsRed[0]);
			Variant green = auto.invoke(idsGreen[0]);
			Variant blue = auto.invoke(idsBlue[0]);
			// SWT's RGB throws for a component outside 0 to 255; that exception is also turned
			// into null below.
			return new RGB(red.getInt(), green.getInt(), blue.getInt());
		} catch(Exception e) {
			// Read failures return null without logging, whereas write failures are logged.
			return null;
		}
	}
	
	static private void setFontColor(OleAutomation auto, RGB rgb) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto, "SetColor");
			// The channels are passed in red, green, blue order, as three separate int variants.
			auto.invoke(ids[0], new Variant[]{new Variant(rgb.red), new Variant(rgb.green), new Variant(rgb.blue)});
		} catch(Exception e) {
			Log.logger().error(e);
		}
	}
}
