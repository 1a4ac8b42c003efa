package de.vw.exam.client.utilities.util.rcp;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Helpers for the RCP workbench.
 */
public class RCPTools {

	private RCPTools() {
	}

	/**
	 * Set the help context of a page's control. The context id is the symbolic name of the bundle
	 * holding the page class and the class's simple name, e.g.
	 * {@code de.exam.common.richtext.RichTextPreferencePage}.
	 * 
	 * @param workbench Workbench whose help system is used; null for the running workbench
	 * @param control Control of the page; nothing happens for null
	 * @param page Page the help is for
	 */
	public static void setExamHelp(IWorkbench workbench, Control control, IDialogPage page) {
		if (control == null || control.isDisposed() || page == null) {
			return;
		}
		IWorkbench wb = workbench;
		if (wb == null) {
			if (!PlatformUI.isWorkbenchRunning()) {
				return;
			}
			wb = PlatformUI.getWorkbench();
		}
		wb.getHelpSystem().setHelp(control, getHelpContextId(page));
	}

	/**
	 * @return Help context id of the page
	 */
	private static String getHelpContextId(IDialogPage page) {
		Class<?> pageClass = page.getClass();
		Bundle bundle = FrameworkUtil.getBundle(pageClass);
		if (bundle == null) {
			return pageClass.getName();
		}
		return bundle.getSymbolicName() + "." + pageClass.getSimpleName(); //$NON-NLS-1$
	}
}
