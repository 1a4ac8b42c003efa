/*
 * Stand-in for SWT's Windows-only OLE client site: only the members this project calls. Instead of asking the
 * Windows registry and COM, it looks the ProgID up in its own small table of stand-in controls.
 */
package org.eclipse.swt.ole.win32;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.internal.ole.win32.IStorage;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A Composite holding one OLE object, created from its ProgID; the object's window fills the site.
 */
public class OleClientSite extends Composite {
	/** The registered objects: ProgID (case-insensitive, as in the registry) to factory. */
	private static final Map<String, Function<OleClientSite, Dispatch>> CLASSES = new TreeMap<>(
			String.CASE_INSENSITIVE_ORDER);
	static {
		// Only this ProgID exists in this stub; SWT looks any registered ProgID up in the Windows
		// registry.
		CLASSES.put(RichTextControl.PROG_ID, RichTextControl::new);
	}

	/** The storage of the object's document; released when the site is disposed. */
	protected IStorage tempStorage;

	/** The object, reached by name through OleAutomation. */
	final Dispatch object;

	private final Map<Integer, List<OleListener>> oleListeners = new HashMap<>();

	/**
	 * Creates the object registered under the ProgID, after {@link #createTempStorage()}. The object's window
	 * stays hidden until {@link #doVerb(int)} opens it.
	 *
	 * @throws SWTException
	 *             when no object is registered under the ProgID (before any widget is made)
	 */
	public OleClientSite(Composite parent, int style, String progId) {
		super(parent, registered(progId, style));
		setLayout(new FillLayout());
		tempStorage = createTempStorage();
		addListener(SWT.Dispose, e -> {
			if (tempStorage != null) {
				tempStorage.Release();
				tempStorage = null;
			}
		});
		object = CLASSES.get(progId).apply(this);
		showObject(false);
	}

	private static int registered(String progId, int style) {
		if (progId == null || !CLASSES.containsKey(progId)) {
			throw new SWTException(SWT.ERROR_INVALID_ARGUMENT, "Class ID not found in registry: " + progId);
		}
		return style;
	}

	/**
	 * @return a storage on a fresh temporary file, or null if none can be made
	 */
	protected IStorage createTempStorage() {
		try {
			return new IStorage(File.createTempFile("ole", ".tmp").getAbsolutePath());
		}
		catch (IOException | SWTException e) {
			return null;
		}
	}

	/**
	 * OLEIVERB_OPEN and OLEIVERB_INPLACEACTIVATE show the object's window.
	 *
	 * @return 0 (S_OK)
	 */
	public int doVerb(int verb) {
		if (verb == OLE.OLEIVERB_OPEN || verb == OLE.OLEIVERB_INPLACEACTIVATE) {
			showObject(true);
		}
		// Always 0 in this stub, other verbs being ignored; SWT passes the verb to the object and
		// returns its result.
		return 0;
	}

	/**
	 * Ends in-place activation: the object's window is hidden until the next doVerb.
	 */
	public void deactivateInPlaceClient() {
		showObject(false);
	}

	private void showObject(boolean show) {
		for (Control child : getChildren()) {
			child.setVisible(show);
		}
		if (show) {
			layout(true);
		}
	}

	void addOleListener(int eventId, OleListener listener) {
		oleListeners.computeIfAbsent(eventId, id -> new ArrayList<>()).add(listener);
	}

	void removeOleListener(int eventId, OleListener listener) {
		List<OleListener> listeners = oleListeners.get(eventId);
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/** Fires an event of the object to the listeners registered for its dispatch id. */
	void fire(int eventId, Variant... arguments) {
		List<OleListener> listeners = oleListeners.get(eventId);
		if (listeners == null || listeners.isEmpty()) {
			return;
		}
		OleEvent event = new OleEvent();
		event.type = eventId;
		event.arguments = arguments;
		for (OleListener listener : List.copyOf(listeners)) {
			listener.handleEvent(event);
		}
	}
}
