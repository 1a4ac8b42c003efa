package de.vw.exam.client.common.richtext.update;

import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.utilities.util.file.FileTools;
import de.vw.exam.client.utilities.util.util.SystemTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.widgets.Display;

/** Utilities for updating the RichText-Control */
public class DllUtil {
    /** RichText-Control  */
    private static final String EXAM_RICH_TEXT = "EXAM41RichText";
    /** DLL extension */
    private static final String DLL_EXTENSION = ".dll";
    /** EXE extension */
    private static final String EXE_EXTENSION = ".exe";
    /** EXE Manifest extension */
    private static final String EXE_MANIFEST_EXTENSION = ".exe" + ".manifest";
    /** EXE config extension */
    private static final String EXE_CONFIG_EXTENSION = ".exe" + ".config";
    /** File name of EXAM # manifest file */
    private static final String EXAM_EXE_MAINFEST = "EXAM" + EXE_MANIFEST_EXTENSION;
    /** File name of EXAM # config file */
    private static final String EXAM_EXE_CONFIG = "EXAM" + EXE_CONFIG_EXTENSION;
    /** Path of resources for accessing them via getClass().getResourceAsStream */    
    private static final String RESOURCE_PATH = "/resource/richtext/";
    /** File name of DLL to copy */
    private static final String RICHTEXT_FILE = EXAM_RICH_TEXT + DLL_EXTENSION;
    
    // Static tools
    private DllUtil() {
    }
    
    // Static Methods
    /** @return {@code true} if the current system is Windows */
    private static boolean isWindows() {
        // Eclipse Assert.isTrue throws an AssertionFailedException when the condition is false.
        // This method therefore returns true or throws.
        return Assert.isTrue(SystemTools.isWindows(), "Unable to install Rich-Text-Editor in a non-Windows system");
    }

    /**
     * Update of the RichTextDLL including Manifest and Config.
     * All files are extracted into the install folder,
     * where the exe file is located (= program start folder).
     * @return {@code true} if the update was successful
     */
    public static boolean updateRichText() {
        try {
            Location installLocation = Platform.getInstallLocation();
            if(installLocation == null) {
                throw new RuntimeException("EXAM Install Location Could Not Be Found For RichText-Update!");
            }
            // The install location URL is turned into a file-system path. The DLL, manifest and
            // config all go into this folder, next to the launcher exe.
            File root = new File(installLocation.getURL().getFile());
            //copy the dll into the install folder
            copyDll(root);
            String exeName = null;
            // Only the first regular file ending in ".exe" is used. Its position depends on the
            // order listFiles returns, which is not sorted.
            for(File c : root.listFiles()) {
                String name = c.getName();
                if(c.isFile() && name.endsWith(EXE_EXTENSION)) {
                    // Removes the extension, so "EXAM.exe" gives "EXAM". That name is then used
                    // for the manifest and config, as in "EXAM.exe.manifest".
                    exeName = name.substring(0, name.length() - EXE_EXTENSION.length());
                    break;
                }
            }
            if(exeName == null) {
                throw new RuntimeException("EXAM Exe Could Not Be Found For RichText-Update!");
            }
            //write Manifest and Config named after the found exe
            writeManifest(root, exeName);
            writeConfig(root, exeName);
            Log.logger().debug("INFO: Rich-Text-DLL updated successfully.");
            // Returns true only if the copy and both writes finish without throwing. Any exception
            // becomes a logged false.
            return true;
        } catch (Exception e) {
            Log.logger().error("ERROR: Rich-Text-DLL could not be updated.", e);
        }
        return false;
    }
    
    /**
     * Copy the dll-file from the resource path.
     * 
     * @param parentFolder Parent folder to copy to
     * @throws IOException Error during copying
     */
    private static void copyDll(final File parentFolder) throws IOException {
        try(InputStream is = DllUtil.class.getResourceAsStream(RESOURCE_PATH + RICHTEXT_FILE);) {
            File dllTo = new File(parentFolder, RICHTEXT_FILE);
            if(!dllTo.exists()) {
                dllTo.createNewFile();
                Log.logger().debug("INFO: File " + dllTo.getName() + "is created!");
            }
            // FileOutputStream truncates an existing DLL, so the bundled copy always replaces it.
            try(OutputStream os = new FileOutputStream(dllTo);) {
            byte[] buf = new byte[65536]; //64k
            int len;
                // read returns -1 at end of stream, which ends the loop.
                while((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                }
            }
        } 
    }
    
    /**
     * Write the manifest from the resource path.
     * Existing manifest will be overwritten!
     * @param parentFolder Parent folder to write to
     * @param exeName exe file name, the manifest is named after it
     * @throws IOException Error during writing
     */
    private static void writeManifest(final File parentFolder, final String exeName) throws IOException {
        File manifestTo = new File(parentFolder, exeName + EXE_MANIFEST_EXTENSION);
        if(!manifestTo.exists()) {
            manifestTo.createNewFile();
            Log.logger().debug("INFO: File " + manifestTo.getName() + "is created!");
        }
        try(InputStream is = DllUtil.class.getResourceAsStream(RESOURCE_PATH + EXAM_EXE_MAINFEST);) {
            String manifest = FileTools.readTextFile(is);
            // The false argument, together with the comment on this method, means an existing
            // manifest is overwritten rather than appended to.
            FileTools.writeStringInFile(manifestTo, manifest, false, Log.logger());
            Log.logger().debug("INFO: Manifest is new written with: " + manifest);
        }
    }
    
    /**
     * Write the config from the resource path.
     * Existing config will be overwritten!
     * @param parentFolder Parent folder to write to
     * @param exeName exe file name, the config is named after it
     * @throws IOException Error during writing
     */
    private static void writeConfig(final File parentFolder, final String exeName) throws IOException {
        File configTo = new File(parentFolder, exeName + EXE_CONFIG_EXTENSION);
        if(!configTo.exists()) {
            configTo.createNewFile();
            Log.logger().debug("INFO: File " + configTo.getName() + "is created!");
        }
        try(InputStream is = DllUtil.class.getResourceAsStream(RESOURCE_PATH + EXAM_EXE_CONFIG);) {
            String config = FileTools.readTextFile(is);
            FileTools.writeStringInFile(configTo, config, false, Log.logger());
            Log.logger().debug("INFO: Config is new written with: " + config);
        }
    }
    
    /**
     * Check on the display thread for completeness of the Rich-Text-Editor installation
     * @return {@code true} if the Rich-Text-Editor is installed
     */
    public static boolean isRichTextInstalled() {
        if(isWindows()) {
            // This is the ProductVersion the registered control must report exactly. If it
            // differs, the check fails and an update is triggered.
            CheckRichTextInstalledThread checkVersionThread = new CheckRichTextInstalledThread("1.0.0.0");
            // Off the UI thread there is no current display, so the default display is used
            // instead.
            Display display = Display.getCurrent();
            if(null == display) {
                display = Display.getDefault();
            }
            // syncExec blocks until run() has completed on the UI thread. isInstalled() therefore
            // sees the final result.
            display.syncExec(checkVersionThread);
            return checkVersionThread.isInstalled();
        } else {
            Log.logger().error("Unable checking installation of  Rich-Text-Editor in a non-Windows system");
        }
        return false;
    }
}
