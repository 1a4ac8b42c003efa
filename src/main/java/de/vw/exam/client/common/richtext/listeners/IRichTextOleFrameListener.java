package de.vw.exam.client.common.richtext.listeners;

import org.eclipse.swt.widgets.Listener;

/**
 * Listener to the {@link RichTextBox}, to handle basic frame activity.
 */
public interface IRichTextOleFrameListener extends Listener {

    /**
     * @see org.eclipse.swt.SWT
     * @return Definition of the event.
     */
    int getSWTEventId();
}
