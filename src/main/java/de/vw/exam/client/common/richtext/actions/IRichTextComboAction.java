package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;

import org.eclipse.swt.widgets.Combo;

/**
 * ComboBox Action
 * 
 */
public interface IRichTextComboAction extends IRichTextAction {
	
    /**
     * Set combo view.
     * 
     * @param combo
     */
    public void setCombo(Combo combo);
	
    /**
     * Get items for combobox.
     * 
     * @return items
     */
    public String[] getComboItems();
    
    /**
     * Get default text for combobox.
     * 
     * @return default text
     */
	public String getDefaultText();
	
	/**
	 * Get selection text for combobox.
	 * 
	 * @param richText
	 * @return selection text
	 */
	public String getSelectionText(RichTextBoxComposite richText);
}
