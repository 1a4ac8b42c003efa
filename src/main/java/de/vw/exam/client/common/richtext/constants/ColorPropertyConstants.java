/*
 * Holds one-letter string keys for red, green and blue components.
 */
package de.vw.exam.client.common.richtext.constants;

public interface ColorPropertyConstants {

	 static final String COLOR_RED = "R";
	 static final String COLOR_GREEN= "G";
	 static final String COLOR_BLUE = "B";
}
