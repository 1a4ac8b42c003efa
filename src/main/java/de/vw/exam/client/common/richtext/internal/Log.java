package de.vw.exam.client.common.richtext.internal;

import de.vw.exam.client.utilities.util.log.Logger;
import de.vw.exam.client.utilities.util.log.Tracer;

/**
 * Static wrapper class for the logger and tracer.
 */
public class Log {
    /**
     * Logger.
     */
    private static Logger log;

    /**
     * Tracer.
     */
    private static Tracer trc;

    /**
     * Private constructor, never called.
     */
    private Log() {
    }

    /**
     * @return Returns the logger.
     */
    public static Logger logger() {
        // Null until RichTextPlugin.start has run, so callers that log before the bundle starts
        // get null here.
        return log;
    }

    /**
     * @param logger The logger to set.
     */
    public static void setLogger(Logger logger) {
        Log.log = logger;
    }

    /**
     * @return Returns the tracer.
     */
    public static Tracer tracer() {
        // Also null before the plug-in start, and it stays set after stop.
        return trc;
    }

    /**
     * @param tracer The tracer to set.
     */
    public static void setTracer(Tracer tracer) {
        Log.trc = tracer;
    }
}
