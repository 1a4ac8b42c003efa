package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;

import org.eclipse.swt.graphics.Image;

/**
 * Button Action
 * 
 */
public interface IRichTextImageAction extends IRichTextAction {
	
    /**
     * Get Active Image.
     * 
     * @return Active Image.
     */
	public Image getActiveImage();
	
	/**
	 * Get deactive Image.
	 * 
	 * @return deactive Image.
	 */
	public Image getDeactiveImage();
	
	/**
	 * Get Selection Status.
	 * 
	 * @param richText
	 * @return selection status
	 */
	public boolean getSelectionStatus(RichTextBoxComposite richText);
	
}
