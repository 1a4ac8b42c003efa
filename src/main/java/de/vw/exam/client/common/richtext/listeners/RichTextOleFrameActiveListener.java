package de.vw.exam.client.common.richtext.listeners;

import org.eclipse.swt.SWT;

/**
 * Listener that is triggered when the richtextbox became active.
 */
public abstract class RichTextOleFrameActiveListener implements IRichTextOleFrameListener {

    /**
     * {@inheritDoc}
     */
    public int getSWTEventId() {
        // The frame registers for SWT.Activate, and subclasses only supply handleEvent.
        return SWT.Activate;
    }
}
