/*
 * Builds a view that drives the rich text plug-in's widgets and dialogs as a client would.
 * createPartControl lays out, top to bottom, a button row, the main editor (optionally loaded from
 * the file named by richtext.input), a relayoutable and a read-only composite, a two-column table
 * and a read-only output text. Every button handler works on the main editor's RTF and reports
 * what came back through show, which writes both to standard output and to the output text. The
 * table's rows are string arrays that the cell editors change in place. The view also serves as
 * the IRichTextEditorPart handed to RichTextCellEditor, supplying composites through
 * getRtComposite.
 */
package de.vw.exam.client.richtext.example;

import de.vw.exam.client.common.richtext.HtmlRtfConverter;
import de.vw.exam.client.common.richtext.IRichTextEditorPart;
import de.vw.exam.client.common.richtext.ReadOnlyRichTextComposite;
import de.vw.exam.client.common.richtext.RelayoutableRichTextComposite;
import de.vw.exam.client.common.richtext.RichTextCellEditor;
import de.vw.exam.client.common.richtext.RichTextCompositeWithToolBar;
import de.vw.exam.client.common.richtext.RichTextDialog;
import de.vw.exam.client.common.richtext.RichTextInlineCellEditor;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.richtext.typedid.PlaceholderAction;
import de.vw.exam.client.common.richtext.typedid.RichTextDialogWithTypedId;
import de.vw.exam.client.common.richtext.typedid.TypedIdAction;
import de.vw.exam.client.common.richtext.update.UpdateRichTextJob;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.FrameworkUtil;

/**
 * The example view: uses the plug-in as a client plug-in does. An editor with toolbar (on the file named at the
 * start), a relayoutable and a read-only composite, a table edited with both cell editors, and buttons that open
 * the dialogs, convert to HTML and back, and schedule the update job; what they return is shown below.
 */
public class ExampleView extends ViewPart implements IRichTextEditorPart {
	public static final String ID = "de.exam.common.richtext.example.view";

	/**
	 * The main editor; the dialog, HTML and focus actions all read or replace its RTF.
	 */
	private RichTextCompositeWithToolBar editor;
	/**
	 * Kept as a field because the editing support and getRtComposite need its Table after
	 * createPartControl.
	 */
	private TableViewer table;
	private Text output;

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		Composite buttons = new Composite(parent, SWT.NONE);
		buttons.setLayout(new RowLayout());
		// Each button runs its handler on the UI thread when it is selected.
		button(buttons, "Rich Text Dialog...", this::openDialog);
		button(buttons, "Typed Id Dialog...", this::openTypedIdDialog);
		button(buttons, "HTML Round Trip", this::convertHtml);
		button(buttons, "Update Rich Text", this::scheduleUpdate);

