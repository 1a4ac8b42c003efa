package de.vw.exam.client.utilities.util.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base class of the UI plug-ins.
 */
public abstract class AbstractBasicUIPlugin extends AbstractUIPlugin {

	/**
	 * @return Symbolic name of the plug-in's bundle
	 */
	public String getSymbolicName() {
		// The same name Tracer uses as the prefix of debug options.
		return getBundle().getSymbolicName();
	}
}
