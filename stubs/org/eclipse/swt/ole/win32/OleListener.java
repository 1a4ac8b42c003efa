/*
 * Stand-in for SWT's Windows-only OLE event listener interface: only the member this project calls.
 */
package org.eclipse.swt.ole.win32;

/**
 * Receives the events an OLE control fires.
 */
public interface OleListener {
	/**
	 * @param event
	 *            the event; its type is the event's dispatch id
	 */
	void handleEvent(OleEvent event);
}
