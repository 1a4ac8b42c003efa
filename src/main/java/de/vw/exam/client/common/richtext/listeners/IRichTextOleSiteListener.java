package de.vw.exam.client.common.richtext.listeners;

import org.eclipse.swt.ole.win32.OleListener;

/**
 * Listener to the {@link RichTextBox}, to handle control-specific events.
 */
public interface IRichTextOleSiteListener extends OleListener {

    /**
     * @see RichTextBoxEvents
     * @return Definition of the event.
     */
    int getOleEventId();
}
