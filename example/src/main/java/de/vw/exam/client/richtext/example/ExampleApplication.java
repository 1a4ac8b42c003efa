/*
 * Runs the rich text example as an Eclipse application: start reads the richtext.test framework
 * property, creates the display and runs the workbench with an advisor that turns off save and
 * restore, opens ExamplePerspective and builds each window through WindowAdvisor. When the
 * property is true, postStartup queues the test run on the UI thread. That run stores the failure
 * count in failedTests and closes the workbench, so createAndRunWorkbench returns and start turns
 * the count into an exit code. stop closes a running workbench from any thread.
 */
package de.vw.exam.client.richtext.example;

import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.osgi.framework.FrameworkUtil;

/**
 * The example client application: a workbench window with Window &gt; Preferences and the example perspective.
 * Started with the framework property richtext.test=true, it runs the plug-in's tests once the workbench is up
 * and then closes, returning the number of failed tests as its exit code.
 */
public class ExampleApplication implements IApplication {

	/**
	 * Written by the queued test run and read by start after the workbench loop ends, both on the
	 * UI thread; it stays 0 when no tests run, so a normal session exits OK.
	 */
	private int failedTests;

	@Override
	public Object start(IApplicationContext context) throws Exception {
		// parseBoolean gives false for a missing (null) property or any text but "true" in any
		// case, so only an explicit true starts the tests.
		final boolean test = Boolean.parseBoolean(FrameworkUtil.getBundle(getClass()).getBundleContext().getProperty("richtext.test"));
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public void initialize(IWorkbenchConfigurer configurer) {
					// Nothing of the layout is saved on exit or restored on start, so each run
					// opens the perspective exactly as its factory lays it out.
					configurer.setSaveAndRestore(false);
				}

				@Override
				public String getInitialWindowPerspectiveId() {
					return ExamplePerspective.ID;
				}

				@Override
				public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
					return new WindowAdvisor(configurer);
				}

				@Override
				public void postStartup() {
					if (test) {
						// asyncExec defers the run until the event loop takes it, after
						// postStartup has returned; closing the workbench afterwards makes
						// createAndRunWorkbench return.
						Display.getCurrent().asyncExec(() -> {
							failedTests = runTests();
							PlatformUI.getWorkbench().close();
						});
					}
				}
			});
			// Any nonzero count maps to 1, e.g. 3 failures give exit value 1, while 0 gives
			// EXIT_OK.
			return failedTests == 0 ? IApplication.EXIT_OK : Integer.valueOf(1);
		}
		finally {
			display.dispose();
		}
	}

	/** Runs the JUnit tests of the plug-in's test fragment with its runner; returns the number of failures. */
	private static int runTests() {
		try {
			// The class is loaded through the plug-in bundle, so it resolves against that bundle
			// and its attached test fragment.
			Class<?> runner = Platform.getBundle("de.exam.common.richtext").loadClass(
					"de.vw.exam.client.common.richtext.HostTestRunner");
			// invoke(null) calls the static run method; a missing class or method, or an exception
			// thrown by run, ends in the catch below.
			return (Integer) runner.getMethod("run").invoke(null);
		}
		catch (Exception e) {
			e.printStackTrace();
			// A failure to run counts as one failed test, so the exit code becomes 1.
			return 1;
		}
	}

	@Override
	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			// syncExec runs the close on the workbench display, so stop can be called from a
			// thread other than the UI thread and waits until the close has run.
			PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
		}
	}

	private static class WindowAdvisor extends WorkbenchWindowAdvisor {
		WindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			super(configurer);
		}

		@Override
		public void preWindowOpen() {
			getWindowConfigurer().setInitialSize(new Point(1100, 800));
			getWindowConfigurer().setTitle("Rich Text Example");
		}

		@Override
		public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
			return new ActionBarAdvisor(configurer) {
				@Override
				protected void fillMenuBar(IMenuManager menuBar) {
					IWorkbenchWindow window = getActionBarConfigurer().getWindowConfigurer().getWindow();
					MenuManager windowMenu = new MenuManager("&Window");
					MenuManager perspectives = new MenuManager("Open &Perspective");
					// The submenu lists the perspective shortcuts of the active perspective, such
					// as the modeler shortcut that ExamplePerspective adds.
					perspectives.add(ContributionItemFactory.PERSPECTIVES_SHORTLIST.create(window));
					windowMenu.add(perspectives);
					windowMenu.add(ActionFactory.PREFERENCES.create(window));
					menuBar.add(windowMenu);
				}
			};
		}
	}
}
