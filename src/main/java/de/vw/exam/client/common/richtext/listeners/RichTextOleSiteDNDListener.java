package de.vw.exam.client.common.richtext.listeners;

import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.constants.RichTextBoxEvents;
import de.vw.exam.shared.ws1.base.PlaceholderTO;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleEvent;

/**
 * Listener that is triggered when the user drops an object on the rich text box
 */
public class RichTextOleSiteDNDListener implements IRichTextOleSiteListener {

    /**
     * This is the automation object of the rich text box that dropped links are inserted into.
     */
    private OleAutomation auto;

    public RichTextOleSiteDNDListener(OleAutomation auto) {
        this.auto = auto;
    }

    /**
     * {@inheritDoc}
     */
    public int getOleEventId() {
        return RichTextBoxEvents.DragDrop.getFeature();
    }

    /**
     * {@inheritDoc}
     */
    public void handleEvent(OleEvent event) {
        // The dropped object is read from the JFace local selection transfer, not from the OLE
        // event. A selection that is not structured counts as none.
        ISelection transferred = LocalSelectionTransfer.getTransfer().getSelection();
        IStructuredSelection selection = transferred instanceof IStructuredSelection
                ? (IStructuredSelection) transferred : null;
        if (selection == null) {
            // No selection, nothing to drop
            return;
        }

        Object first = selection.getFirstElement();
        // Empty selections also stop here, because getFirstElement then returns null. Only the
        // first element of a multi-selection is used.
        if (!(first instanceof PlaceholderTO)) {
            // Only placeholders are inserted as links
            return;
        }

        RichTextUtil.insertLink(auto, (PlaceholderTO) first);
    }
}
