/*
 * Tests typed-id insertion in the rich-text composite and in the rich-text dialog, with both given
 * a PlaceholderAction. The placeholder dialog is modal, so each test queues its steps with drive
 * before the toolbar click that opens it. drive runs the steps once the dialog is up, records any
 * failure in the shared list and closes the dialog. Inserted placeholders appear at the caret in
 * plain text as @PLACEHOLDER#id.
 */
package de.vw.exam.client.common.richtext;

import static de.vw.exam.client.common.richtext.HostTestSupport.editor;
import static de.vw.exam.client.common.richtext.HostTestSupport.shell;
import static de.vw.exam.client.common.richtext.HostTestSupport.spin;
import static de.vw.exam.client.common.richtext.RichTextCompositeTest.fill;
import static de.vw.exam.client.common.richtext.RichTextDialogTest.launch;
import static de.vw.exam.client.common.richtext.RichTextDialogTest.rtfOf;
import static de.vw.exam.client.common.richtext.UiDriver.click;
import static de.vw.exam.client.common.richtext.UiDriver.drive;
import static de.vw.exam.client.common.richtext.UiDriver.find;
import static de.vw.exam.client.common.richtext.UiDriver.press;
import static de.vw.exam.client.common.richtext.UiDriver.rethrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.vw.exam.client.common.richtext.typedid.PlaceholderAction;
import de.vw.exam.client.common.richtext.typedid.RichTextCompositeWithToolBarAndTypedId;
import de.vw.exam.client.common.richtext.typedid.RichTextDialogWithTypedId;
import de.vw.exam.client.common.richtext.typedid.TypedIdAction;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TypedIdTest {

	/**
	 * Title of the dialog the insert item opens; drive waits for a visible shell with this text.
	 */
	static final String SELECT = "Select Placeholders";
	/**
	 * Tooltip of the toolbar item that opens that dialog and inserts the chosen ids.
	 */
	static final String INSERT = "Insert TypedId Link";

	/**
	 * Collects errors thrown inside driven dialogs, which would not fail the test directly;
	 * rethrow reports the first one.
	 */
	private final List<Throwable> failures = new ArrayList<Throwable>();
	private Shell shell;
	private RichTextCompositeWithToolBarAndTypedId c;

	@BeforeEach
	void open() {
		shell = shell();
		// The anonymous subclass fixes the action, so the insert item works with placeholders.
		c = new RichTextCompositeWithToolBarAndTypedId(shell, fill()) {
			@Override
			protected TypedIdAction getTypedIdAction() {
				return new PlaceholderAction();
			}
		};
		shell.layout(true, true);
	}

	@AfterEach
	void close() {
		shell.dispose();
		spin();
	}

	/** In the placeholder dialog, enters and adds each id. */
	static void add(Shell dialog, String... ids) {
		// Takes the first Text found anywhere in the dialog as the id field.
		Text id = find(dialog, Text.class, t -> true);
		for (String value : ids) {
			id.setText(value);
			// Each id is entered and added in turn, so an invalid one is refused on its own.
			press(dialog, "Add");
		}
	}

	static int listed(Shell dialog) {
		// The SWT List is written out in full because java.util.List is imported; its count is the
		// number of ids accepted so far.
		return find(dialog, org.eclipse.swt.widgets.List.class, l -> true).getItemCount();
	}

	@Test
	void placeholderActionInsertsTheEnteredIdsAtTheCaretAndRefusesWrongOnes() throws Throwable {
		c.setRtf("Hello world");
		// Caret at 6, between "Hello " and "world".
		editor(c).setSelection(6);
		List<String> messages = new ArrayList<String>();
		drive(SELECT, dialog -> {
			// Queued inside the dialog's steps, before "12a" is added, so it is waiting when the
			// invalid id opens the "Invalid Id" message.
			drive("Invalid Id", message -> {
				messages.add(message.getText());
				press(message, IDialogConstants.OK_LABEL);
			}, failures);
			// "12a" is refused and not listed, while "123" and "456" are accepted, so the list
			// holds 2.
			add(dialog, "12a");
			add(dialog, "123", "456");
			assertEquals(2, listed(dialog));
			press(dialog, IDialogConstants.OK_LABEL);
		}, failures);
		// The click opens the dialog and returns after it closes; the ids go in at the caret, one
		// space apart, directly before "world".
		click(c.getToolBar(), INSERT);
		// Failures inside the dialogs are raised only here, after the click has returned.
		rethrow(failures);
		assertEquals(List.of("Invalid Id"), messages);
		assertEquals("Hello @PLACEHOLDER#123 @PLACEHOLDER#456world", c.getPlainText());
	}

	@Test
	void typedIdDialogReturnsTheTextWithItsTypedIds() throws Throwable {
		// The dialog starts with "Hello ", so caret 6 is at its end.
		RichTextDialogWithTypedId dialog = new RichTextDialogWithTypedId("Typed Ids", rtfOf("Hello ")) {
			@Override
			protected TypedIdAction getTypedIdAction() {
				return new PlaceholderAction();
			}
		};
		// The steps get the dialog's editor composite, and the result is cast to the type that
		// carries both the text and its references.
		ExpandedReferencingStringTO result = (ExpandedReferencingStringTO) launch(dialog, "Typed Ids", editor -> {
			editor(editor).setSelection(6);
			drive(SELECT, placeholders -> {
				add(placeholders, "77");
				press(placeholders, IDialogConstants.OK_LABEL);
			}, failures);
			click(editor.getToolBar(), INSERT);
		}, failures);
		assertEquals("Hello @PLACEHOLDER#77", RichTextUtil.getPlainText(result.getText()));
		// Besides the text, the result lists one referenced element per inserted id, here a
		// PLACEHOLDER with id 77.
		assertEquals(1, result.getReferencedElements().size());
		BrowserElementTO placeholder = result.getReferencedElements().get(0);
		assertEquals(ElementKind.PLACEHOLDER, placeholder.getKind());
		assertEquals("77", placeholder.getId());
	}
}
