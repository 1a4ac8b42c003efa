/*
 * Stand-in for SWT's Windows-only OLE Variant: only the members this project calls, with the conversions
 * between its types that the callers need.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWTException;

/**
 * A value passed to or returned from an automation object.
 */
public final class Variant {
	/** The null value, e.g. for an optional argument left out. */
	public static final Variant NULL = new Variant(OLE.VT_NULL, null);
	/** No value: a method without a result, or a property that has none right now. */
	static final Variant EMPTY = new Variant(OLE.VT_EMPTY, null);

	private final short type;
	private final Object value;

	private Variant(short type, Object value) {
		this.type = type;
		this.value = value;
	}

	public Variant(int value) {
		this(OLE.VT_I4, value);
	}

	public Variant(float value) {
		this(OLE.VT_R4, value);
	}

	public Variant(boolean value) {
		this(OLE.VT_BOOL, value);
	}

	public Variant(String value) {
		this(OLE.VT_BSTR, value);
	}

	public Variant(OleAutomation automation) {
		this(OLE.VT_DISPATCH, automation.object());
	}

	Variant(Dispatch object) {
		this(OLE.VT_DISPATCH, object);
	}

	/** @return one of the OLE.VT_ constants */
	public short getType() {
		return type;
	}

	/** @return the value as text; an automation object gives its type name */
	public String getString() {
		return switch (type) {
			case OLE.VT_EMPTY -> "";
			case OLE.VT_NULL -> null;
			// Unlike SWT, which converts an automation object through its default value, this stub
			// gives its type name instead.
			case OLE.VT_DISPATCH -> ((Dispatch) value).typeName();
			default -> value == null ? null : value.toString();
		};
	}

	public int getInt() {
		return switch (value) {
			case Integer i -> i;
			case Float f -> Math.round(f);
			case Boolean b -> b ? 1 : 0;
			case null, default -> throw mismatch("int");
		};
	}

	public float getFloat() {
		return switch (value) {
			case Integer i -> i;
			case Float f -> f;
			case null, default -> throw mismatch("float");
		};
	}

	public boolean getBoolean() {
		return switch (value) {
			case Boolean b -> b;
			case Integer i -> i != 0;
			case null, default -> throw mismatch("boolean");
		};
	}

	/** @return a new automation wrapper of the object held */
	public OleAutomation getAutomation() {
		if (type != OLE.VT_DISPATCH) {
			throw mismatch("automation object");
		}
		return new OleAutomation((Dispatch) value);
	}

	private SWTException mismatch(String wanted) {
		return new SWTException("Type mismatch: variant of type " + type + " is no " + wanted);
	}

	@Override
	public String toString() {
		return "Variant {" + type + "} " + value;
	}
}
