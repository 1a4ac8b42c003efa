package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.types.NameTO;

/**
 * Transfer object of a placeholder.
 */
public class PlaceholderTO extends ModelElementTO {

	/**
	 * @param id Id of the placeholder
	 * @param name Name of the placeholder, may be null
	 */
	public PlaceholderTO(String id, NameTO name) {
		super(id, name);
	}

	/**
	 * @return {@link ElementKind#PLACEHOLDER}
	 */
	@Override
	public ElementKind getKind() {
		// Fixed kind, so TypedIdUtil writes "@PLACEHOLDER#" for every placeholder.
		return ElementKind.PLACEHOLDER;
	}
}
