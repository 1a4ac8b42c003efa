/*
 * Stand-in for SWT's Windows-only OLE event class: only the fields this project and the stand-in use.
 */
package org.eclipse.swt.ole.win32;

/**
 * An event fired by an OLE control.
 */
public class OleEvent {
	/** The dispatch id of the event. */
	public int type;
	/** The event's arguments, never null. */
	public Variant[] arguments = new Variant[0];
}
