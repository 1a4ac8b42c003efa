/*
 * Checks whether the RichText COM control is registered with the expected version by creating it
 * in a hidden shell through SWT OLE and reading its ProductVersion property through automation.
 * The installed flag becomes true only when the read version exactly matches the version given to
 * the constructor; a failed creation, a failed read or a mismatch leaves it false. DllUtil runs
 * the thread with Display.syncExec, so run executes on the display thread, as SWT widget creation
 * requires. The caller then reads the result through isInstalled.
 */
package de.vw.exam.client.common.richtext.update;

import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;

import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Shell;

/**
 * Checks, if the RichText-Control is installed and the version is correct
 */
class CheckRichTextInstalledThread extends Thread {
    /** Installed or not */
    private boolean installed = false;
    /** Version the registered RichText-Control must have */
    private final String version;
    
    /**
     * Constructor
     * 
     * @param version
     *            The version to be checked, e.g. &quot;1.0.0.0&quot;
     */
    public CheckRichTextInstalledThread(final String version) {
        this.version = version;
    }
    
    @Override
    public void run() {
        // These are declared outside the try so that the finally block can dispose whatever was
        // created before a failure.
        OleClientSite site = null;
        OleAutomation auto = null;
        Shell shell = null;
        try {
            shell = new Shell();
            OleFrame frame = new OleFrame(shell, SWT.NONE);
            // If the control cannot be created, the constructor throws, and the catch block treats
            // it as not installed.
            site = new OleClientSite(frame, SWT.NONE, "EXAM41RichText.RichTextControl");
            auto = new OleAutomation(site);
            String pv = getProductVersion(auto);
            if(Objects.equals(version, pv)) {
                setInstalled(true);
            } else {
                String msg = new StringBuilder()
                        .append("Wrong version of RichTextControl. Version ")
                        .append(pv)
                        .append(" is registered, but expected ")
                        .append(version)
                        .toString();
                Log.logger().error(msg);
            }
        } catch(Exception e) {
            setInstalled(false);
            Log.logger().debug("INFO: Failed to create OLE Automation of RichTextControl.", e);
        } finally {
            // The automation object is released before the site it was created from. Closing the
            // shell then disposes the frame.
            if(null != auto) {
                auto.dispose();
            }
            if(null != site) {
                site.dispose();
            }
            // Closing an already disposed shell would throw, so the state is checked first.
            if(null != shell && !shell.isDisposed()) {
                shell.close();
            }
        }
    }
    
    /** @return Is Rich-Text-Editor-DLL installed?  */
    public synchronized boolean isInstalled() {
        // Synchronized so that a value written in run is visible to another thread.
        return installed;
    }
    
    /** @param b Is Rich-Text-Editor-DLL installed */
    private synchronized void setInstalled(final boolean b) {
        this.installed = b;
    }
    
    /** @return Product version of Rich-Text Control */
    private static String getProductVersion(final OleAutomation auto) {
        try {
            // Any exception here yields null instead of propagating.
            Variant value = RichTextProperties.getPropertyValue(auto, "ProductVersion");
            return value.getString();
        } catch (Exception e) {
            Log.logger().error(e);
        }
        return null;
    }
}
