package de.vw.exam.client.utilities.util.rcp;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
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
	 * @param workbench Workbench whose help system is used
	 * @param control Control of the page; nothing happens for null
	 * @param page Page the help is for
	 */
	public static void setExamHelp(IWorkbench workbench, Control control, IDialogPage page) {
		if (control == null) {
			// A page whose control is not created yet has nothing to attach help to.
			return;
		}
		Class<?> pageClass = page.getClass();
		// The page class must be loaded from a bundle; FrameworkUtil finds no bundle otherwise.
		workbench.getHelpSystem().setHelp(control,
				FrameworkUtil.getBundle(pageClass).getSymbolicName() + "." + pageClass.getSimpleName()); //$NON-NLS-1$
	}
}
