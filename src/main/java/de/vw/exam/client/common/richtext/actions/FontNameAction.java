/*
 * Provides a toolbar combo that lists the system font names and applies the chosen name to the
 * rich text selection. The toolbar must pass its Combo through setCombo before run is called,
 * because run reads the typed or picked text from that field. getSelectionText reads the font of
 * the current selection so the combo can mirror it. getDefaultText supplies the font name stored
 * in the preferences.
 */
package de.vw.exam.client.common.richtext.actions;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;
import de.vw.exam.client.utilities.util.util.FontTools;

import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.widgets.Combo;

/**
 * Font Name
 * 
 */
public class FontNameAction implements IRichTextComboAction {
	
	/**
	 * Holds the combo given to setCombo; run dereferences it and so needs it set first.
	 */
	private Combo combo;
    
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
		return "Font Name";
	}

	/**
	 * {@inheritDoc}
	 */
	public void run(RichTextBoxComposite richText) {
		String name = combo.getText();
    	// An empty entry is ignored, so clearing the combo leaves the font unchanged.
    	if (!"".equals(name)) {
    	    OleAutomation auto = richText.getOleAutomation();
    	    RichTextUtil.setFontName(auto, name);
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
        return FontTools.getSystemFontNames(true);
    }

    /**
	 * {@inheritDoc}
	 */
    public String getDefaultText() {
		return RichTextPreferenceConstants.getDefaultFontName();
	}

    /**
	 * {@inheritDoc}
	 */
	public String getSelectionText(RichTextBoxComposite richText) {
		String ret = RichTextUtil.getFontName(richText.getOleAutomation());
		// A null font name is shown as an empty combo text instead of being passed on.
		return (ret == null) ? "" : ret;
	}
	
	/**
     * {@inheritDoc}
     */
	public boolean getEnableStatus(RichTextBoxComposite richText) {
		return true;
	}
}
