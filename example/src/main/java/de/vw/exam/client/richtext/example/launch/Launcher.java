package de.vw.exam.client.richtext.example.launch;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.eclipse.osgi.service.runnable.ApplicationLauncher;
import org.eclipse.osgi.service.runnable.ParameterizedRunnable;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.BundleRevision;

/**
 * The host's start, as the client application's launcher does it: starts an Equinox framework with the Eclipse
 * runtime bundles, the rich text plug-in (with its test fragment) and the example bundle, then runs the example
 * application, the Eclipse workbench, on the main thread.
 * <p>
 * Usage: {@code Launcher [file]} opens the example on a text or RTF file; {@code Launcher --test} runs the tests
 * inside the workbench. Extra bundle jars (Debian's batik) are named by the system property richtext.extraBundles
 * (path separated), the framework's areas lie in the folder of the property richtext.area or in a temp folder.
 */
public class Launcher {

	public static void main(String[] args) throws Exception {
		// Only the first argument is checked; any other first argument is taken as the input file.
		boolean test = args.length > 0 && "--test".equals(args[0]);
		// The folder holding the launcher's code; the bundles folder and example.jar are looked up
		// beside it.
		File target = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		String areaName = System.getProperty("richtext.area");
		// Without richtext.area, each run gets a new temp folder.
		Path area = areaName != null ? Path.of(areaName) : Files.createTempDirectory("richtext-host");
		Map<String, String> cfg = new HashMap<String, String>();
		cfg.put("osgi.instance.area", area.resolve("workspace").toUri().toString());
		cfg.put("osgi.configuration.area", area.resolve("configuration").toUri().toString());
		cfg.put("osgi.user.area", area.resolve("user").toUri().toString());
		cfg.put("osgi.install.area", area.resolve("install").toUri().toString());
		// Discards the cached configuration, so changed bundle jars take effect.
		cfg.put("osgi.clean", "true");
		cfg.put("eclipse.application", "de.exam.common.richtext.example.application");
		// Declares the service-loader processor extender, so bundles that require it resolve
		// without one installed.
		cfg.put(Constants.FRAMEWORK_SYSTEMCAPABILITIES_EXTRA,
				"osgi.extender;osgi.extender=osgi.serviceloader.processor;version:Version=1.0");
		// the tests' JUnit comes from the launcher's class path
		cfg.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.junit.*,org.opentest4j.*,org.apiguardian.*");
		// The parent class loader is the application loader, so the boot-delegated JUnit packages
		// come from the launcher's class path.
		cfg.put("osgi.parentClassloader", "app");
		if (test) {
			cfg.put("richtext.test", "true");
			// Started before the framework, so a hanging startup is also ended after 900 s (15
			// minutes).
			watchdog(900);
		}
		else if (args.length > 0) {
			cfg.put("richtext.input", new File(args[0]).getAbsolutePath());
		}

		// Uses the first FrameworkFactory found on the class path.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(cfg);
		framework.start();
		BundleContext context = framework.getBundleContext();
		List<File> jars = new ArrayList<File>(List.of(new File(target, "bundles").listFiles()));
		jars.add(new File(target, "example.jar"));
		// An unset property yields one empty entry, and empty entries are skipped.
		for (String extra : System.getProperty("richtext.extraBundles", "").split(File.pathSeparator)) {
			if (!extra.isEmpty()) {
				jars.add(new File(extra));
			}
		}
		List<Bundle> bundles = new ArrayList<Bundle>();
		for (File jar : jars) {
			try (JarFile jf = new JarFile(jar)) {
				// Jars without a manifest or Bundle-SymbolicName are not bundles and are not
				// installed.
				if (jf.getManifest() == null || jf.getManifest().getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME) == null) {
					continue;
				}
			}
			bundles.add(context.installBundle(jar.toURI().toString()));
		}
		for (Bundle bundle : bundles) {
			// Fragments cannot be started; they attach to their host when it resolves.
			if ((bundle.adapt(BundleRevision.class).getTypes() & BundleRevision.TYPE_FRAGMENT) != 0) {
				continue;
			}
			try {
				// Lazy bundles activate on first class load; a bundle that fails is reported and
				// the others still start.
				bundle.start(Bundle.START_ACTIVATION_POLICY);
			}
			catch (BundleException e) {
				System.err.println("Bundle " + bundle.getSymbolicName() + " not started: " + e.getMessage());
			}
		}
		Object result = runApplication(context);
		framework.stop();
		// Waits at most 20 s for the framework to stop.
		framework.waitForStop(20000);
		// An Integer result becomes the exit code (0 ok, 1 failed tests, 2 not launched; the
		// watchdog uses 3); anything else exits 0.
		System.exit(result instanceof Integer ? (Integer) result : 0);
	}

	/** Runs the application that equinox.app hands over on this (the main) thread, as Eclipse's own starter does. */
	private static Object runApplication(BundleContext context) throws Exception {
		final BlockingQueue<Object[]> launched = new LinkedBlockingQueue<Object[]>();
		// equinox.app hands the application to a registered ApplicationLauncher instead of a
		// thread of its own, so this must be registered before equinox.app starts.
		context.registerService(ApplicationLauncher.class, new ApplicationLauncher() {
			public void launch(ParameterizedRunnable runnable, Object context) {
				launched.add(new Object[] {runnable, context});
			}

			public void shutdown() {
			}
		}, null);
		for (Bundle bundle : context.getBundles()) {
			if ("org.eclipse.equinox.app".equals(bundle.getSymbolicName())) {
				// Starting equinox.app launches the application named by eclipse.application.
				bundle.start();
			}
		}
		// Waits up to 60 s; no launch gives exit code 2.
		Object[] app = launched.poll(60, TimeUnit.SECONDS);
		if (app == null) {
			System.err.println("The example application was not launched");
			return Integer.valueOf(2);
		}
		// Runs the application, and with it the workbench's display, on the calling main thread.
		return ((ParameterizedRunnable) app[0]).run(app[1]);
	}

	/** Ends a test run that hangs. */
	private static void watchdog(final int seconds) {
		Thread t = new Thread(() -> {
			try {
				// Multiplied as a long so large second counts cannot overflow int.
				Thread.sleep(seconds * 1000L);
			}
			catch (InterruptedException e) {
				return;
			}
			System.err.println("Test run still going after " + seconds + " s: stopped");
			// halt skips shutdown hooks and does not wait for other threads; exit code 3.
			Runtime.getRuntime().halt(3);
		});
		// A daemon thread, so it does not keep the JVM alive after a normal exit.
		t.setDaemon(true);
		t.start();
	}
}
