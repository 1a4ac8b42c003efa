package de.vw.exam.client.common.richtext.typedid;

import de.vw.exam.client.common.richtext.RichTextCompositeWithToolBar;
import de.vw.exam.client.common.richtext.RichTextToolBar;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * a custom composite holding a Richtext with toolbar for typedID
 */
public abstract class RichTextCompositeWithToolBarAndTypedId extends RichTextCompositeWithToolBar {

    /**
     * create multiline composite with button panel to the right or bottom
     *
     * @param parent parent composite
     * @param layoutData prescribed layout data
     */
    public RichTextCompositeWithToolBarAndTypedId(Composite parent, GridData layoutData) {
        // Both constructors only pass their arguments on; the typed-ID tool item is added when the
        // toolbar is created.
        super(parent, layoutData);
    }

    /**
     * create composite with button panel to the right (oder bottom if not multiline)
     *
     * @param parent parent composite
     * @param style SWT flags
     */
    public RichTextCompositeWithToolBarAndTypedId(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * The toolbar is a RichTextToolBarWithTypedId whose action is taken from this composite, so
     * subclasses choose the action.
     */
    @Override
    protected RichTextToolBar newRichTextToolBar() {
        // The composite is both the rich text and the parent of the toolbar.
        return new RichTextToolBarWithTypedId(this, this) {
            @Override
            protected TypedIdAction getTypedIdAction() {
                // Each request for the toolbar's action goes to this composite's abstract
                // getTypedIdAction.
                return RichTextCompositeWithToolBarAndTypedId.this.getTypedIdAction();
            }
        };
    }

    /**
     * get the new action for the new typed id
     *
     * @return action
     */
    protected abstract TypedIdAction getTypedIdAction();

}
