/*
 * Tests the editor's drag-and-drop and link handling without a real drag. drop puts an element
 * into the LocalSelectionTransfer and calls the editor's drop listeners directly, and click sends
 * a MouseUp at a character offset. The assertions then read the composite's plain text, the
 * workbench's active perspective and the model browser's selection. Both tests share the
 * LocalSelectionTransfer singleton, so each clears its selection in finally. The first test also
 * switches the window back to the example perspective so that later tests start from the same
 * page.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PlaceholderTO;
import de.vw.exam.shared.ws1.types.NameTO;

import java.lang.reflect.Constructor;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/** Job 8: a placeholder dropped on an editor becomes a link; clicking it shows the placeholder in the model browser. */
class LinkDropTest {

	/**
	 * The perspective the first test restores in finally, so the click's perspective switch does
	 * not carry over into tests that run after it.
	 */
	private static final String EXAMPLE_PERSPECTIVE = "de.exam.common.richtext.example.perspective";
	/**
	 * Ids the click on the link must lead to: the active perspective is compared to MODELER, and
	 * MODEL_BROWSER is looked up on that page.
	 */
	private static final String MODELER = "perspective.modeler.nonRestricted";
	private static final String MODEL_BROWSER = "view.modeler.modelbrowser.nonRestricted";

	@Test
	void droppedPlaceholderBecomesLinkThatShowsItInTheModelBrowser() throws Exception {
		Shell shell = HostTestSupport.shell();
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getWorkbenchWindows()[0];
		try {
			// The shell is laid out and its pending events handled before the editor is used, so
			// the editor has its size and position when toDisplay and getLocationAtOffset are
			// called on it.
			RichTextCompositeWithoutToolBar composite = new RichTextCompositeWithoutToolBar(shell, new GridData());
			shell.layout(true, true);
			HostTestSupport.spin();
			StyledText text = HostTestSupport.editor(composite);

			drop(text, new PlaceholderTO("1002", new NameTO("Contract")));
			// The dropped placeholder shows as its name, a hash and its id: Contract and 1002 give
			// Contract#1002.
			assertEquals("Contract#1002", composite.getPlainText());

			// Offset 3 lies inside the 13 characters of Contract#1002, so the click lands on the
			// link; spin then handles the events the click left pending before the workbench is
			// checked.
			click(text, 3);
			HostTestSupport.spin();

			assertEquals(MODELER, window.getActivePage().getPerspective().getId());
			IViewPart view = window.getActivePage().findView(MODEL_BROWSER);
			assertNotNull(view, "model browser shown");
			IStructuredSelection selection = (IStructuredSelection) view.getSite().getSelectionProvider().getSelection();
			// The model browser's selection must hold the dropped placeholder, identified by its
			// id.
			assertEquals("1002", ((ModelElementTO) selection.getFirstElement()).getId());
		}
		finally {
			// Cleared in finally, so a failing assertion still leaves no selection behind for the
			// next drop.
			LocalSelectionTransfer.getTransfer().setSelection(null);
			shell.dispose();
			workbench.showPerspective(EXAMPLE_PERSPECTIVE, window);
			HostTestSupport.spin();
		}
	}

	@Test
	void dropOfNoPlaceholderInsertsNothing() throws Exception {
		Shell shell = HostTestSupport.shell();
		try {
			RichTextCompositeWithoutToolBar composite = new RichTextCompositeWithoutToolBar(shell, new GridData());
			shell.layout(true, true);
			StyledText text = HostTestSupport.editor(composite);
			// A String and a null selection both reach the listeners, but neither is a
			// placeholder, so the editor must stay empty.
			drop(text, "no placeholder");
			drop(text, null);
			assertEquals("", composite.getPlainText());
		}
		finally {
			LocalSelectionTransfer.getTransfer().setSelection(null);
			shell.dispose();
		}
	}

	/**
	 * Drops what a drag from the model browser carries at the editor's start: sets the LocalSelectionTransfer's
	 * selection (null for none) and calls the editor's drop target listeners (the stand-in's, which fire DragDrop) as SWT does on a
	 * drop. SWT's DNDEvent is package private, so it is made by reflection.
	 */
	static void drop(StyledText text, Object element) throws Exception {
		LocalSelectionTransfer.getTransfer().setSelection(
				element == null ? null : new StructuredSelection(element));
		DropTarget target = (DropTarget) text.getData(DND.DROP_TARGET_KEY);
		// DNDEvent is loaded through SWT's own class loader; setAccessible opens its non-public
		// constructor.
		Class<?> dndEventClass = Class.forName("org.eclipse.swt.dnd.DNDEvent", true, DropTarget.class.getClassLoader());
		Constructor<?> newDndEvent = dndEventClass.getDeclaredConstructor();
		newDndEvent.setAccessible(true);
		Event e = (Event) newDndEvent.newInstance();
		e.widget = target;
		e.display = text.getDisplay();
		// Point (2, 2) of the editor is turned into display coordinates, the form SWT's drop
		// events carry, so the drop lands at the editor's start.
		Point p = text.toDisplay(2, 2);
		e.x = p.x;
		e.y = p.y;
		// DROP_COPY is the operation the listeners see as the one chosen.
		e.detail = DND.DROP_COPY;
		// DropTargetEvent's public constructor takes a DNDEvent, so it is looked up with the
		// reflected class as its parameter type.
		DropTargetEvent event = DropTargetEvent.class.getConstructor(dndEventClass).newInstance(e);
		// Every registered drop listener gets the same event object, in the order getDropListeners
		// returns them.
		for (DropTargetListener listener : target.getDropListeners()) {
			listener.drop(event);
		}
	}

	/** Clicks (button 1 released) on the character at offset. */
	static void click(StyledText text, int offset) {
		// getLocationAtOffset gives the character's top left in the editor's own coordinates; one
		// pixel right and half a line down puts the click inside it, so a line height of 16 adds
		// 8.
		Point p = text.getLocationAtOffset(offset);
		Event up = new Event();
		up.button = 1;
		up.x = p.x + 1;
		up.y = p.y + text.getLineHeight(offset) / 2;
		// Only MouseUp is sent, with button 1, and no MouseDown comes before it.
		text.notifyListeners(SWT.MouseUp, up);
	}
}
