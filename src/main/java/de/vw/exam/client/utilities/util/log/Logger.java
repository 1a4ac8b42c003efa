package de.vw.exam.client.utilities.util.log;

import java.util.logging.Level;

/**
 * Logger of a plug-in or component, writing its records through {@link java.util.logging}: debug
 * messages at {@link Level#FINE}, errors at {@link Level#SEVERE}.
 */
public class Logger {

	/** The java.util.logging logger that receives the records. */
	private final java.util.logging.Logger logger;

	/**
	 * @param name Name of the logger, e.g. the bundle's symbolic name
	 */
	public Logger(String name) {
		this.logger = java.util.logging.Logger.getLogger(name);
	}

	/**
	 * @param message Debug message
	 */
	public void debug(String message) {
		log(Level.FINE, message, null);
	}

	/**
	 * @param message Debug message
	 * @param t Cause to log with the message
	 */
	public void debug(String message, Throwable t) {
		log(Level.FINE, message, t);
	}

	/**
	 * @param t Error to log; its own text is the message
	 */
	public void error(Throwable t) {
		// String.valueOf gives the class name and message of t, or "null" for a null t.
		log(Level.SEVERE, String.valueOf(t), t);
	}

	/**
	 * @param message Error message
	 */
	public void error(String message) {
		log(Level.SEVERE, message, null);
	}

	/**
	 * @param message Error message
	 * @param t Cause to log with the message
	 */
	public void error(String message, Throwable t) {
		log(Level.SEVERE, message, t);
	}

	/**
	 * Write a record whose source is the caller of this logger, not the logger itself.
	 */
	private void log(Level level, String message, Throwable t) {
		// Checked first so the stack walk costs nothing for a disabled level, e.g. FINE at the
		// default INFO level.
		if (!logger.isLoggable(level)) {
			return;
		}
		StackWalker.StackFrame caller = StackWalker.getInstance()
				.walk(frames -> frames.filter(f -> !f.getClassName().equals(Logger.class.getName())).findFirst())
				.orElse(null);
		// Only if every frame belongs to this class; then java.util.logging infers the source
		// itself.
		if (caller == null) {
			logger.log(level, message, t);
		} else {
			logger.logp(level, caller.getClassName(), caller.getMethodName(), message, t);
		}
	}
}
