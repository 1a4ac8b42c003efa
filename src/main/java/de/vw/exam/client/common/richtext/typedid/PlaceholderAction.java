package de.vw.exam.client.common.richtext.typedid;

import de.vw.exam.client.common.ui.dialog.ElementReferenceListDialog;
import de.vw.exam.client.common.ui.dialog.PlaceholderSelectionDialog;

/**
 * The Action for the RichTextBox control to insert references of links to UML elements
 */
public class PlaceholderAction extends TypedIdAction {

    /**
     * the only constructor for this class
     */
    public PlaceholderAction() {
        // A placeholder action has no filter entries, so null is passed to TypedIdAction.
        super(null);
    }

    /**
     * The dialog is a placeholder selection dialog instead of the plain UML element list.
     */
    @Override
    protected ElementReferenceListDialog newUmlEntityReferenceListDialog() {
        // A new dialog is made on every call; the action keeps no instance between runs.
        return new PlaceholderSelectionDialog(true);
    }
}
