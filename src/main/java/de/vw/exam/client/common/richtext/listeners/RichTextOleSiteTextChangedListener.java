package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;

/**
 * Listener that is triggered when the user changed the text inside the rich text box.
 */
public abstract class RichTextOleSiteTextChangedListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        // This is the OLE dispatch id of the TextChanged event, taken from RichTextBoxEvents.
        return RichTextBoxEvents.TextChanged.getFeature();
    }

}
