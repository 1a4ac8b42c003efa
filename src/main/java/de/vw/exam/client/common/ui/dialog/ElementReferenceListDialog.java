package de.vw.exam.client.common.ui.dialog;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;
import de.vw.exam.shared.ws1.types.NameTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog editing a list of element references: it starts with the given elements, an element is
 * added by entering its id and removed by selecting it. Subclasses decide which element an id
 * names.
 */
public abstract class ElementReferenceListDialog extends EditDialog {

	/** {@code true} if the list may hold more than one element. */
	private final boolean multi;

	/** The elements of the list. */
	private final List<ModelElementTO> elements = new ArrayList<ModelElementTO>();

	/** The list after OK. */
	private List<ModelElementTO> result;

	private org.eclipse.swt.widgets.List listControl;

	private Text idText;

	/**
	 * @param multi {@code true} for any number of elements, {@code false} for one at most
	 */
	protected ElementReferenceListDialog(boolean multi) {
		this.multi = multi;
	}

	/**
	 * Open the dialog modally.
	 * 
	 * @param initialList Elements the list starts with, may be null; with one element at most, only
	 *            the first is taken
	 * @return The edited list after OK, null after Cancel
	 */
	@SuppressWarnings("unchecked")
	public List<ModelElementTO> launch(List<ModelElementTO> initialList) {
		// The cast holds because returnObjectAfterClose returns the list built in okPressed, or
		// null.
		return (List<ModelElementTO>) super.launch(initialList);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Element References"); //$NON-NLS-1$
	}

	@Override
	protected void createDialogContents(Composite dialogAreaComposite) {
		Composite composite = new Composite(dialogAreaComposite, SWT.NONE);
		// Four columns: the list spans all four, and the label, id field, Add and Remove share the
		// row below.
		composite.setLayout(new GridLayout(4, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		listControl = new org.eclipse.swt.widgets.List(composite,
				SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | (multi ? SWT.MULTI : SWT.SINGLE));
		listControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));

		Label label = new Label(composite, SWT.NONE);
		label.setText("Id:"); //$NON-NLS-1$
		idText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		idText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Button addButton = new Button(composite, SWT.PUSH);
		addButton.setText("Add"); //$NON-NLS-1$
		addButton.addListener(SWT.Selection, e -> addElement());

		Button removeButton = new Button(composite, SWT.PUSH);
		removeButton.setText("Remove"); //$NON-NLS-1$
		removeButton.addListener(SWT.Selection, e -> removeSelectedElements());

		// Rebuilt from the input each time the contents are created, so a reopened dialog starts
		// from the input again.
		elements.clear();
		if (getInput() instanceof List<?>) {
			for (Object o : (List<?>) getInput()) {
				// Entries that are not ModelElementTO are skipped; with one element at most, only
				// the first one found is kept.
				if (o instanceof ModelElementTO && (multi || elements.isEmpty())) {
					elements.add((ModelElementTO) o);
				}
			}
		}
		refreshList();
	}

	/**
	 * Add the element of the entered id; a wrong id or one already in the list is refused with a
	 * message. With one element at most, the new element replaces the old one.
	 */
	private void addElement() {
		String id = idText.getText().trim();
		// An id that IdUtil.asVAL maps to 0 is refused.
		if (IdUtil.asVAL(id) == 0L) {
			MessageDialog.openError(getShell(), "Invalid Id", "\"" + id + "\" is not a valid id."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return;
		}
		ModelElementTO element = createElement(id);
		for (ModelElementTO e : elements) {
			// A duplicate has the same kind and the same id string as the trimmed entry; kinds are
			// compared by identity.
			if (e.getKind() == element.getKind() && id.equals(e.getId())) {
				MessageDialog.openInformation(getShell(), "Id in List", "\"" + id + "\" is already in the list."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return;
			}
		}
		// With one element at most, the new element replaces the old one.
		if (!multi) {
			elements.clear();
		}
		elements.add(element);
		idText.setText(""); //$NON-NLS-1$
		refreshList();
	}

	/**
	 * Remove the selected elements.
	 */
	private void removeSelectedElements() {
		int[] indices = listControl.getSelectionIndices();
		// Removes from the last selected index backwards so earlier indices don't shift; for
		// example, indices 1 and 3 remove 3 first, then 1.
		for (int i = indices.length - 1; i >= 0; i--) {
			elements.remove(indices[i]);
		}
		refreshList();
	}

	/**
	 * Show the elements in the list control.
	 */
	private void refreshList() {
		// Items stay index-aligned with elements, which removal by selection index relies on.
		String[] items = new String[elements.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = getLabel(elements.get(i));
		}
		listControl.setItems(items);
	}

	/**
	 * @return "name (kind id)", or "kind id" for an element without a name
	 */
	private static String getLabel(ModelElementTO element) {
		// For example, "Customer (kind 1001)", where kind is the text of getKind().
		String ref = element.getKind() + " " + element.getId(); //$NON-NLS-1$
		NameTO name = element.getName();
		if (name == null || name.getDisplayText() == null || name.getDisplayText().isEmpty()) {
			return ref;
		}
		return name.getDisplayText() + " (" + ref + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @param id Valid id entered by the user
	 * @return The element the id names
	 */
	protected abstract ModelElementTO createElement(String id);

	@Override
	protected void okPressed() {
		// A copy, so the result keeps what was in the list at OK; after Cancel it stays null.
		result = new ArrayList<ModelElementTO>(elements);
		super.okPressed();
	}

	@Override
	protected Object returnObjectAfterClose() {
		return result;
	}

	/**
	 * The dialog keeps no settings between runs.
	 */
	@Override
	protected void loadIndividualSettings() {
	}

	/**
	 * The dialog keeps no settings between runs.
	 */
	@Override
	protected void saveIndividualSettings() {
	}
}
