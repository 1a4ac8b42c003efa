package de.vw.exam.client.common.richtext.internal;

import de.vw.exam.client.utilities.util.file.FileTools;
import de.vw.exam.client.utilities.util.log.Logger;
import de.vw.exam.client.utilities.util.log.Tracer;
import de.vw.exam.client.utilities.util.plugin.AbstractBasicUIPlugin;

import java.io.File;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.BundleContext;

/**
 * RichText plug-in base class.
 */
public class RichTextPlugin extends AbstractBasicUIPlugin {

    /**
     * The one and only instance of RichTextPlugin.
     */
    private static RichTextPlugin plugin;

    /**
     * Constructor.
     */
    public RichTextPlugin() {
        plugin = this;
    }

    /**
     * @return The only instance of RichTextPlugin.
     */
    public static RichTextPlugin getPlugin() {
        return plugin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The logger and tracer are installed before the temp cleanup below, because that cleanup
        // logs failures through Log.logger().
        Log.setLogger(new Logger(getSymbolicName()));
        Log.setTracer(new Tracer(this));

        // Runs on every bundle start, so anything in RichTextTemp does not outlive a restart.
        cleanRichTextTemp();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // After stop, getPlugin returns null, and anything that reads the preference store through
        // it will fail.
        plugin = null;
    }

    /**
     * Delete the {@code RichTextTemp} directory in the workspace metadata directory.
     */
    private static void cleanRichTextTemp() {
        try {
            File metadataDir = getMetadataDir();
            if (metadataDir == null) {
                return;
            }
            File tmp = new File(metadataDir, "RichTextTemp");
            FileTools.deleteDirectory(tmp);
        }
        catch (Exception e) {
            Log.logger().error("Clean RichText Temp", e);
        }
    }

    /**
     * @return Workspace metadata directory, or null if there is no workspace directory.
     */
    public static File getMetadataDir() {
        File wsDir = getWorkspaceDir();
        if (wsDir == null) {
            return null;
        }
        // The path is built but not checked, so the directory may not exist.
        return new File(wsDir, ".metadata");
    }

    /**
     * @return Current workspace directory, or null if there is no workspace or workspace root.
     */
    public static File getWorkspaceDir() {
        IWorkspace ws = ResourcesPlugin.getWorkspace();
        if (ws != null) {
            IWorkspaceRoot root = ws.getRoot();
            if (root != null) {
                // getLocation can be null for a workspace root without a local location, and the
                // catch in cleanRichTextTemp absorbs that case.
                return root.getLocation().toFile();
            }
        }
        return null;
    }
}
