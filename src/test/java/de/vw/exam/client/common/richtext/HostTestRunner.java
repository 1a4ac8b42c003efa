package de.vw.exam.client.common.richtext;

import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.junit.platform.engine.DiscoverySelector;
import org.junit.platform.engine.TestEngine;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;
import org.osgi.framework.Bundle;

/**
 * Runs the test classes of this fragment (every *Test class) with the JUnit Platform, on the UI thread of the
 * running workbench; the example application calls {@link #run()} after the workbench has started.
 */
public class HostTestRunner {

	/** @return the number of failed tests and containers */
	public static int run() throws Exception {
		// Both bundles must be installed and resolved, or the calls below fail with a
		// NullPointerException.
		Bundle fragment = Platform.getBundle("de.exam.common.richtext.tests");
		Bundle host = Platform.getBundle("de.exam.common.richtext");
		List<DiscoverySelector> selectors = new ArrayList<DiscoverySelector>();
		// findEntries returns null when nothing matches, so the loop guards against null as well
		// as an empty enumeration.
		Enumeration<URL> entries = fragment.findEntries("/", "*Test.class", true);
		while (entries != null && entries.hasMoreElements()) {
			String path = entries.nextElement().getPath();
			// Turns an entry path into a class name: "/de/vw/A/LinkDropTest.class" loses the
			// leading slash and ".class" (6 characters) and becomes "de.vw.A.LinkDropTest". The
			// class is loaded through the host because a fragment's classes are on its host's
			// class loader.
			selectors.add(selectClass(host.loadClass(path.substring(1, path.length() - 6).replace('/', '.'))));
		}
		// the engines are found on the launcher's class path
		Thread thread = Thread.currentThread();
		ClassLoader contextLoader = thread.getContextClassLoader();
		thread.setContextClassLoader(TestEngine.class.getClassLoader());
		SummaryGeneratingListener listener = new SummaryGeneratingListener();
		try {
			Launcher launcher = LauncherFactory.create();
			launcher.execute(LauncherDiscoveryRequestBuilder.request().selectors(selectors).build(), listener);
		}
		finally {
			// Restored even when execute throws, so the workbench's UI thread keeps its own
			// loader.
			thread.setContextClassLoader(contextLoader);
		}
		TestExecutionSummary summary = listener.getSummary();
		// Prints each failure with at most 30 stack trace lines; the writer flushes on every line.
		summary.printFailuresTo(new PrintWriter(System.out, true), 30);
		long failed = summary.getTotalFailureCount();
		System.out.println(summary.getTestsSucceededCount() + " passed, " + failed + " failed");
		// The count includes failed containers as well as failed tests.
		return (int) failed;
	}
}
