/*
 * Shared helpers for the alignment toolbar actions, which read and write the control's
 * SelectionAlignment property as the int feature code of an AlignmentPropertyConstants value.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.constants.AlignmentPropertyConstants;
import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public abstract class AlignmentAction {
	protected static Boolean isAlignment(OleAutomation auto,
			AlignmentPropertyConstants constant) {
		try {
			Variant selectionAlignment = RichTextProperties.getPropertyValue(
					auto, "SelectionAlignment");			
			// Returns TRUE or FALSE by comparing feature codes; a failed read is logged and gives
			// null, which the subclasses treat as not aligned.
			return constant.getFeature() == selectionAlignment.getInt();
		} catch (Exception e) {
			Log.logger().error(e);
		}
		return null;
	}

	protected static void setAlignment(OleAutomation auto,
			AlignmentPropertyConstants constant) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"SelectionAlignment");
			RichTextProperties.setPropertyValue(auto, ids,
					new Variant(constant.getFeature()));
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}
}
