package de.vw.exam.client.common.richtext;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** Shared by the tests, which run on the UI thread of the running workbench. */
final class HostTestSupport {

	private HostTestSupport() {
	}

	/** @return an open shell of 700x400 to put the composites in; the test disposes it */
	static Shell shell() {
		// Display.getCurrent() is null off the UI thread, so every helper here must be called on
		// it.
		Shell shell = new Shell(Display.getCurrent());
		shell.setLayout(new FillLayout());
		shell.setSize(700, 400);
		shell.open();
		return shell;
	}

	/** Handles the pending events. */
	static void spin() {
		Display display = Display.getCurrent();
		// readAndDispatch never waits, so timers that are not yet due stay pending.
		while (display.readAndDispatch()) {
			// until no event is left
		}
	}

	/** Runs the action from the event loop once a modal dialog opened by the test is up. */
	static void later(Runnable action) {
		// After 300 ms, the action runs in the nested event loop of the dialog's open(), which
		// blocks the test until the dialog closes.
		Display.getCurrent().timerExec(300, action);
	}

	/** @return the editor a user types in, inside the control's site */
	static StyledText editor(RichTextBoxComposite composite) {
		// Relies on the editor being the site's first child.
		return (StyledText) composite.getOleControlSite().getChildren()[0];
	}
}
