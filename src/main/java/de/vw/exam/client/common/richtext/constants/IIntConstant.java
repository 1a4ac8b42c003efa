/*
 * Lets enums expose an explicit integer code through getFeature rather than their ordinal.
 */
package de.vw.exam.client.common.richtext.constants;

public interface IIntConstant {

	 int getFeature();
}
