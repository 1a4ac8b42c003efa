/*
 * Provides a toolbar combo of point sizes that applies the entered size to the rich text
 * selection. run parses the combo text as an integer and sends it through
 * RichTextUtil.setFontSize. getSelectionText reads the selection's size as a Float and shows its
 * integer part. As with the font name combo, setCombo must be called before run.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;

/**
 * Font Size
 * 
 */
public class FontSizeAction implements IRichTextComboAction {
	
	private Combo combo;
	
	/**
	 * These two values form only the first and last preset entries; run passes a typed size
	 * outside 8 to 48 through unchanged.
	 */
	public static final int SIZE_MIN = 8;
	public static final int SIZE_MAX = 48;
	/**
	 * The leading empty item lets the combo show no size; picking it makes run do nothing, because
	 * of the empty-text check.
	 */
	private static final String[] SIZE_ITEMS = new String[] {"", 
		String.valueOf(SIZE_MIN),
		"10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "40",
		String.valueOf(SIZE_MAX)
	};
	
	/**
     * {@inheritDoc}
     */
	public int getStyle() {
		return SWT.SEPARATOR;
	}
	
	/**
     * {@inheritDoc}
     */
	public String getToolTipText() {
		return "Font Size";
	}

	/**
     * {@inheritDoc}
     */
	public void run(RichTextBoxComposite richText) {
		String size = combo.getText();
    	if (!"".equals(size)) {
    		// This is the fallback when the text is not an integer. For example, "12.5" or "abc"
    		// makes parseInt throw, so size 10 is applied.
    		int val = 10;
    		if (size != null && !size.isEmpty()) {
    			try {
    				val = Integer.parseInt(size);
    			} catch (Exception e) {
    				// not a number: keep the fallback size
    			}
    		}
    	    RichTextUtil.setFontSize(richText.getOleAutomation(), val);
    	}
	}

	/**
     * {@inheritDoc}
     */
	public void setCombo(Combo combo) {
		this.combo = combo;
	}

	/**
     * {@inheritDoc}
     */
    public String[] getComboItems() {
        return SIZE_ITEMS;
    }

    /**
     * {@inheritDoc}
     */
    public String getDefaultText() {
		return Integer.toString(RichTextPreferenceConstants.getDefaultFontSize());
	}

    /**
     * {@inheritDoc}
     */
	public String getSelectionText(RichTextBoxComposite richText) {
		Float size = RichTextUtil.getFontSize(richText.getOleAutomation());
		// The fraction is dropped toward zero, so 10.5 shows as "10"; an unknown size shows as
		// empty text.
		return (size == null) ? "" : Integer.valueOf(size.intValue()).toString();
	}
	
	/**
     * {@inheritDoc}
     */
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		return true;
	}
}
