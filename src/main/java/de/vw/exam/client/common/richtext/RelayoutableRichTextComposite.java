/*
 * A rich text box that embeds an OLE rich text control under a toolbar, in a single grid column
 * with no margins or spacing. Construction builds the toolbar, then the frame, then the site on
 * that frame, and finally wires the site listeners, and each step relies on the one before it.
 * Unless the toolbar is fixed, focus on the frame or the site shows the toolbar and losing focus
 * hides it. Frame listeners added through the public methods are recorded so that destroy can
 * detach them.
 */
package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.constants.BorderStylePropertyConstants;
import de.vw.exam.client.common.richtext.constants.RichTextBoxScrollBars;
import de.vw.exam.client.common.richtext.listeners.IRichTextOleFrameListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleFrameActiveListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleFrameDeactiveListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteDNDListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteKeyUpListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteLinkClickedListener;
import de.vw.exam.client.common.richtext.listeners.RichTextOleSiteMouseUpListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;

public class RelayoutableRichTextComposite extends RichTextBoxComposite {
	private final List<IRichTextOleFrameListener> frameListeners = new ArrayList<IRichTextOleFrameListener>(
			0);

	private final boolean fixedToolbar;

	public RelayoutableRichTextComposite(Composite parent, GridData layoutData) {
		this(parent, layoutData, true, false);
	}

	public RelayoutableRichTextComposite(Composite parent, GridData layoutData,
			boolean borderEnabled) {
		this(parent, layoutData, borderEnabled, false);
	}

	public RelayoutableRichTextComposite(Composite parent, GridData layoutData,
			boolean borderEnabled, boolean fixedToolbar) {
		// fixedToolbar is assigned before createControls because addFrameListener reads it, and
		// addFrameListener is reached during that call.
		super(parent, borderEnabled ? SWT.BORDER : SWT.NONE);
		this.fixedToolbar = fixedToolbar;

		GridLayout gd = new GridLayout();
		gd.horizontalSpacing = 0;
		gd.verticalSpacing = 0;
		gd.marginHeight = 0;
		gd.marginWidth = 0;
		setLayout(gd);
		// The caller's GridData object is changed in place, not copied, before it is applied.
		layoutData.minimumHeight = 10;
		layoutData.minimumWidth = 20;
		setLayoutData(layoutData);
		createControls();
		// Site listeners come last, since they need the site and the toolbar that createControls
		// made.
		addSiteListeners();
	}

	protected void createControls() {
		createToolBar();
		createOleFrame();
		createOleSite();

		// The toolbar starts hidden, even when fixedToolbar is true.
		showToolBar(false);
	}

	public void setBorderEnabled(boolean enabled) {
		final BorderStylePropertyConstants style = enabled ? BorderStylePropertyConstants.rtfFixedSingle
				: BorderStylePropertyConstants.rtfNone;
		setBorderStyle(getOleAutomation(), style);
	}

