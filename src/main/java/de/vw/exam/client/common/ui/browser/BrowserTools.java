package de.vw.exam.client.common.ui.browser;

import de.vw.exam.client.utilities.util.log.Logger;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Shows elements in the model browser views of the workbench.
 */
public class BrowserTools {

	/** Logger for failures to show a view. */
	private static final Logger LOG = new Logger(BrowserTools.class.getName());

	private BrowserTools() {
	}

	/**
	 * Show the perspective in the active workbench window, show the view in it and select the
	 * element there. The view receives the element if it is (or adapts to) an
	 * {@link ISetSelectionTarget}. Must be called on the UI thread.
	 * 
	 * @param perspectiveId Id of the perspective
	 * @param viewId Id of the view
	 * @param element Element to show
	 * @return {@code true} if the view was shown and received the element
	 */
	public static boolean showInBrowser(String perspectiveId, String viewId, BrowserElementTO element) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		try {
			// Switches to the perspective in the active window or opens it there; failures throw
			// WorkbenchException.
			IWorkbenchPage page = workbench.showPerspective(perspectiveId, workbench.getActiveWorkbenchWindow());
			// Opens or activates the view; its PartInitException is a WorkbenchException and is
			// caught below.
			IViewPart view = page.showView(viewId);
			// Gives the view itself if it implements the interface, otherwise its adapter, or
			// null.
			ISetSelectionTarget target = Adapters.adapt(view, ISetSelectionTarget.class);
			if (target == null) {
				LOG.error("View " + viewId + " cannot select elements"); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
			// The selection holds just the one element.
			target.selectReveal(new StructuredSelection(element));
			return true;
		} catch (WorkbenchException e) {
			LOG.error("Unable to show " + viewId + " in " + perspectiveId, e); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
	}
}
