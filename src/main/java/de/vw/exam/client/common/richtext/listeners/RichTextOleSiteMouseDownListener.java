package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;

/**
 * Listener that is triggered when the user press a mouse button in the rich text box.
 */
public abstract class RichTextOleSiteMouseDownListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        // This is the OLE dispatch id of the MouseDown event, taken from RichTextBoxEvents.
        return RichTextBoxEvents.MouseDown.getFeature();
    }

}
