/*
 * Toolbar check button that toggles bullets for the selection by reading and writing the control's
 * SelectionBullet property. run first activates the box, then writes the negation of the current
 * state; getSelectionStatus reports the same read. A failed read counts as no bullet, so a click
 * then turns bullets on. The button is always enabled.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class BulletAction implements IRichTextImageAction {

	@Override
	public Image getActiveImage() {
		return ImageHelper.getImage(ImageConstants.BULLET_ACTIVE);
	}

	@Override
	public Image getDeactiveImage() {
		return ImageHelper.getImage(ImageConstants.BULLET_DEACTIVE);
	}

	@Override
	public String getToolTipText() {
		return "Bullet";
	}

	@Override
	public void run(RichTextBoxComposite richText) {
		richText.activeIfToolBarClick();
		Boolean ret = isBullet(richText.getOleAutomation());
		// A TRUE read clears bullets, while FALSE sets them.
		setBullet(richText.getOleAutomation(), ret!=Boolean.TRUE);
	}

	@Override
	public boolean getSelectionStatus(RichTextBoxComposite richText) {
		Boolean ret = isBullet(richText.getOleAutomation());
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

	private static Boolean isBullet(OleAutomation auto) {
		try {
			Variant selectionBullet = RichTextProperties.getPropertyValue(auto,
					"SelectionBullet");
			return selectionBullet.getBoolean();
		} catch (Exception e) {
			Log.logger().error(e);
		}
		// Logged failures fall through to false, which is autoboxed to Boolean.FALSE.
		return false;
	}

	private static void setBullet(OleAutomation auto, boolean bullet) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"SelectionBullet");
			// Writes the boolean directly, and failures are only logged.
			RichTextProperties.setPropertyValue(auto, ids,
					new Variant(bullet));
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}
}
