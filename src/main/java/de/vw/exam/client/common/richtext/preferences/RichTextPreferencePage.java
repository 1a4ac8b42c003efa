/*
 * Builds a two-column preference page where the user picks the default rich text font from the
 * system fonts and enters a size limited to the font size action's range. Both values go to the
 * plug-in store under the keys the preference constants read. The workbench passed to init is kept
 * for the help hookup at the end of field creation.
 */
package de.vw.exam.client.common.richtext.preferences;

import de.vw.exam.client.common.richtext.actions.FontSizeAction;
import de.vw.exam.client.common.richtext.internal.RichTextPlugin;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.client.utilities.util.util.FontTools;

import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the font of rich text controls.
 */
public class RichTextPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    /**
     * Set by init and used only to attach help to the page control.
     */
    private IWorkbench workbench;

    /**
     * Constructor.
     */
    public RichTextPreferencePage() {
        super(GRID);
        // Without this the field editors would load and store values in a store other than the
        // plug-in's.
        setPreferenceStore(RichTextPlugin.getPlugin().getPreferenceStore());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createFieldEditors() {
        // Each font becomes a combo row whose label and stored value are the same name, e.g.
        // {"Arial", "Arial"}; the array is sized to the font count, so no row is left empty.
        String[] fontNames = FontTools.getSystemFontNames(false);

        String[][] nameToValues = new String[fontNames.length][2];
        int count = 0;
        for (String fontName : fontNames) {
            nameToValues[count][0] = fontName;
            nameToValues[count][1] = fontName;
            count++;
        }

        Composite parent = getFieldEditorParent();

        Label label = new Label(parent, SWT.NONE);
        label.setText("Preferences for text in Rich Text controls. Affects wizards,\nproperty pages and step texts on SequenceDiagrams.");
        // Spans both columns so the label sits on its own row above the editors.
        label.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false, 2, 1));

        addField(new ComboFieldEditor(RichTextPreferenceConstants.DEFAULT_FONT_NAME_KEY,
                "Font:", nameToValues, parent));

        IntegerFieldEditor sizeEditor = new IntegerFieldEditor(RichTextPreferenceConstants.DEFAULT_FONT_SIZE_KEY,
                "Font size:", parent);
        // Sizes outside this range make the editor invalid, so they are not stored.
        sizeEditor.setValidRange(FontSizeAction.SIZE_MIN, FontSizeAction.SIZE_MAX);
        addField(sizeEditor);

        // Two columns fit each editor's label and control pair and the label's two-column span;
        // margins are 5 pixels each side.
        parent.setLayout(createLayout(2, 5, 5, 5, 5));

        RCPTools.setExamHelp(workbench, getControl(), this);
    }

    /**
     * {@inheritDoc}
     */
    public void init(IWorkbench wb) {
        this.workbench = wb;
    }

    /**
     * Create a grid layout with the given number of columns and margins.
     */
    private static GridLayout createLayout(int numOfColumns, int top, int bottom, int left, int right) {
        // false lets the columns differ in width.
        GridLayout layout = new GridLayout(numOfColumns, false);
        layout.marginTop = top;
        layout.marginBottom = bottom;
        layout.marginLeft = left;
        layout.marginRight = right;
        return layout;
    }
}
