/*
 * Lets an editor part expose the rich text composite it hosts.
 */
package de.vw.exam.client.common.richtext;

public interface IRichTextEditorPart {

	public RelayoutableRichTextComposite getRtComposite();

}
