package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.types.NameTO;

/**
 * Transfer object of a model element: its id, name and kind.
 */
public abstract class ModelElementTO {

	private final String id;

	private final NameTO name;

	/**
	 * @param id Id of the element
	 * @param name Name of the element, may be null
	 */
	protected ModelElementTO(String id, NameTO name) {
		// Not checked here; IdUtil.asVAL decides later whether it is usable, e.g. TypedIdUtil
		// refuses "x1".
		this.id = id;
		this.name = name;
	}

	/**
	 * @return Id of the element
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return Name of the element, null if it has none
	 */
	public NameTO getName() {
		return name;
	}

	/**
	 * @return Kind of the element
	 */
	public abstract ElementKind getKind();
}
