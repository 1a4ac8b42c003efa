package de.vw.exam.client.common.richtext.typedid;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextToolBar;

import org.eclipse.swt.widgets.Composite;

/**
 * this is the toolbar that should support typed ids
 */
public abstract class RichTextToolBarWithTypedId extends RichTextToolBar {

    /**
     * @param richText relate rich text
     * @param parent the parent container
     */
    public RichTextToolBarWithTypedId(RichTextBoxComposite richText, Composite parent) {
        super(richText, parent);
    }

    /**
     * The typed-ID button comes after all standard toolbar items.
     */
    @Override
    protected void createItems() {
        super.createItems();
        // getTypedIdAction is called once, while the items are being created.
        addImageToolItem(getTypedIdAction());
    }

    /**
     * get the new action for the new typed id
     *
     * @return action
     */
    protected abstract TypedIdAction getTypedIdAction();

}
