package de.vw.exam.client.utilities.util.log;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Tracer of a plug-in: tells whether a trace option of the plug-in is switched on in the Eclipse
 * debug options (the {@code .options} file of a run started with {@code -debug}).
 */
public class Tracer {

	/** Symbolic name of the plug-in, the prefix of its debug options. */
	private final String symbolicName;

	/**
	 * @param plugin Started plug-in whose debug options are read
	 */
	public Tracer(Plugin plugin) {
		// The name is read once, so the plug-in must already have its bundle.
		this.symbolicName = plugin.getBundle().getSymbolicName();
	}

	/**
	 * @param option Option path below the plug-in, e.g. {@code "/debug/TraceRichText"}
	 * @return {@code true} only if the debug option {@code <symbolic name><option>} is "true"
	 */
	public boolean isEnabled(String option) {
		// No -debug run, or an option missing from the file, gives null and so false; the option
		// is appended directly and must start with "/".
		return "true".equalsIgnoreCase(Platform.getDebugOption(symbolicName + option)); //$NON-NLS-1$
	}
}
