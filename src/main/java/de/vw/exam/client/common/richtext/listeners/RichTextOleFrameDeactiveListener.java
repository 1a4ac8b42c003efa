package de.vw.exam.client.common.richtext.listeners;

import org.eclipse.swt.SWT;

/**
 * Listener that is triggered when the richtextbox became inactive.
 */
public abstract class RichTextOleFrameDeactiveListener implements IRichTextOleFrameListener {

    /**
     * {@inheritDoc}
     */
    public int getSWTEventId() {
        // The frame registers for SWT.Deactivate, and subclasses only supply handleEvent.
        return SWT.Deactivate;
    }
}
