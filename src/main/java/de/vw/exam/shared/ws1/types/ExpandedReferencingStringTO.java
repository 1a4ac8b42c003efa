package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.browser.BrowserElementTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A stored text together with the elements its typed ids reference.
 */
public class ExpandedReferencingStringTO {

	private final String text;

	private final List<BrowserElementTO> referencedElements;

	/**
	 * @param text Stored text, may be null
	 * @param referencedElements Elements the text references, in the order of the text
	 */
	public ExpandedReferencingStringTO(String text, List<BrowserElementTO> referencedElements) {
		this.text = text;
		// Copied, so later changes to the caller's list do not show here; a null list throws.
		this.referencedElements = Collections.unmodifiableList(new ArrayList<BrowserElementTO>(referencedElements));
	}

	/**
	 * @return Stored text, null if there is none
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return Elements the text references, in the order of the text; never null
	 */
	public List<BrowserElementTO> getReferencedElements() {
		// Unmodifiable: adding or removing throws UnsupportedOperationException.
		return referencedElements;
	}
}
