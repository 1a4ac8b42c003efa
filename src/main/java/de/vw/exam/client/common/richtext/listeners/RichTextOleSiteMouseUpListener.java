package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;

/**
 * Listener that is triggered when the user press a mouse button in the rich text box and release it.
 */
public abstract class RichTextOleSiteMouseUpListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        // This is the OLE dispatch id of the MouseUp event, taken from RichTextBoxEvents.
        return RichTextBoxEvents.MouseUp.getFeature();
    }

}
