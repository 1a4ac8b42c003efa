package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;

/**
 * Available Action.
 * 
 */
public interface IRichTextAction {
	
    /**
     * Get tool tip text.
     * 
     * @return tool tip text
     */
	public String getToolTipText();
	
	/**
	 * Run.
	 * 
	 * @param richText
	 */
	public void run(RichTextBoxComposite richText);
	
	/**
	 * Get status : enable or disable.
	 * 
	 * @param richText
	 * @return enable or disable
	 */
	public boolean getEnableStatus(RichTextBoxComposite richText);
	
	/**
	 * Get available style.
	 * 
	 * @return style
	 */
	public int getStyle();

}
