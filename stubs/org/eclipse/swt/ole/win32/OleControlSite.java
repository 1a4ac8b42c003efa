/*
 * Stand-in for SWT's Windows-only OLE control site: only the members this project calls.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;

/**
 * A site for an OLE control, whose events can be listened to.
 */
public class OleControlSite extends OleClientSite {
	/**
	 * @param parent
	 *            the frame
	 * @param style
	 *            SWT style bits
	 * @param progId
	 *            the ProgID of the control
	 * @throws SWTException
	 *             when no control is registered under the ProgID
	 */
	public OleControlSite(Composite parent, int style, String progId) {
		super(parent, style, progId);
	}

	/**
	 * @param eventID
	 *            the dispatch id of the event
	 * @param listener
	 *            the listener
	 */
	public void addEventListener(int eventID, OleListener listener) {
		if (listener == null) {
			throw new SWTException(SWT.ERROR_NULL_ARGUMENT);
		}
		addOleListener(eventID, listener);
	}

	/**
	 * Removes one registration of the listener for the event.
	 */
	public void removeEventListener(int eventID, OleListener listener) {
		removeOleListener(eventID, listener);
	}
}
