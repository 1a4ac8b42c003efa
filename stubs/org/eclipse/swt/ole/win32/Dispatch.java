/*
 * Part of the stand-in for Windows COM automation (not an SWT class): what an automation object is here.
 */
package org.eclipse.swt.ole.win32;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An object reachable by name through OleAutomation: a member's dispatch id is its index in
 * {@link #members()} plus one. get/set/invoke get the member's name as spelled in members() and throw a
 * RuntimeException on failure, which OleAutomation turns into its last error.
 */
interface Dispatch {
	/** @return the member names, in a fixed order */
	List<String> members();

	/** @return the type name, which a Variant holding the object gives as its string */
	String typeName();

	Variant get(String member);

	default void set(String member, Variant value) {
		throw new IllegalArgumentException(member + " is read-only");
	}

	default Variant invoke(String member, Variant[] args) {
		throw new IllegalArgumentException(member + " is not a method");
	}

	/**
	 * @param namesAndValues
	 *            pairs of property name and Variant
	 * @return a read-only object with these property values
	 */
	static Dispatch values(String typeName, Object... namesAndValues) {
		Map<String, Variant> values = new LinkedHashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			values.put((String) namesAndValues[i], (Variant) namesAndValues[i + 1]);
		}
		return new Values(typeName, values);
	}

	/** A read-only property bag, e.g. a font or the arguments of an event. */
	record Values(String typeName, Map<String, Variant> values) implements Dispatch {
		@Override
		public List<String> members() {
			return List.copyOf(values.keySet());
		}

		@Override
		public Variant get(String member) {
			return values.get(member);
		}
	}
}
