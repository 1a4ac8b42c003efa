package de.vw.exam.client.common.richtext.typedid;

import de.vw.exam.client.common.richtext.RichTextBoxComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.actions.IRichTextImageAction;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.common.richtext.properties.RichTextPropertyConstants;
import de.vw.exam.client.common.ui.dialog.ElementReferenceListDialog;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Richtext action for inserting typedId
 */
public abstract class TypedIdAction implements IRichTextImageAction {

    /** collection of UML entities to be filtered */
    protected Collection<ModelElementTO> filterEntries;

    /**
     * the only constructor for this class
     *
     * @param filterEntries collection of UML entities to be filtered
     */
    public TypedIdAction(Collection<ModelElementTO> filterEntries) {
        this.filterEntries = filterEntries;
    }

    @Override
    public Image getActiveImage() {
        return ImageHelper.getImage(ImageConstants.INSERT_TYPEDID);
    }

    @Override
    public Image getDeactiveImage() {
        return ImageHelper.getImage(ImageConstants.INSERT_TYPEDID);
    }

    @Override
    public boolean getSelectionStatus(RichTextBoxComposite richText) {
        return false;
    }

    @Override
    public boolean getEnableStatus(RichTextBoxComposite richText) {
        return true;
    }

    @Override
    public int getStyle() {
        return SWT.PUSH;
    }

    @Override
    public String getToolTipText() {
        return "Insert TypedId Link";
    }

    /**
     * The new text is built as RTF in the control, copied to the clipboard, then the old content
     * is put back and the copy pasted in, so the formatting is kept. The clipboard is overwritten
     * as a side effect.
     */
    @Override
    public void run(RichTextBoxComposite richText) {
        OleAutomation oa = richText.getOleAutomation();
        // Selection start, content and font are read before the dialog opens, because the control
        // is later overwritten.
        int selectionStart = RichTextUtil.getSelectionStart(oa);
        String oldRTF = RichTextUtil.getRtf(oa);
        String fontName = RichTextUtil.getFontName(oa);
        Float fontSize = RichTextUtil.getFontSize(oa);
        List<ModelElementTO> initList = new ArrayList<ModelElementTO>();
        // include the previously selected objects in the initial list if it contains typedId
        String selectedText = getSelectedRtf(oa);
        int replacedLength = 0;
        // Selected text containing "@" is taken as having typed IDs, and those elements are
        // preselected in the dialog; the chosen references then replace that selection.
        if (selectedText != null && selectedText.contains("@")) {
            List<BrowserElementTO> refObjs = TypedIdUtil.getReferencedElements(selectedText, null);
            initList.addAll(refObjs);
            replacedLength = RichTextUtil.getSelectionLength(oa);
        }
        ElementReferenceListDialog ld = newUmlEntityReferenceListDialog();
        List<ModelElementTO> newList = ld.launch(initList);
        // Cancel (null) or an empty choice leaves the control unchanged.
        if (newList == null) {
            return;
        }
        if (newList.isEmpty()) {
            return;
        }
        String newValue = TypedIdUtil.getDatabaseText(newList);
        int intSize = 0;
        // Without a font size, 0 is passed. Otherwise the size is rounded, e.g. 10.5 becomes 11.
        if (fontSize != null) {
            intSize = Math.round(fontSize.floatValue());
        }

        String tmpRTF = RichTextUtil.getRichText(newValue, fontName, intSize);
        // This replaces the whole content for now; oldRTF is written back below.
        RichTextUtil.setRtf(oa, tmpRTF);
        int newLength = RichTextUtil.getTextLength(oa);
        RichTextUtil.setSelection(oa, 0, newLength);
        // copy the selection to the clipboard
        RichTextUtil.copy(oa);
        // restore the text as it was before inserting the typedId
        RichTextUtil.setRtf(oa, oldRTF);
        // The paste replaces the selected typed IDs, or inserts at the old start when there were
        // none.
        RichTextUtil.setSelection(oa, selectionStart, replacedLength);
        // paste at the initial position
        RichTextUtil.paste(oa);
    }

    /**
     * @return the related ElementReferenceListDialog
     */
    protected abstract ElementReferenceListDialog newUmlEntityReferenceListDialog();


    /**
     * @param auto the RTF control
     * @return the selected RTF
     */
    protected String getSelectedRtf(OleAutomation auto) {
        // An SWTException from reading the property is treated as no selection and gives null.
        try {
            Variant value = RichTextProperties.getPropertyValue(auto, RichTextPropertyConstants.SELECTED_RTF);
            if (value == null) {
                return null;
            }
            return value.getString();
        } catch (SWTException e) {
            return null;
        }
    }

}
