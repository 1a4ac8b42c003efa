package de.vw.exam.client.common.ui.dialog;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the modal, resizable edit dialogs. {@link #launch(Object)} opens the dialog and gives
 * the edited object after OK.
 */
public abstract class EditDialog extends TrayDialog {

	/** Smallest initial width. */
	private static final int MIN_WIDTH = 800;

	/** Smallest initial height. */
	private static final int MIN_HEIGHT = 400;

	/** Object handed to {@link #launch(Object)}. */
	private Object input;

	/**
	 * Dialog on the active shell of the current display.
	 */
	protected EditDialog() {
		// The parent shell is fixed at construction; with no display or no active shell it is null
		// and the dialog is top-level.
		super(getActiveShell());
	}

	/**
	 * @return Active shell, or null if there is none (or no display on this thread)
	 */
	private static Shell getActiveShell() {
		Display display = Display.getCurrent();
		return display == null ? null : display.getActiveShell();
	}

	/**
	 * Open the dialog modally and wait until it is closed.
	 * 
	 * @param input Object to edit, available through {@link #getInput()}
	 * @return {@link #returnObjectAfterClose()} after OK, null after Cancel
	 */
	public Object launch(Object input) {
		this.input = input;
		// Blocking, so open returns only after the dialog has closed and the return code is known.
		setBlockOnOpen(true);
		if (open() == OK) {
			// Called after close, when the controls are disposed; the result must be captured
			// before then, e.g. in okPressed.
			return returnObjectAfterClose();
		}
		return null;
	}

	/**
	 * @return Object handed to {@link #launch(Object)}
	 */
	protected Object getInput() {
		return input;
	}

	/**
	 * The area holds the contents of the subclass; the individual settings are loaded after them.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createDialogContents(area);
		// Loaded after the contents, so the settings can be applied to the controls.
		loadIndividualSettings();
		return area;
	}

	/**
	 * The individual settings are saved while the controls still exist, after OK and after Cancel.
	 */
	@Override
	public boolean close() {
		// close may run after the shell is gone; settings are saved only while the shell is still
		// alive.
		if (getShell() != null && !getShell().isDisposed()) {
			saveIndividualSettings();
		}
		return super.close();
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Point getInitialSize() {
		Point size = super.getInitialSize();
		// For example, a computed 600 x 300 opens at 800 x 400, and 1000 x 350 opens at 1000 x
		// 400.
		return new Point(Math.max(size.x, MIN_WIDTH), Math.max(size.y, MIN_HEIGHT));
	}

	/**
	 * Create the controls of the dialog.
	 * 
	 * @param dialogAreaComposite Dialog area with a grid layout
	 */
	protected abstract void createDialogContents(Composite dialogAreaComposite);

	/**
	 * Restore the settings of this dialog kept from earlier runs, once the controls exist.
	 */
	protected abstract void loadIndividualSettings();

	/**
	 * Keep the settings of this dialog for later runs, before the controls are disposed.
	 */
	protected abstract void saveIndividualSettings();

	/**
	 * @return The result of the dialog after OK
	 */
	protected abstract Object returnObjectAfterClose();
}
