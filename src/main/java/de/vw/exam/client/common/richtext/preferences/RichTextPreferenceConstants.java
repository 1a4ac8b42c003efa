package de.vw.exam.client.common.richtext.preferences;

import de.vw.exam.client.common.richtext.internal.RichTextPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Constant definitions for plug-in-specific preferences
 */
public class RichTextPreferenceConstants {

    private RichTextPreferenceConstants() {
    }

    /**
     * Preference store.
     */
    public static final IPreferenceStore STORE = RichTextPlugin.getPlugin().getPreferenceStore();

    /**
     * @return Default font name of this plug-in.
     */
    public static String getDefaultFontName() {
        // This returns the default set by RichTextPreferenceInitializer, "Arial", unless the user
        // changed it.
        return STORE.getString(DEFAULT_FONT_NAME_KEY);
    }

    /**
     * @param fontName Default font name for this plug-in.
     */
    public static void setDefaultFontName(String fontName) {
        STORE.setValue(DEFAULT_FONT_NAME_KEY, fontName);
    }

    /**
     * @return Default font size for this plug-in, in points.
     */
    public static int getDefaultFontSize() {
        // The page limits this to 8 to 48, but this setter does no range check.
        return STORE.getInt(DEFAULT_FONT_SIZE_KEY);
    }

    /**
     * @param fontSize Default font size for this plug-in, in points.
     */
    public static void setDefaultFontSize(int fontSize) {
        STORE.setValue(DEFAULT_FONT_SIZE_KEY, fontSize);
    }

    /**
     * Key for the default font name preference.
     */
    public static final String DEFAULT_FONT_NAME_KEY = "DEFAULT_FONT_NAME_KEY"; //$NON-NLS-1$

    /**
     * Key for the default font size preference.
     */
    public static final String DEFAULT_FONT_SIZE_KEY = "DEFAULT_FONT_SIZE_KEY"; //$NON-NLS-1$
}