	@Override
	protected void destroy() {
		if (toolBar != null) {
			toolBar.dispose();
		}
		if (site != null) {
			// The in-place client is deactivated before the site is disposed.
			site.deactivateInPlaceClient();
			site.dispose();
		}
		if (auto != null) {
			auto.dispose();
		}
		if (frame != null) {
			// Only listeners added through addOleFrameListener are tracked, so the focus listeners
			// from addFrameListener are not removed here.
			for (IRichTextOleFrameListener listener : frameListeners) {
				frame.removeListener(listener.getSWTEventId(), listener);
			}
			frame.dispose();
		}

		// Nulling these fields makes a later destroy skip these resources.
		auto = null;
		site = null;
		frame = null;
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

	protected void createOleSite() {
		site = new RichTextOleControlSite(frame);
		auto = new OleAutomation(site);
		// init rtf frame
		site.doVerb(OLE.OLEIVERB_OPEN);
		// Properties are set after the open verb and before in-place activation, and the
		// automation object must exist first because every setter takes it.
		setScrollBars(getOleAutomation(), getScrollBarStyle());
		setBorderStyle(getOleAutomation(), BorderStylePropertyConstants.rtfNone);
		setAutoHideSelectionAtFocusLost(getOleAutomation(), false);
		useFontFromPreferences();

		// activate ole site
		site.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
	}

	/**
	 * Subclasses can override this to change the scroll bars; the default enables both.
	 */
	protected RichTextBoxScrollBars getScrollBarStyle() {
		return RichTextBoxScrollBars.Both;
	}

	protected void createOleFrame() {
		// The frame is a child of this composite and falls below the toolbar in the single grid
		// column.
		frame = new OleFrame(this, SWT.NONE);
		GridData frameData = new GridData();
		frameData.horizontalAlignment = SWT.FILL;
		frameData.grabExcessHorizontalSpace = true;
		frameData.verticalAlignment = SWT.FILL;

		frame.setLayoutData(frameData);
		addFrameListener();
	}

	protected void createToolBar() {
		// Builds a toolbar only when none exists or the old one is disposed, so repeated calls
		// reuse it.
		if (toolBar == null || toolBar.isDisposed()) {
			toolBar = new RichTextToolBar(this, this);
			GridData toolData = new GridData();
			toolData.grabExcessHorizontalSpace = true;
			toolData.verticalAlignment = SWT.FILL;
			toolData.grabExcessVerticalSpace = false;
			toolBar.setLayoutData(toolData);
		}
	}

	public void showToolBar(boolean show) {
		// Requires createToolBar to have run, because the toolbar's GridData is cast and changed.
		// Setting exclude drops a hidden toolbar from the grid so the frame takes its room, and
		// the parent relayout applies this.
		GridData gd = (GridData) toolBar.getLayoutData();
		if (show) {
			gd.exclude = false;
			toolBar.setVisible(true);
		} else {
			gd.exclude = true;
			toolBar.setVisible(false);
		}

		toolBar.getParent().layout();
	}

	public void addOleFrameActiveListener(RichTextOleFrameActiveListener listener) {
		addOleFrameListener(listener);
	}

	public void addOleFrameDeactiveListener(RichTextOleFrameDeactiveListener listener) {
		addOleFrameListener(listener);
	}

	private void addOleFrameListener(IRichTextOleFrameListener listener) {
		// A null listener is ignored, and each added listener is also stored so that destroy can
		// remove it.
		if (listener != null) {
			frame.addListener(listener.getSWTEventId(), listener);
			frameListeners.add(listener);
		}
	}

	/**
	 * Add frame listener for tool bar visibility
	 */
	protected void addFrameListener() {
		// With a fixed toolbar no focus handling is installed, so visibility is left to explicit
		// showToolBar calls.
		if (!fixedToolbar) {
			getOleFrame().addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					showToolBar(true);
				}

				public void focusLost(FocusEvent e) {
					showToolBar(false);
				}
			});
		}
	}

	/**
	 * add the required listeners to the ole site
	 */
	protected void addSiteListeners() {
		// After each mouse or key release, the toolbar refreshes its item status.
		site.addMouseUpListener(new RichTextOleSiteMouseUpListener() {
			public void handleEvent(OleEvent event) {
				toolBar.refreshItemStatus();
			}
		});

		site.addKeyUpListener(new RichTextOleSiteKeyUpListener() {
			public void handleEvent(OleEvent event) {
				toolBar.refreshItemStatus();
			}
		});

		if (!fixedToolbar) {
			this.site.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					showToolBar(true);
				}

				public void focusLost(FocusEvent e) {
					showToolBar(false);
				}
			});
		}

		// handle clicked links in the text
		site.addLinkClickedListener(new RichTextOleSiteLinkClickedListener());

		// The drag-and-drop listener gets the automation object that createOleSite set.
		site
				.addDNDListener(new RichTextOleSiteDNDListener(auto));
	}

	public RichTextToolBar getToolBar() {
		return this.toolBar;
	}

	/**
	 * Size calculation is passed to the superclass's computeSizeNeeded.
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		return super.computeSizeNeeded(wHint, hHint, changed);
	}
}
