package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;

/**
 * Listener that is triggered when the user press a key (and release it) in the rich text box.
 */
public abstract class RichTextOleSiteKeyUpListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        // This is the OLE dispatch id of the KeyUp event, taken from RichTextBoxEvents.
        return RichTextBoxEvents.KeyUp.getFeature();
    }

}
