package de.vw.exam.client.common.richtext.typedid;

import de.vw.exam.client.common.richtext.RichTextCompositeWithToolBar;
import de.vw.exam.client.common.richtext.RichTextDialog;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Helper class for creating a modal dialog containing a RichTextBox with toolbar and additional Actions for typedId
 */
public abstract class RichTextDialogWithTypedId extends RichTextDialog {

    /**
     * constructor
     *
     * @param title "windows"title of Dialog
     * @param initText initial text of Dialog
     */
    public RichTextDialogWithTypedId(String title, String initText) {
        super(title, initText);
    }

    /**
     * constructor
     *
     * @param initText initial text of Dialog
     */
    public RichTextDialogWithTypedId(String initText) {
        super(initText);
    }

    /**
     * The dialog uses the typed-ID composite, whose action comes from this dialog's
     * getTypedIdAction.
     */
    @Override
    protected RichTextCompositeWithToolBar newRichTextCompositeWithToolBar(Composite dialogAreaComposite, GridData gd) {
        return new RichTextCompositeWithToolBarAndTypedId(dialogAreaComposite, gd) {

            @Override
            protected TypedIdAction getTypedIdAction() {
                return RichTextDialogWithTypedId.this.getTypedIdAction();
            }
        };
    }

    /**
     * get the new action for the new typed id
     *
     * @return action
     */
    protected abstract TypedIdAction getTypedIdAction();

    /**
     * The covariant return type relies on returnObjectAfterClose below producing an
     * ExpandedReferencingStringTO.
     */
    @Override
    public ExpandedReferencingStringTO launch(Object newInputObject) {
        return (ExpandedReferencingStringTO) super.launch(newInputObject);
    }

    /**
     * The closing result is taken as the stored text string and turned into a reference string.
     */
    @Override
    protected Object returnObjectAfterClose() {
        // The cast throws ClassCastException if the superclass returns anything other than a
        // String.
        return TypedIdUtil.convertDbTextToRefString((String) super.returnObjectAfterClose(), null);
    }

}
