package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;
import de.vw.exam.client.common.ui.browser.BrowserTools;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.browser.devel.BrowserTOFactory;

import org.eclipse.swt.ole.win32.OleEvent;

/**
 * Listener that is triggered when the user clicks on a link inside the rich text box.
 */
public class RichTextOleSiteLinkClickedListener implements IRichTextOleSiteListener {

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        return RichTextBoxEvents.LinkClicked.getFeature();
    }

    /**
     * {@inheritDoc}
     */
    public void handleEvent(OleEvent event) {
        // A null id means the link text holds no placeholder id, so the click is ignored.
        String id = RichTextUtil.getIdFromLinkText(event);
        if (id == null) {
            return;
        }

        // Subclasses can override this to react differently, and the id is never null here.
        onLinkClicked(id);

    }

    /**
     * This method gets called if the Placeholder with the given id gets clicked
     * 
     * @param id TO ID of the PlaceholderTO
     */
    protected void onLinkClicked(String id) {
        // The placeholder is opened in the non-restricted model browser. The trailing boolean is
        // passed through unchanged to the factory.
        BrowserElementTO element = BrowserTOFactory.create(ElementKind.PLACEHOLDER, id, true);
        BrowserTools.showInBrowser(
                "perspective.modeler.nonRestricted", "view.modeler.modelbrowser.nonRestricted", element); //$NON-NLS-1$ //$NON-NLS-2$

    }
}
