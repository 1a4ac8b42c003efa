package de.vw.exam.shared.ws1.types;

/**
 * Name of a model element.
 */
public class NameTO {

	private final String displayText;

	/**
	 * @param displayText Text shown for the name
	 */
	public NameTO(String displayText) {
		// Stored as given, null included.
		this.displayText = displayText;
	}

	/**
	 * @return Text shown for the name
	 */
	public String getDisplayText() {
		return displayText;
	}
}
