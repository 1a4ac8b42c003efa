package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;

/**
 * Listener that is triggered when the user clicks on the rich text box.
 */
public abstract class RichTextOleSiteClickListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        // This is the OLE dispatch id of the Click event, taken from RichTextBoxEvents.
        return RichTextBoxEvents.Click.getFeature();
    }

}
