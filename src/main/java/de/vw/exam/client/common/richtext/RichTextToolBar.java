/*
 * Builds a flat, wrapping toolbar of image buttons and combo boxes, each driven by an action
 * object that reads or changes the rich text composite. Every item stores its action under one
 * data key, so the toolbar can later find it again. Clicking a button or changing a combo runs
 * that action on the composite. refreshItemStatus walks the items and copies each action's enabled
 * state, toggle state or combo text back into the widgets. While it does so, a flag stops those
 * programmatic changes from running the actions again.
 */
package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.actions.AlignmentCenterAction;
import de.vw.exam.client.common.richtext.actions.AlignmentLeftAction;
import de.vw.exam.client.common.richtext.actions.AlignmentRightAction;
import de.vw.exam.client.common.richtext.actions.BoldAction;
import de.vw.exam.client.common.richtext.actions.BulletAction;
import de.vw.exam.client.common.richtext.actions.CopyAction;
import de.vw.exam.client.common.richtext.actions.CutAction;
import de.vw.exam.client.common.richtext.actions.FontNameAction;
import de.vw.exam.client.common.richtext.actions.FontSizeAction;
import de.vw.exam.client.common.richtext.actions.ForegroundColorAction;
import de.vw.exam.client.common.richtext.actions.IRichTextComboAction;
import de.vw.exam.client.common.richtext.actions.IRichTextImageAction;
import de.vw.exam.client.common.richtext.actions.ItalicAction;
import de.vw.exam.client.common.richtext.actions.PasteAction;
import de.vw.exam.client.common.richtext.actions.UnderlineAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The RichTextBoxToolBar
 * 
 */

@SuppressWarnings("restriction")
public class RichTextToolBar extends ToolBar {
	/**
	 * The composite that every action receives in run, getEnableStatus, getSelectionStatus and
	 * getSelectionText.
	 */
	protected final RichTextBoxComposite richText;

	/**
	 * refreshItemStatus finds an item's action under this key; separators carry no data under it,
	 * so the refresh skips them.
	 */
	private static final String CONTROL_DATA_KEY = "IRICH_TEXT_ACTION";
	/**
	 * True only while refreshItemStatus runs; both item listeners check it so that widget updates
	 * made by the refresh do not run actions.
	 */
	protected boolean isNowRefreshToolBar = false;

	/**
	 * Instantiates a new rich text toolbar.
	 * 
	 * @param richText
	 * @param parent
	 */
	protected RichTextToolBar(RichTextBoxComposite richText, Composite parent) {
		super(parent, SWT.FLAT | SWT.WRAP);
		this.richText = richText;
		// richText is assigned first because createItems hands it to nothing directly but the
		// listeners it installs read it on every event; pack then sizes the toolbar to the created
		// items.
		createItems();
		pack();
	}

	@Override
	protected void checkSubclass() {
		// Allows subclassing of this SWT widget.
	}

	/**
	 * define the buttons and comboboxes for toolbar
	 */
	protected void createItems() {
		// The order of these calls is the left-to-right order of the items on the toolbar.
		addImageToolItem(new CutAction());
		addImageToolItem(new CopyAction());
		addImageToolItem(new PasteAction());
		addSeparator();

		// Passing false makes both combos read-only, so the user can only pick a listed value.
		addComboToolItem(new FontNameAction(), false);
		addComboToolItem(new FontSizeAction(), false);

		addImageToolItem(new BoldAction());
		addImageToolItem(new ItalicAction());
		addImageToolItem(new UnderlineAction());
		addImageToolItem(new ForegroundColorAction());
		addSeparator();

		addImageToolItem(new AlignmentLeftAction());
		addImageToolItem(new AlignmentCenterAction());
		addImageToolItem(new AlignmentRightAction());
		addImageToolItem(new BulletAction());

	}

	/**
	 * add the button itmes for toolbar
	 * 
	 * @param imageAction
	 */
	protected void addImageToolItem(final IRichTextImageAction imageAction) {
		if (imageAction == null) {
			return;
		}

		// The action's style decides the kind of item; refreshItemStatus later calls setSelection
		// on every image item, which shows only on toggle-style items.
		ToolItem item = new ToolItem(this, imageAction.getStyle());
		if (imageAction.getActiveImage() != null) {
			item.setImage(imageAction.getActiveImage());
		}
		if (imageAction.getDeactiveImage() != null) {
			item.setDisabledImage(imageAction.getDeactiveImage());
		}
		if (imageAction.getToolTipText() != null) {
			item.setToolTipText(imageAction.getToolTipText());
		}

		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!isNowRefreshToolBar) {
					imageAction.run(richText);
				}
			}
		});

		item.setData(CONTROL_DATA_KEY, imageAction);
	}

	/**
	 * add the contents items for CBs on toolbar
	 * 
	 * @param comboAction
	 * @param editable
	 */
	protected void addComboToolItem(final IRichTextComboAction comboAction, boolean editable) {
		if (comboAction == null) {
			return;
		}

		ToolItem item = new ToolItem(this, comboAction.getStyle());

		int style = (editable ? SWT.NONE : SWT.READ_ONLY);
		// The combo is a child of the toolbar itself, which SWT requires for a control placed into
		// a ToolItem with setControl.
		Combo combo = new Combo(this, style);
		combo.setItems(comboAction.getComboItems());
		combo.setText(comboAction.getDefaultText());
		if (comboAction.getToolTipText() != null) {
			item.setToolTipText(comboAction.getToolTipText());
		}

		// Packing first gives the combo its preferred size, whose width then becomes the width of
		// the hosting tool item.
		combo.pack();

		item.setWidth(combo.getSize().x);
		item.setControl(combo);
		comboAction.setCombo(combo);

		// A modify event also fires when refreshItemStatus calls setText, which is why the flag is
		// checked here.
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!isNowRefreshToolBar) {
					comboAction.run(richText);
				}
			}
		});

		item.setData(CONTROL_DATA_KEY, comboAction);
	}

	/**
	 * show separator lines on toolbar
	 */
	protected void addSeparator() {
		new ToolItem(this, SWT.SEPARATOR);
	}

	/**
	 * refresh all inline editing buttons
	 */
	public void refreshItemStatus() {
		isNowRefreshToolBar = true;
		for (ToolItem item : getItems()) {
			Object action = item.getData(CONTROL_DATA_KEY);
			if (action != null) {
				if (action instanceof IRichTextComboAction) {
					IRichTextComboAction comboAction = (IRichTextComboAction) action;
					item.setEnabled(comboAction.getEnableStatus(richText));
					// Combo actions are stored only on items whose control was set to a Combo in
					// addComboToolItem, so getControl returns that combo.
					Combo c = (Combo) item.getControl();
					c.setText(comboAction.getSelectionText(richText));
				} else if (action instanceof IRichTextImageAction) {
					IRichTextImageAction imageAction = (IRichTextImageAction) action;
					item.setEnabled(imageAction.getEnableStatus(richText));
					item.setSelection(imageAction.getSelectionStatus(richText));

				}
			}
		}
		isNowRefreshToolBar = false;
	}
}
