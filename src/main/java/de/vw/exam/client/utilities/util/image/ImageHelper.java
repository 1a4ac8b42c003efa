package de.vw.exam.client.utilities.util.image;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.FrameworkUtil;

/**
 * Loads the images of the keys in {@link ImageConstants} from the {@code icons} folder of this
 * bundle. The images are cached and disposed with the display, so callers must not dispose them.
 */
public class ImageHelper {

	/** Folder of the image files in the bundle. */
	private static final String ICON_FOLDER = "icons/"; //$NON-NLS-1$

	/** Extension of the image files. */
	private static final String ICON_EXTENSION = ".png"; //$NON-NLS-1$

	/** Cache of the loaded images, bound to the display it was created on. */
	private static ImageRegistry registry;

	/** Display of the registry. */
	private static Display registryDisplay;

	private ImageHelper() {
	}

	/**
	 * Must be called on the UI thread.
	 * 
	 * @param key Key from {@link ImageConstants}
	 * @return The image of the key, or the missing-image picture if the bundle has no such file
	 */
	public static Image getImage(String key) {
		ImageRegistry reg = getRegistry();
		Image image = reg.get(key);
		if (image == null) {
			// Put once per key; a missing file is cached as the missing-image descriptor, so later
			// calls do not search the bundle again.
			reg.put(key, createDescriptor(key));
			image = reg.get(key);
		}
		return image;
	}

	/**
	 * @return The registry of the current display; a new one once the old display is disposed
	 */
	private static ImageRegistry getRegistry() {
		// The registry disposes its images with its display, so after that display is disposed a
		// new registry is needed.
		if (registry == null || registryDisplay.isDisposed()) {
			// getCurrent is null off the UI thread, hence the UI-thread rule of getImage.
			registryDisplay = Display.getCurrent();
			registry = new ImageRegistry(registryDisplay);
		}
		return registry;
	}

	/**
	 * @return Descriptor of the key's file in this bundle
	 */
	private static ImageDescriptor createDescriptor(String key) {
		URL url = FileLocator.find(FrameworkUtil.getBundle(ImageHelper.class),
				IPath.fromPortableString(ICON_FOLDER + key + ICON_EXTENSION));
		if (url == null) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
		return ImageDescriptor.createFromURL(url);
	}
}
