package de.vw.exam.client.common.richtext;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/** Clicks toolbar items and buttons, and drives modal dialogs so that they always close. */
final class UiDriver {

	private UiDriver() {
	}

	/**
	 * Once the modal dialog titled title is up, runs the steps on its shell; a failure is added to failures, and
	 * the dialog (or, if it never comes up, any modal shell) is closed in any case.
	 */
	static void drive(String title, Consumer<Shell> steps, List<Throwable> failures) {
		// Queued because the caller opens the modal dialog next and blocks; the steps then run
		// from inside its event loop.
		HostTestSupport.later(() -> drive(title, steps, failures, 10));
	}

	private static void drive(String title, Consumer<Shell> steps, List<Throwable> failures, int tries) {
		Shell shell = null;
		// If several visible shells carry the title, the last one returned by getShells is taken.
		for (Shell s : Display.getCurrent().getShells()) {
			if (!s.isDisposed() && s.isVisible() && title.equals(s.getText())) {
				shell = s;
			}
		}
		// Up to 10 further turns of the event loop are waited for the dialog to appear.
		if (shell == null && tries > 0) {
			HostTestSupport.later(() -> drive(title, steps, failures, tries - 1));
			return;
		}
		try {
			if (shell == null) {
				// Thrown inside try so it lands in failures instead of escaping into the event
				// loop.
				throw new AssertionError("No dialog \"" + title + "\"");
			}
			steps.accept(shell);
		}
		catch (Throwable t) {
			failures.add(t);
		}
		finally {
			// The steps may already have closed the dialog, e.g. by pressing OK.
			if (shell != null && !shell.isDisposed()) {
				shell.close();
			}
			else if (shell == null) {
				// Without the dialog, every visible application-modal shell is closed so that the
				// blocked caller returns.
				for (Shell s : Display.getCurrent().getShells()) {
					if (s.isVisible() && (s.getStyle() & SWT.APPLICATION_MODAL) != 0) {
						s.close();
					}
				}
			}
		}
	}

	/** Throws the first failure recorded while a dialog was driven. */
	static void rethrow(List<Throwable> failures) throws Throwable {
		if (!failures.isEmpty()) {
			throw failures.get(0);
		}
	}

	/** @return the first control of the type under parent that the test accepts, or null */
	static <T extends Control> T find(Composite parent, Class<T> type, Predicate<T> test) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Composite c) {
				T found = find(c, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the button labelled text in the shell. */
	static void press(Shell shell, String text) {
		Button button = find(shell, Button.class, b -> text.equals(b.getText()));
		if (button == null) {
			throw new AssertionError("No button " + text);
		}
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** @return the item whose tooltip is the text */
	static ToolItem item(ToolBar toolBar, String toolTip) {
		for (ToolItem item : toolBar.getItems()) {
			if (toolTip.equals(item.getToolTipText())) {
				return item;
			}
		}
		throw new AssertionError("No tool item " + toolTip);
	}

	/** Clicks the item whose tooltip is the text. */
	static void click(ToolBar toolBar, String toolTip) {
		item(toolBar, toolTip).notifyListeners(SWT.Selection, new Event());
	}
}
