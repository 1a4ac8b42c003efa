package de.vw.exam.shared.ws1.browser;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.types.NameTO;

import java.util.Objects;

/**
 * Transfer object of an element as the model browser shows it: an element of any kind.
 */
public class BrowserElementTO extends ModelElementTO {

	private final ElementKind kind;

	/**
	 * @param kind Kind of the element
	 * @param id Id of the element
	 * @param name Name of the element, may be null
	 */
	public BrowserElementTO(ElementKind kind, String id, NameTO name) {
		super(id, name);
		// The kind is required, unlike the name; a null kind fails here rather than later when a
		// typed id is written.
		this.kind = Objects.requireNonNull(kind, "kind"); //$NON-NLS-1$
	}

	@Override
	public ElementKind getKind() {
		return kind;
	}
}
