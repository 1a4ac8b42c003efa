/*
 * Shows placeholder model elements in a single-selection list and lets them be dragged to rich
 * text editors. The list's selection is published as the site's selection and, through
 * LocalSelectionTransfer, as the drag data. selectReveal takes an element from outside, reuses the
 * listed element with the same id or appends the new one, then selects and reveals it. The
 * elements list is both the viewer's input and what selectReveal searches and extends, so appended
 * elements appear after a refresh.
 */
package de.vw.exam.client.richtext.example;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PlaceholderTO;
import de.vw.exam.shared.ws1.types.NameTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 * Stand-in for the client application's model browser: lists a few placeholders, shows (selects) the element that
 * is handed to it, and lets a placeholder be dragged onto a rich text editor.
 */
public class ModelBrowserView extends ViewPart implements ISetSelectionTarget {
	public static final String ID = "view.modeler.modelbrowser.nonRestricted";

	/**
	 * Wrapped in an ArrayList because List.of is immutable and selectReveal appends to this list.
	 */
	private final List<ModelElementTO> elements = new ArrayList<ModelElementTO>(List.of(
			new PlaceholderTO("1001", new NameTO("Customer")),
			new PlaceholderTO("1002", new NameTO("Contract")),
			new PlaceholderTO("1003", new NameTO("Invoice"))));

	private ListViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		viewer = new ListViewer(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(LabelProvider.createTextProvider(e -> {
			ModelElementTO to = (ModelElementTO) e;
			// Shows the display name, or "Placeholder" when the element has no name, then the id,
			// e.g. "Customer #1001".
			return (to.getName() == null ? "Placeholder" : to.getName().getDisplayText()) + " #" + to.getId();
		}));
		viewer.setInput(elements);
		// Registering the viewer makes its selection visible to the workbench's selection
		// listeners.
		getSite().setSelectionProvider(viewer);
		// Copy and link drops are offered; the data travels as a selection inside the local JVM,
		// not as serialized bytes.
		viewer.addDragSupport(DND.DROP_COPY | DND.DROP_LINK, new Transfer[] {LocalSelectionTransfer.getTransfer()},
				new DragSourceAdapter() {
					@Override
					public void dragStart(DragSourceEvent event) {
						// The transfer keeps the selection from drag start until a drop target
						// asks for it.
						LocalSelectionTransfer.getTransfer().setSelection(viewer.getSelection());
					}

					@Override
					public void dragSetData(DragSourceEvent event) {
						// The data is the same selection object that dragStart stored.
						event.data = LocalSelectionTransfer.getTransfer().getSelection();
					}
				});
	}

	@Override
	public void selectReveal(ISelection selection) {
		// Only the first element counts; if it is not a model element the call changes nothing.
		Object first = ((IStructuredSelection) selection).getFirstElement();
		if (!(first instanceof ModelElementTO)) {
			return;
		}
		ModelElementTO shown = (ModelElementTO) first;
		// Replaces the incoming element with the listed one of the same id, so selection matches
		// the viewer's own instance; with several matches the last one wins.
		for (ModelElementTO element : elements) {
			if (element.getId().equals(shown.getId())) {
				shown = element;
			}
		}
		// An element with an unknown id is appended, and the refresh makes it appear in the list.
		if (!elements.contains(shown)) {
			elements.add(shown);
			viewer.refresh();
		}
		// true makes the viewer scroll the selected element into view.
		viewer.setSelection(new StructuredSelection(shown), true);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
