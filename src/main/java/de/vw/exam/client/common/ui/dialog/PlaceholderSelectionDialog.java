package de.vw.exam.client.common.ui.dialog;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PlaceholderTO;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog selecting placeholders by their ids.
 */
public class PlaceholderSelectionDialog extends ElementReferenceListDialog {

	/**
	 * @param multi {@code true} for any number of placeholders, {@code false} for one at most
	 */
	public PlaceholderSelectionDialog(boolean multi) {
		super(multi);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Set after the superclass call so this title replaces any text the superclass gives the
		// shell.
		newShell.setText("Select Placeholders"); //$NON-NLS-1$
	}

	/**
	 * @return A placeholder of the id, without a name
	 */
	@Override
	protected ModelElementTO createElement(String id) {
		// No name, because the dialog only knows the id that was entered.
		return new PlaceholderTO(id, null);
	}
}
