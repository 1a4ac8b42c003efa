package de.vw.exam.client.common.richtext.listeners;

import org.eclipse.swt.SWT;

/**
 * Listener that is triggered when the richtextbox is disposed.
 */
public abstract class RichTextOleFrameDisposeListener implements IRichTextOleFrameListener {

    /**
     * {@inheritDoc}
     */
    public int getSWTEventId() {
        // This is SWT.Dispose, so handleEvent runs when the control is torn down.
        return SWT.Dispose;
    }
}
