package de.vw.exam.shared.ws1.basetypes;

/**
 * Kinds of model elements.
 */
public enum ElementKind {
	/** Placeholder */
	PLACEHOLDER
}
