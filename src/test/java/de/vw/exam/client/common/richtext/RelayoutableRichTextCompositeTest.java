/*
 * Tests the relayoutable composite's tool bar and border. The tool bar of a plain composite shows
 * only while its editor has the focus. A composite made with the two extra true arguments keeps
 * the visibility it started with. setBorderEnabled switches the control's BorderStyle property
 * between 1 and 0. Each test gets a fresh shell with a grid layout and a text field that takes the
 * focus away from the editor.
 */
package de.vw.exam.client.common.richtext;

import static de.vw.exam.client.common.richtext.HostTestSupport.editor;
import static de.vw.exam.client.common.richtext.HostTestSupport.shell;
import static de.vw.exam.client.common.richtext.HostTestSupport.spin;
import static de.vw.exam.client.common.richtext.RichTextCompositeTest.fill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.richtext.properties.RichTextProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RelayoutableRichTextCompositeTest {

	private Shell shell;
	private Text other;

	@BeforeEach
	void open() {
		shell = shell();
		shell.setLayout(new GridLayout());
		other = new Text(shell, SWT.BORDER);
	}

	@AfterEach
	void close() {
		// Spinning after the dispose handles the events it left, so they do not reach the next
		// test.
		shell.dispose();
		spin();
	}

	/**
	 * Lays the shell out first so the controls have their sizes, then handles the pending events
	 * so focus listeners have run before the assertions.
	 */
	private void focus(org.eclipse.swt.widgets.Control control) {
		shell.layout(true, true);
		control.setFocus();
		spin();
	}

	/**
	 * Reads the control's BorderStyle property as an int through its automation interface.
	 */
	static int borderStyle(RichTextBoxComposite c) {
		return RichTextProperties.getPropertyValue(c.getOleAutomation(), "BorderStyle").getInt();
	}

	@Test
	void toolBarShowsWhileFocusedUnlessFixedAndBorderCanBeSwitched() {
		RelayoutableRichTextComposite c = new RelayoutableRichTextComposite(shell, fill());
		RelayoutableRichTextComposite fixed = new RelayoutableRichTextComposite(shell, fill(), true, true);
		// The fixed composite's visibility is recorded before any focus change, and it must stay
		// the same through gaining and losing the focus.
		boolean fixedVisible = fixed.getToolBar().getVisible();
		assertFalse(c.getToolBar().getVisible());
		focus(editor(c));
		assertTrue(c.getToolBar().getVisible());
		focus(other);
		assertFalse(c.getToolBar().getVisible());
		focus(editor(fixed));
		assertEquals(fixedVisible, fixed.getToolBar().getVisible());
		focus(other);
		assertEquals(fixedVisible, fixed.getToolBar().getVisible());

		c.setBorderEnabled(true);
		assertEquals(1, borderStyle(c));
		c.setBorderEnabled(false);
		assertEquals(0, borderStyle(c));
	}
}
