/*
 * Hosts an OLE rich-text control inside an SWT composite, with a toolbar above it in a one-column
 * grid. The public constructor builds the toolbar, then the OleFrame, then the control site and
 * its automation, and only after that registers the site and frame listeners, which dereference
 * those fields. The flags isActive (frame activation) and isFocusOut (site focus) are updated by
 * those listeners and combined in triggerEditorFocusListener to notify the registered editor focus
 * listeners. Control properties are read and written through RichTextProperties; failures are
 * logged, not thrown. destroy releases the automation, site, frame listeners and frame, and nulls
 * those fields so it runs only once.
 */
package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.constants.BorderStylePropertyConstants;
import de.vw.exam.client.common.richtext.constants.RichTextBoxScrollBars;
import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.listeners.IRichTextOleFrameListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleFrameActiveListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleFrameDeactiveListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteDNDListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteKeyUpListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteLinkClickedListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteMouseUpListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteSelectionChangedListener;
import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.log.Logger;
import de.vw.exam.shared.common.util.RichTextConverter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Layout;

/**
 * Composite mit eingebettetem OLE-RichText-Control und optionaler Toolbar.
 */

public abstract class RichTextBoxComposite extends Composite {
	
	/**
	 * Automation interface of the control site; set in createOleSite and nulled by destroy.
	 */
	protected OleAutomation auto;
	/**
	 * The embedded control; a null value means destroy has already run, which the dispose listener
	 * checks.
	 */
	protected RichTextOleControlSite site;
	/**
	 * Parent of the site; it holds every listener recorded in frameListeners until destroy removes
	 * them.
	 */
	protected OleFrame frame;
	
	/** weil es viele SWT-Listener sind, die entfernt werden müssen */
	private final List<IRichTextOleFrameListener> frameListeners = new ArrayList<IRichTextOleFrameListener>();
	/**
	 * Receivers of the combined focus state; duplicates are refused in
	 * addRichTextEditorFocusListener.
	 */
	private final List<FocusListener> editorFocusListeners = new ArrayList<FocusListener>();

	protected RichTextToolBar toolBar;

	/**
	 * The initial state is frame inactive and focus out, which triggerEditorFocusListener reports
	 * as focus lost.
	 */
	protected boolean isActive = false;
	protected boolean isFocusOut = true;

	{
		// A disposed parent releases this composite without calling dispose(), so the dispose event
		// runs destroy too; after dispose() there is nothing left to release.
		addDisposeListener(e -> {
			if (site != null) {
				destroy();
			}
		});
	}
	
	public RichTextBoxComposite(Composite parent, GridData layoutData) {
		// Zero margins and spacing below let the toolbar and the frame sit edge to edge inside the
		// border.
		super(parent, SWT.BORDER | SWT.FLAT);
		
		final GridLayout gd = new GridLayout();
		gd.horizontalSpacing = 0;
		gd.verticalSpacing = 0;
		gd.marginHeight = 0;
		gd.marginWidth = 0;
		setLayout(gd);
		setLayoutData(layoutData);
		
		// Controls must exist first: addSiteListeners dereferences site and auto, and
		// addFrameListener registers on frame.
		createControls();
		addSiteListeners();
		addFrameListener();
	}


	/**
	 * Creates no controls and registers no listeners, so a subclass using it must build them
	 * before site, frame, auto or toolBar are used.
	 */
	protected RichTextBoxComposite(Composite parent, int style) {
		super(parent, style);
	}


	protected void createControls() {
		createComposite();
	}


	/**
	 * The toolbar is created first so the one-column GridLayout places it above the frame.
	 */
	protected void createComposite() {
		// toolbar
		createToolBar();
		// rich text control
		createOleFrame();
		createOleSite();
	}


	/**
	 * Create OleFrame
	 */
	protected void createOleFrame() {
		frame = new OleFrame(this, SWT.FLAT);
		final GridData frameData = createFrameLayoutData();
		frame.setLayoutData(frameData);
		final Layout frameLayout = createFrameLayout();
		// With the default null result the frame keeps its own layout; subclasses override
		// createFrameLayout to supply one.
		if (null != frameLayout) {
			frame.setLayout(frameLayout);
		}
	}


