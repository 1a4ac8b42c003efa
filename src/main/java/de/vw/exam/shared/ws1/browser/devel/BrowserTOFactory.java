package de.vw.exam.shared.ws1.browser.devel;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;

/**
 * Creates browser elements from their kind and id.
 */
public class BrowserTOFactory {

	private BrowserTOFactory() {
	}

	/**
	 * @param kind Kind of the element
	 * @param id Id of the element
	 * @param checkId {@code true} to refuse an id that {@link IdUtil#asVAL(String)} does not accept
	 * @return The element, without a name
	 * @throws IllegalArgumentException If the id is checked and is no id
	 */
	public static BrowserElementTO create(ElementKind kind, String id, boolean checkId) {
		// With checkId false any text is taken as the id, null and "0" included.
		if (checkId && IdUtil.asVAL(id) == 0L) {
			throw new IllegalArgumentException("Not an id: " + id); //$NON-NLS-1$
		}
		return new BrowserElementTO(kind, id, null);
	}
}
