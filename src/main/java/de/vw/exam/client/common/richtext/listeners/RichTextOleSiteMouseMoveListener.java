package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;

/**
 * Listener that is triggered when the user move the mouse inside the rich text box.
 */
public abstract class RichTextOleSiteMouseMoveListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        // This is the OLE dispatch id of the MouseMove event, taken from RichTextBoxEvents.
        return RichTextBoxEvents.MouseMove.getFeature();
    }

}
