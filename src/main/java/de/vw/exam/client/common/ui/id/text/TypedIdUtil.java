package de.vw.exam.client.common.ui.id.text;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.browser.devel.BrowserTOFactory;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Typed ids in stored texts. A typed id names the kind and the id of an element:
 * {@code @<KIND>#<id>}, e.g. {@code @PLACEHOLDER#12345}. Typed ids are found anywhere in a text,
 * also in the source of an RTF text.
 */
public class TypedIdUtil {

	/** Start of a typed id. */
	private static final String TYPED_ID_START = "@"; //$NON-NLS-1$

	/** Separator between kind and id. */
	private static final String ID_SEPARATOR = "#"; //$NON-NLS-1$

	/** Separator between the typed ids of {@link #getDatabaseText(List)}. */
	private static final String TYPED_ID_SEPARATOR = " "; //$NON-NLS-1$

	/** A typed id of any kind; group 1 is the kind, group 2 the id. */
	private static final Pattern TYPED_ID = createPattern();

	private TypedIdUtil() {
	}

	/**
	 * @return Pattern of a typed id of any {@link ElementKind}
	 */
	private static Pattern createPattern() {
		StringJoiner kinds = new StringJoiner("|"); //$NON-NLS-1$
		for (ElementKind kind : ElementKind.values()) {
			// Quoted so each kind name is matched literally; a new ElementKind constant extends
			// the pattern with no other change.
			kinds.add(Pattern.quote(kind.name()));
		}
		// Only digits follow the separator, so "@PLACEHOLDER#12a" is found as id 12, while a sign
		// or blank after the separator gives no match.
		return Pattern.compile(Pattern.quote(TYPED_ID_START) + "(" + kinds + ")" //$NON-NLS-1$ //$NON-NLS-2$
				+ Pattern.quote(ID_SEPARATOR) + "([0-9]+)"); //$NON-NLS-1$
	}

	/**
	 * @param elements Elements to reference
	 * @return Text of one typed id per element, in the order of the list, separated by a blank
	 * @throws IllegalArgumentException If an element has no valid id
	 */
	public static String getDatabaseText(List<ModelElementTO> elements) {
		StringJoiner text = new StringJoiner(TYPED_ID_SEPARATOR);
		if (elements != null) {
			for (ModelElementTO element : elements) {
				// Checked before writing, so the stored text never holds a typed id that
				// getReferencedElements would drop again, e.g. id "x1" or "0".
				if (IdUtil.asVAL(element.getId()) == 0L) {
					throw new IllegalArgumentException("Element without a valid id: " + element.getId()); //$NON-NLS-1$
				}
				text.add(TYPED_ID_START + element.getKind().name() + ID_SEPARATOR + element.getId());
			}
		}
		// A null or empty list gives the empty string.
		return text.toString();
	}

	/**
	 * @param text Text holding typed ids (plain or RTF), may be null
	 * @param kind Kind of the elements to take; null for every kind
	 * @return One element per typed id of the kind, in the order of the text
	 */
	public static List<BrowserElementTO> getReferencedElements(String text, ElementKind kind) {
		List<BrowserElementTO> ret = new ArrayList<BrowserElementTO>();
		if (text == null) {
			return ret;
		}
		Matcher m = TYPED_ID.matcher(text);
		while (m.find()) {
			// valueOf cannot fail here, because group 1 only matches names of ElementKind
			// constants.
			ElementKind foundKind = ElementKind.valueOf(m.group(1));
			String id = m.group(2);
			// Id 0 and ids too large for a long are skipped silently; a repeated typed id gives
			// one element per occurrence.
			if ((kind == null || kind == foundKind) && IdUtil.asVAL(id) != 0L) {
				// The id check inside create cannot throw here, because asVAL was just tested.
				ret.add(BrowserTOFactory.create(foundKind, id, true));
			}
		}
		return ret;
	}

	/**
	 * @param dbText Stored text (plain or RTF); null for a text that was cleared
	 * @param kind Kind of the elements to list; null for every kind
	 * @return The unchanged text with the elements its typed ids reference
	 */
	public static ExpandedReferencingStringTO convertDbTextToRefString(String dbText, ElementKind kind) {
		// The text is kept as it is, RTF included; only the list is derived from it.
		return new ExpandedReferencingStringTO(dbText, getReferencedElements(dbText, kind));
	}
}