		editor = new RichTextCompositeWithToolBar(parent, fill(200));
		// Set by the launcher to the absolute path of a file given on its command line; without it
		// the editor starts empty.
		String input = FrameworkUtil.getBundle(getClass()).getBundleContext().getProperty("richtext.input");
		if (input != null) {
			try {
				// The whole file is read and decoded as UTF-8, then handed to setRtf as one
				// string.
				editor.setRtf(new String(Files.readAllBytes(Path.of(input)), StandardCharsets.UTF_8));
			}
			catch (IOException e) {
				show("Cannot read " + input + ": " + e);
			}
		}
		new Label(parent, SWT.NONE).setText("Relayoutable (toolbar while focused):");
		// Not kept in a field: it only demonstrates the toolbar that appears while the composite
		// is focused.
		new RelayoutableRichTextComposite(parent, fill(60));
		new Label(parent, SWT.NONE).setText("Read only:");
		new ReadOnlyRichTextComposite(parent, fill(40)).setRtf("This text cannot be changed.");
		createTable(parent);
		output = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		output.setLayoutData(fill(80));
	}

	/** The rich text composites report no size of their own, so they take the space they grab. */
	private static GridData fill(int height) {
		// Filling and grabbing in both directions lets the composite take the free space, while
		// heightHint and minimumHeight together set its height, e.g. fill(200) asks for 200 pixels
		// and never goes below that.
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = height;
		data.minimumHeight = height;
		return data;
	}

	private static void button(Composite parent, String text, Runnable action) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.addListener(SWT.Selection, e -> action.run());
	}

	/** Rows of the table: the rich text of the inline column and of the cell editor column. */
	private void createTable(Composite parent) {
		// FULL_SELECTION lets a click anywhere in a row select it, and BORDER frames the table.
		table = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
		table.getTable().setHeaderVisible(true);
		table.getTable().setLinesVisible(true);
		table.getTable().setLayoutData(fill(70));
		table.setContentProvider(ArrayContentProvider.getInstance());
		// Column 0 is edited in place and column 1 through the cell editor that gets this view as
		// its part.
		column("Inline cell editor", 0, new RichTextInlineCellEditor(table.getTable()));
		column("Cell editor", 1, new RichTextCellEditor(table.getTable(), this));
		// The rows are plain mutable arrays: index 0 feeds the inline column and index 1 the cell
		// editor column, and setValue writes edits straight into them.
		table.setInput(List.of(new String[] {"First row", "First cell"}, new String[] {"Second row", "Second cell"}));
	}

	/**
	 * index picks the array slot the column shows and edits, and the same cellEditor instance
	 * serves every row of the column.
	 */
	private void column(String title, final int index, final CellEditor cellEditor) {
		TableViewerColumn column = new TableViewerColumn(table, SWT.NONE);
		column.getColumn().setText(title);
		column.getColumn().setWidth(300);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				String text = ((String[]) element)[index];
				// A null cell shows as empty; any other value shows as the plain text that
				// RichTextUtil extracts, not as raw RTF.
				return text == null ? "" : RichTextUtil.getPlainTextNoException(text);
			}
		});
		column.setEditingSupport(new EditingSupport(table) {
			@Override
			protected CellEditor getCellEditor(Object element) {
				return cellEditor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				// The stored string goes to the cell editor unchanged.
				return ((String[]) element)[index];
			}

			@Override
			protected void setValue(Object element, Object value) {
				((String[]) element)[index] = (String) value;
				// Passing null as the properties refreshes every label of that row, so the edited
				// plain text appears at once.
				table.update(element, null);
			}
		});
	}

	/**
	 * Gives the table a new composite with a fixed, hidden toolbar, because a table row only has
	 * room for the text.
	 */
	@Override
	public RelayoutableRichTextComposite getRtComposite() {
		// a fixed (hidden) toolbar: the table row has room for the text only
		return new RelayoutableRichTextComposite(table.getTable(), new GridData(), true, true);
	}

	private void openDialog() {
		RichTextDialog dialog = new RichTextDialog("Rich Text Dialog", editor.getRtf());
		// The initial text comes from the constructor, so launch gets no input.
		Object result = dialog.launch(null);
		// The editor takes the result only after OK; after Cancel it keeps its text, although the
		// result is still reported below.
		if (dialog.getReturnCode() == Window.OK) {
			editor.setRtf((String) result);
		}
		show("RichTextDialog returned: " + result);
	}

	private void openTypedIdDialog() {
		RichTextDialogWithTypedId dialog = new RichTextDialogWithTypedId("Typed Ids", editor.getRtf()) {
			@Override
			protected TypedIdAction getTypedIdAction() {
				return new PlaceholderAction();
			}
		};
		ExpandedReferencingStringTO result = dialog.launch(null);
		// A null result, as after Cancel, is shown as "null", and no referenced elements are
		// listed.
		show("RichTextDialogWithTypedId returned: " + (result == null ? null : result.getText()));
		if (result != null) {
			// Each element the returned text references is listed with its kind and id.
			for (BrowserElementTO element : result.getReferencedElements()) {
				show("  referenced: " + element.getKind() + " #" + element.getId());
			}
		}
	}

	private void convertHtml() {
		// Converts the editor's RTF to HTML and then converts that HTML back, so the two lines of
		// output can be compared.
		String html = HtmlRtfConverter.convertRtf2Html(editor.getRtf());
		show("HTML: " + html);
		show("RTF from that HTML: " + HtmlRtfConverter.convertHtml2Rtf(html));
	}

	private void scheduleUpdate() {
		UpdateRichTextJob job = new UpdateRichTextJob();
		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				// done can be called off the UI thread, so the report is posted to the display
				// with asyncExec, because show writes to an SWT widget.
				output.getDisplay().asyncExec(() -> show("UpdateRichTextJob: " + event.getResult()));
			}
		});
		// schedule returns at once; the result appears later through the listener above.
		job.schedule();
	}

	private void show(String text) {
		System.out.println(text);
		// append adds at the end, so messages pile up in order of arrival.
		output.append(text + "\n");
	}

	@Override
	public void setFocus() {
		// Focus on the view goes to the main editor.
		editor.setFocus();
	}
}
