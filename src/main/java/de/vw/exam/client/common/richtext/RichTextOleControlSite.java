package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.internal.RichTextPlugin;
import de.vw.exam.client.common.richtext.listeners.IRichTextOleSiteListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteClickListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteDNDListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteKeyUpListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteLinkClickedListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteMouseDownListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteMouseMoveListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteMouseUpListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteSelectionChangedListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteTextChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.ole.win32.IStorage;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.widgets.Composite;

/**
 * @see the RichTextBoxComposite.
 * 
 */
public class RichTextOleControlSite extends OleControlSite {
	/** The Name of RichTextControl */
	public static final String PROG_ID = "EXAM41RichText.RichTextControl";

	/** The version of RichTextControl */
	public static final String PRODUCT_VERSION = "1.0.0.0";

	/** The name of the temporary directory of RichTextControl. */
	public static final String RICH_TEXT_TEMP = "RichTextTemp";

	private static final String EXT_POINT_ID = "de.exam.common.richtext.tempStorageFactory";
	private static final String FACTORY_PROPERTY = "factory";

	private final List<IRichTextOleSiteListener>	listeners	= new ArrayList<IRichTextOleSiteListener>(0);

	protected RichTextOleControlSite(Composite parent) {
		// The control is created from PROG_ID, so that COM class must be registered on the machine
		// or construction fails.
		super(parent, SWT.NONE, PROG_ID);
		resetFont();
		// Releases the temporary storage the superclass constructor set up and sets the field to
		// null.
		destoryTempStorage();
	}
	private void resetFont(){
        // The automation wrapper is disposed right after the single call so the COM reference is
        // not kept.
        OleAutomation oleObject = new OleAutomation(this);
        int idOfResetFontMethod = oleObject.getIDsOfNames(new String[]{"ResetFont"})[0];
        oleObject.invoke(idOfResetFontMethod);
        oleObject.dispose();
	    
	}
	@Override
	protected IStorage createTempStorage() {
		String tmpFilePath = null;
		try {
			// If the unique path cannot be built, for example when the metadata directory is
			// unavailable, the superclass storage is used and the extension point is not
			// consulted.
			tmpFilePath = createUniqueTmpFileAbsolutePath();
		} catch (Throwable e) {
			// will return super.createTempStorage();
			// if created unique tmp file absolute path fail
			return super.createTempStorage();
		}

		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(EXT_POINT_ID);
		IConfigurationElement[] configurationElements = point.getConfigurationElements();
		int numContributors = configurationElements.length;
		// Exactly one contributor is required; zero or several are logged and null is returned,
		// with no storage created.
		if (numContributors != 1) {
			Log.logger().error(
					"Internal error creating temporary storage. Number of 'ITempStorageFactory' contributors is " + numContributors);
			return null;
		}
		IConfigurationElement configurationElement = configurationElements[0];
		try {
			ITempStorageFactory factory = (ITempStorageFactory) configurationElement.createExecutableExtension(FACTORY_PROPERTY);
			return factory.createTempStorage(tmpFilePath);
		} catch (CoreException e) {
			Log.logger().error("Unable to create temporary storage. ", e);
		} catch (ClassCastException e) {
			Log.logger().error("Unable to create temporary storage. ", e);
		}
		// Reached only after a factory error has been logged; null means no temporary storage.
		return null;
	}

	/**
	 * Creates a unique tmp file absolute path like this: RichTextTemp/uuid.tmp
	 * 
	 * @return the absolute path of the tmp file
	 */
	private static String createUniqueTmpFileAbsolutePath() {
		File metadataDir = RichTextPlugin.getMetadataDir();
		File tmp = new File(metadataDir, RICH_TEXT_TEMP);
		// Creates a new RichTextTemp directory if is not existing.
		if(!tmp.exists()){
			// The result of mkdir is not checked; if creation fails, the returned path points into
			// a missing directory.
			tmp.mkdir();
		}
		// Creates a unique tmp file like this: RichTextTemp/uuid.tmp
		File tmpFile = new File(tmp, UUID.randomUUID() + ".tmp");
		return tmpFile.getAbsolutePath();
	}

	/** Releases referenced COM objects */
	protected void destoryTempStorage() {
		if (tempStorage != null) {
			tempStorage.Release();
		}
		// Set to null even when nothing was released, so a second call does nothing.
		tempStorage = null;
	}

	/**
	 * add the click Listener.
	 * 
	 * @param listener
	 */
	public void addClickListener(RichTextOleSiteClickListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the mouse move Listener.
	 * 
	 * @param listener
	 */
	public void addMouseMoveListener(RichTextOleSiteMouseMoveListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the mouse up Listener.
	 * 
	 * @param listener
	 */
	public void addMouseUpListener(RichTextOleSiteMouseUpListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the key up pressed Listener.
	 * 
	 * @param listener
	 */
	public void addKeyUpListener(RichTextOleSiteKeyUpListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the mouse down Listener.
	 * 
	 * @param listener
	 */
	public void addMouseDownListener(RichTextOleSiteMouseDownListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the selectionChanged Listener.
	 * 
	 * @param listener
	 */
	public void addSelectionChangedListener(RichTextOleSiteSelectionChangedListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the Text Change Listener.
	 * 
	 * @param listener
	 */
	public void addTextChangeListner(RichTextOleSiteTextChangedListener listener) {
		addRichTextOleListener(listener);
	}

	/**
	 * add the link Clicked Listener.
	 * 
	 * @param listener
	 */
	public void addLinkClickedListener(RichTextOleSiteLinkClickedListener listener) {
		addRichTextOleListener(listener);
	}
	/**
	 * add the OnTextDrop Listener.
	 * 
	 * @param listener
	 */
	public void addDNDListener(RichTextOleSiteDNDListener listener) {
		addRichTextOleListener(listener);
	}
	
	/**
	 * Registers the listener for its OLE event and remembers it for removal.
	 * 
	 * @param listener
	 */
	private void addRichTextOleListener(final IRichTextOleSiteListener listener) {
		// A null listener is ignored rather than registered under an event id.
		if (listener != null) {
			addEventListener(listener.getOleEventId(), listener);
			listeners.add(listener);
		}
	}

	/**
	 * Removes all listeners which are registered at this widget.
	 */
	protected void removeListeners() {
		// Every listener is unregistered under the same event id it was added with; the list
		// itself is not cleared.
		for (IRichTextOleSiteListener listener : listeners) {
			removeEventListener(listener.getOleEventId(), listener);
		}
	}

	@Override
	public void dispose() {
		// Listeners are removed before the superclass disposes the OLE site, while event
		// registration still exists.
		removeListeners();
		super.dispose();
	}
}
