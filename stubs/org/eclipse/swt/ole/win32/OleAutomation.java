/*
 * Stand-in for SWT's Windows-only OLE automation class: only the members this project calls. It reaches the
 * stand-in objects (see Dispatch) by name instead of through COM's IDispatch.
 */
package org.eclipse.swt.ole.win32;

import java.util.List;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;

/**
 * Calls an automation object's properties and methods by dispatch id. Failures give null (or false) and are
 * described by {@link #getLastError()}.
 */
public final class OleAutomation {
	private Dispatch object;
	private String lastError = "";

	/**
	 * @param site
	 *            the site whose object is automated
	 */
	public OleAutomation(OleClientSite site) {
		if (site == null || site.isDisposed()) {
			throw new SWTException(SWT.ERROR_INVALID_ARGUMENT);
		}
		object = site.object;
	}

	OleAutomation(Dispatch object) {
		this.object = object;
	}

	Dispatch object() {
		return object;
	}

	/**
	 * @param names
	 *            member names (case-insensitive)
	 * @return their dispatch ids, or null if one is unknown
	 */
	public int[] getIDsOfNames(String[] names) {
		if (object == null || names == null) {
			return null;
		}
		List<String> members = object.members();
		int[] ids = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			for (int m = 0; m < members.size() && ids[i] == 0; m++) {
				if (members.get(m).equalsIgnoreCase(names[i])) {
					// Ids are list positions plus one in this stub, not the DISPIDs the COM object
					// itself defines.
					ids[i] = m + 1;
				}
			}
			if (ids[i] == 0) {
				lastError = "Unknown name " + names[i];
				return null;
			}
		}
		return ids;
	}

	public Variant getProperty(int dispIdMember) {
		return call(dispIdMember, name -> object.get(name));
	}

	/**
	 * @param rgvarg
	 *            the new value (the last one given)
	 * @return success
	 */
	public boolean setProperty(int dispIdMember, Variant... rgvarg) {
		return rgvarg != null && rgvarg.length > 0 && call(dispIdMember, name -> {
			object.set(name, rgvarg[rgvarg.length - 1]);
			return Variant.EMPTY;
		}) != null;
	}

	public Variant invoke(int dispIdMember) {
		return invoke(dispIdMember, new Variant[0]);
	}

	/**
	 * @return the result (an empty Variant for a method without one), or null on failure
	 */
	public Variant invoke(int dispIdMember, Variant[] rgvarg) {
		return call(dispIdMember, name -> object.invoke(name, rgvarg == null ? new Variant[0] : rgvarg));
	}

	private Variant call(int id, Function<String, Variant> member) {
		if (object == null) {
			lastError = "The automation object is disposed";
			return null;
		}
		if (id < 1 || id > object.members().size()) {
			lastError = "Unknown dispatch id " + id;
			return null;
		}
		String name = object.members().get(id - 1);
		try {
			Variant result = member.apply(name);
			if (result == null) {
				lastError = name + " gave no value";
			}
			return result;
		}
		catch (RuntimeException e) {
			lastError = name + ": " + e;
			return null;
		}
	}

	/** @return a description of the last failure */
	public String getLastError() {
		return lastError;
	}

	/** Releases the object; later calls fail. */
	public void dispose() {
		object = null;
	}
}