	protected GridData createFrameLayoutData() {
		final GridData frameData = new GridData();
		frameData.horizontalAlignment = SWT.FILL;
		frameData.grabExcessHorizontalSpace = true;
		frameData.verticalAlignment = SWT.FILL;
		frameData.grabExcessVerticalSpace = true;
		// The small hints keep the preferred size low, while FILL and grab still stretch the frame
		// over the remaining space.
		frameData.widthHint = 10;
		frameData.heightHint = 10;
		return frameData;
	}


	protected Layout createFrameLayout() {
		// do not create any layout
		return null;
	}


	protected void createToolBar() {
		// A live toolbar is reused; only a missing or disposed one is rebuilt.
		if (null != toolBar && !toolBar.isDisposed()) {
			// tool bar already exists
			return;
		}
		toolBar = newRichTextToolBar();
		final GridData toolData = createToolBarLayoutData();
		toolBar.setLayoutData(toolData);
		toolBar.pack();
	}


	protected RichTextToolBar newRichTextToolBar() {
		return new RichTextToolBar(this, this);
	}


	protected GridData createToolBarLayoutData() {
		final GridData toolData = new GridData();
		toolData.horizontalAlignment = SWT.FILL;
		toolData.grabExcessHorizontalSpace = true;
		toolData.widthHint = 10;
		return toolData;
	}


	protected void createOleSite() {
		// Requires createOleFrame to have run. The control is opened first, then configured, and
		// only afterwards activated in place.
		site = new RichTextOleControlSite(frame);

		auto = new OleAutomation(site);

		site.doVerb(OLE.OLEIVERB_OPEN);

		setBorderStyle(auto, BorderStylePropertyConstants.rtfNone);
		// With HideSelection false the selection stays highlighted when focus moves elsewhere, for
		// example to the toolbar.
		setAutoHideSelectionAtFocusLost(auto, false);

		addContextMenuStrip();

		useFontFromPreferences();

		site.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
	}


