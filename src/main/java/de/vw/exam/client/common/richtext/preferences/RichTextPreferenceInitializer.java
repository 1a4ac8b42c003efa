/*
 * Supplies the default font preferences, Arial at size 10; the store returns these for the two
 * keys until a user value is stored, and the preference page's restore-defaults action falls back
 * to them.
 */
package de.vw.exam.client.common.richtext.preferences;

import de.vw.exam.client.common.richtext.internal.RichTextPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class RichTextPreferenceInitializer extends AbstractPreferenceInitializer {

    /**
     * {@inheritDoc}
     */
    public void initializeDefaultPreferences() {
        // Uses the plug-in's own store, the same one the preference constants and the preference
        // page read.
        IPreferenceStore store = RichTextPlugin.getPlugin().getPreferenceStore();
        store.setDefault(RichTextPreferenceConstants.DEFAULT_FONT_NAME_KEY, "Arial"); //$NON-NLS-1$
        store.setDefault(RichTextPreferenceConstants.DEFAULT_FONT_SIZE_KEY, 10);
    }
}
