/*
 * Stand-in for SWT's Windows-only OLE constants class: only the constants this project and the stand-in use.
 */
package org.eclipse.swt.ole.win32;

/**
 * OLE verbs and variant types.
 */
public final class OLE {
	/** Opens the object (shows the control). */
	public static final int OLEIVERB_OPEN = -2;
	/** Activates the object in place (shows the control). */
	public static final int OLEIVERB_INPLACEACTIVATE = -5;

	/** No value. */
	public static final short VT_EMPTY = 0;
	/** An explicit null value. */
	public static final short VT_NULL = 1;
	/** A 32 bit integer. */
	public static final short VT_I4 = 3;
	/** A 32 bit float. */
	public static final short VT_R4 = 4;
	/** A string. */
	public static final short VT_BSTR = 8;
	/** An automation object. */
	public static final short VT_DISPATCH = 9;
	/** A boolean. */
	public static final short VT_BOOL = 11;

	private OLE() {
	}
}