	/**
	 * Loads the contex-menu into the RichText-Control after initializaion.
	 */
	private void addContextMenuStrip() {
		try {
			// Looks up the dispatch id of the control method and invokes it with no arguments; a
			// failure is only logged.
			final int[] ids = RichTextProperties.getPropertyIds(auto, "AddContextMenuStrip");
			auto.invoke(ids[0], new Variant[] {});
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
	}


	public RichTextOleControlSite getOleControlSite() {
		return site;
	}


	public OleFrame getOleFrame() {
		return frame;
	}


	public OleAutomation getOleAutomation() {
		return auto;
	}


	protected void addSiteListeners() {
		// Toolbar item status is refreshed after each mouse or key release inside the control.
		site.addMouseUpListener(new RichTextOleSiteMouseUpListener() {

			@Override
			public void handleEvent(OleEvent event) {
				toolBar.refreshItemStatus();
			}
		});

		site.addKeyUpListener(new RichTextOleSiteKeyUpListener() {

			@Override
			public void handleEvent(OleEvent event) {
				toolBar.refreshItemStatus();
			}
		});

		site.addTraverseListener(new TraverseListener() {

			@Override
			public void keyTraversed(TraverseEvent e) {
				// A plain Tab or Enter gets doit false, so the key stays in the editor instead of
				// moving focus; with MOD1 or MOD2 held, for example Ctrl+Tab, traversal proceeds
				// normally.
				if ((e.stateMask & SWT.MOD1) == 0 && (e.stateMask & SWT.MOD2) == 0) {
					if (e.keyCode == SWT.TAB || e.keyCode == SWT.CR) {
						e.doit = false;
					}
				}
			}
		});

		site.addSelectionChangedListener(new RichTextOleSiteSelectionChangedListener() {

			@Override
			public void handleEvent(OleEvent event) {
				todoIfSelectionChanged();
			}
		});

		// Site focus changes only flip isFocusOut; the notification decision is made in
		// triggerEditorFocusListener.
		site.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				forceFocusIn();
			}


			@Override
			public void focusLost(FocusEvent e) {
				forceFocusOut();
			}
		});

		site.addLinkClickedListener(new RichTextOleSiteLinkClickedListener());

		site.addDNDListener(new RichTextOleSiteDNDListener(auto));
	}


	/**
	 * 
	 * @param text
	 *            Es kann reiner Text oder RichText geladen werden
	 */
	public void setRtf(final String text) {
		// Null or blank input counts as empty. Plain text is first wrapped as RTF, for example
		// "Hallo" becomes the RTF of "Hallo". RTF whose plain text is blank is also treated as
		// empty, so the control always receives RTF, at worst that of "".
		String t = text;
		boolean isEmpty = false;
		if (null == t || t.trim().length() == 0) {
			isEmpty = true;
		}
		if (!isEmpty) {
			if (new RichTextConverter().isPlainText(t, false)) {
				// Ok, text -> rtf ...
				t = RichTextUtil.getRichText(t);
			}
			final String pText = RichTextUtil.getPlainTextNoException(t);
			isEmpty = (null == pText || pText.trim().length() == 0);
		}
		if (isEmpty) {
			t = RichTextUtil.getRichText("");
		}

		RichTextUtil.setRtf(getOleAutomation(), t);
	}


	protected void useFontFromPreferences() {
		RichTextUtil.setFontName(auto, RichTextPreferenceConstants.getDefaultFontName());
		RichTextUtil.setFontSize(auto, RichTextPreferenceConstants.getDefaultFontSize());
	}


	/**
	 * @return null is returned, if this composite has no plain text, therefore
	 *         the RTF-version of an empty string is never given!
	 */
	public String getRtf() {
		// Blank content yields null, so after setRtf("") this returns null rather than an empty
		// RTF document.
		final String plainText = getPlainText();
		final Logger log = Log.logger();
		if (null == plainText || plainText.trim().length() == 0) {
			if (RichTextUtil.TRACE_RICH_TEXT) {
				log.debug("RTF is empty, getRtf() returns null!");
			}
			return null;
		}
		final String text = RichTextUtil.getRtf(getOleAutomation());
		if (RichTextUtil.TRACE_RICH_TEXT) {
			log.debug("RTF: " + plainText);
		}
		return text;
	}


	public String getPlainText() {
		String text = null;
		try {
			// Reads the control's Text property; on failure the error is logged and null is
			// returned.
			final Variant v = RichTextProperties.getPropertyValue(auto, "Text");
			text = v.getString();
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}

		if (RichTextUtil.TRACE_RICH_TEXT) {
			Log.logger().debug("Plaint Text: " + text);
		}
		return text;
	}


	public RichTextToolBar getToolBar() {
		return toolBar;
	}


	public void activeIfToolBarClick() {
		site.setFocus();

	}

	private boolean isReadOnly = false;


	public void setReadOnly(boolean readOnly) {
		// Sets the control's ReadOnly property and disables the toolbar as well; isReadOnly only
		// reports the last value passed here.
		setEditable(getOleAutomation(), !readOnly);
		// Auch Editiertbutton ist disabled !
		if (toolBar != null) {
			toolBar.setEnabled(!readOnly);
		}
		isReadOnly = readOnly;
	}


	public boolean isReadOnly() {
		return isReadOnly;
	}


	/**
	 * Meldet immer die Groesse (0, 0); die benoetigte Groesse liefert
	 * {@link #computeSizeNeeded(int, int, boolean)}.
	 */
	@Override
	public Point computeSize(int wHint, int hHint, boolean flush) {
		super.computeSize(wHint, hHint, flush);
		return new Point(0, 0);
	}
	
	/** @return size needed (pure native SWT, ohne Hack) */
	public Point computeSizeNeeded(int wHint, int hHint, boolean flush) {
		// Use this instead of computeSize to get the real preferred size from the layout.
		return super.computeSize(wHint, hHint, flush);
	}

	public void setZoom(double zoom) {
		setZoom(getOleAutomation(), zoom);
	}


	/**
	 * Diese Methode ist potentiell gefaehrlich, da sie nahelegt, dass freier
	 * Zoom moeglick ist, was aber nicht der Fall ist.
	 * 
	 * @param rtc
	 * @param zoom
	 */
	private static void setZoom(final OleAutomation rtc, final double zoom) {
		// Denominator (D) und numerator (N) berechnen: Zahl<1 anders behandeln
		// als grosse Zahl, da sonst bei Verkleinerung die Genauigkeit verloren
		// geht
		final int numerator;
		final int denominator;

		// Denominator und numerator muessen < 64000 sein:
		if (zoom < 1) {
			numerator = 1000;
			denominator = Math.min(63999, (int) Math.round(1 / zoom * 1000));
		}
		else {
			numerator = Math.min(63999, (int) Math.round(zoom * 1000));
			denominator = 1000;
		}

		try {
			final int[] ids = RichTextProperties.getPropertyIds(rtc, "ZoomFactor");
			// Only the quotient is sent to the control, as a float.
			final float faktor = (float) numerator / denominator;
			RichTextProperties.setPropertyValue(rtc, ids, new Variant(faktor));
		}
		catch (Exception e) {
			Log.logger().error(e);
		}
	}

	@Override
	public void dispose() {
		// destroy nulls site before super.dispose, so the dispose listener then skips a second
		// release.
		destroy();
		super.dispose();
	}

	protected void destroy() {
		// Order matters: the auto-size box is released while auto is still alive, and in-place
		// activation ends before the automation and site are disposed.
		disposeAutoSizeBox();
		site.deactivateInPlaceClient();
		auto.dispose();
		editorFocusListeners.clear();
		if (!site.isDisposed()) {
			site.dispose();
		}

		// remove listener from frame
		for (IRichTextOleFrameListener listener : frameListeners) {
			frame.removeListener(listener.getSWTEventId(), listener);
		}

		frame.dispose();
		// The nulled fields mark this composite as released, and the dispose listener tests site.
		site = null;
		frame = null;
		auto = null;
	}


	public void showToolBar(boolean show) {
		// exclude takes the toolbar out of the GridLayout computation and setVisible hides it; the
		// parent layout then reflows so the frame takes the freed space.
		final GridData gd = (GridData) toolBar.getLayoutData();
		if (show) {
			gd.exclude = false;
			toolBar.setVisible(true);
		}
		else {
			gd.exclude = true;
			toolBar.setVisible(false);
		}
		toolBar.getParent().layout();
	}

	private boolean isInAutoSize = false;


	/**
	 * Fuehrt die Funktion AutoSizeControl aus. Ueber diese Funktion wird das
	 * RichText Controll mit seinem Text ausgezogen. Verschachtelte Aufrufe
	 * werden ignoriert.
	 */
	public void autoSizeControl() {
		// Guards against re-entry; the flag is always reset, since exceptions are caught before
		// the reset.
		if (isInAutoSize) {
			return;
		}
		isInAutoSize = true;
		// RichText Control ueber Textinhalt voll ausgezogen
		try {
			// Invokes the control method AutoSizeControl; errors are logged, so the flag below is
			// always reset.
			final int[] ids = RichTextProperties.getPropertyIds(getOleAutomation(), "AutoSizeControl");
			getOleAutomation().invoke(ids[0]);
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
		isInAutoSize = false;
	}


	/**
	 * Invokes DisposeAutoSizeBox through the automation; destroy calls it first, while auto still
	 * exists.
	 */
	public void disposeAutoSizeBox() {
		try {
			final int[] ids = RichTextProperties.getPropertyIds(getOleAutomation(), "DisposeAutoSizeBox");
			getOleAutomation().invoke(ids[0]);
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
	}

	protected void addFrameListener() {
		// Registered through addOleFrameListener so that destroy can remove both listeners again.
		addOleFrameDeactiveListener(new RichTextOleFrameDeactiveListener() {

			@Override
			public void handleEvent(Event event) {
				forceFrameDeactive();
			}
		});
		addOleFrameActiveListener(new RichTextOleFrameActiveListener() {

			@Override
			public void handleEvent(Event event) {
				forceFrameActive();
			}
		});
	}


	public void forceFrameDeactive() {
		// The frame is hidden and shown again before being marked inactive. Listeners hear focus
		// lost only if the site has also lost focus.
		getOleFrame().setVisible(false);
		getOleFrame().setVisible(true);
		isActive = false;
		triggerEditorFocusListener();
	}


	public void forceFrameActive() {
		isActive = true;
		triggerEditorFocusListener();
	}


	public void forceFocusOut() {
		isFocusOut = true;
		triggerEditorFocusListener();
	}


	public void forceFocusIn() {
		isFocusOut = false;
		triggerEditorFocusListener();
	}


	public void addOleFrameActiveListener(RichTextOleFrameActiveListener listener) {
		addOleFrameListener(listener);
	}
	

	public void addOleFrameDeactiveListener(RichTextOleFrameDeactiveListener listener) {
		addOleFrameListener(listener);
	}
	
	/** Listener wird gemerkt, damit er in destroy() wieder entfernt wird */
	private void addOleFrameListener(IRichTextOleFrameListener listener) {
		if (null == listener) {
			return;
		}
		// The listener is registered for its own SWT event id and recorded so destroy can remove
		// it by the same id.
		frame.addListener(listener.getSWTEventId(), listener);
		frameListeners.add(listener);
	}

	/** Benachrichtigt die Editor-Focus-Listener ueber Frame- und Focus-Status */
	protected void triggerEditorFocusListener() {
		Logger log = null;
		String message;
		boolean trace = RichTextUtil.TRACE_RICH_TEXT;
		if (trace) {
			log = Log.logger();
			message = "Trigger RichText Focus-Changed: Frame-Active-Status: " + isActive
					+ " OleControlSite-Focus-Status: " + !isFocusOut;
			log.debug(message);
			if (!isActive && isFocusOut) {
				log.debug("RichText Receive Request To Commit Changes!");
			}
		}
		Event e = new Event();
		e.widget = site;
		final FocusEvent fe = new FocusEvent(e);
		// Focus lost is reported only when the frame is inactive and the site has lost focus; any
		// other combination reports focus gained. For example, deactivating the frame while the
		// site still has focus notifies focusGained.
		if (!isActive && isFocusOut) {
			e.type = SWT.FocusOut;
			todoIfFocusOut(fe);
		}
		else {
			e.type = SWT.FocusIn;
			todoIfFocusIn(fe);
		}
	}

	public void addRichTextEditorFocusListener(FocusListener listener) {
		// Uses equals, so adding the same listener twice keeps one entry.
		if (!editorFocusListeners.contains(listener)) {
			editorFocusListeners.add(listener);
		}
	}


	public void removeRichTextEditorFocusListener(FocusListener listener) {
		editorFocusListeners.remove(listener);
	}


	protected void todoIfFocusOut(FocusEvent event) {
		// The live list is iterated directly, so callbacks must not add or remove editor focus
		// listeners.
		for (FocusListener listener : editorFocusListeners) {
			listener.focusLost(event);
		}
	}


	protected void todoIfFocusIn(FocusEvent event) {
		for (FocusListener listener : editorFocusListeners) {
			listener.focusGained(event);
		}
	}


	/** Hook fuer Unterklassen, wird bei Aenderung der Selektion aufgerufen */
	protected void todoIfSelectionChanged() {
	}


	protected void setBorderStyle(final OleAutomation oleAuto, final BorderStylePropertyConstants constant) {
		try {
			final int[] ids = RichTextProperties.getPropertyIds(oleAuto, "BorderStyle");
			// Property setters share one pattern: look up the ids by property name, set a Variant,
			// and log any failure instead of throwing.
			RichTextProperties.setPropertyValue(oleAuto, ids, new Variant(constant.getFeature()));
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
	}


	protected void setScrollBars(final OleAutomation oleAuto, final RichTextBoxScrollBars constant) {
		try {
			final int[] ids = RichTextProperties.getPropertyIds(oleAuto, "ScrollBars");
			RichTextProperties.setPropertyValue(oleAuto, ids, new Variant(constant.getFeature()));
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
	}


	protected void setAutoHideSelectionAtFocusLost(final OleAutomation oleAuto, boolean hide) {
		try {
			final int[] ids = RichTextProperties.getPropertyIds(oleAuto, "HideSelection");
			RichTextProperties.setPropertyValue(oleAuto, ids, new Variant(hide));
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
	}


	protected void setEditable(final OleAutomation oleAuto, boolean editable) {
		try {
			final int[] ids = RichTextProperties.getPropertyIds(oleAuto, "ReadOnly");
			// The control's ReadOnly property takes the inverse of editable.
			RichTextProperties.setPropertyValue(oleAuto, ids, new Variant(!editable));
		}
		catch (final Exception e) {
			Log.logger().error(e);
		}
	}
}
