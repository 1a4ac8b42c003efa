/*
 * Opens the rich text dialog for real and drives it from the event loop. launch hands
 * UiDriver.drive the title, an action and the failure list; the action edits the dialog's editor
 * and presses OK. launch then calls dialog.launch, and passes the failure list to rethrow once
 * that returns. RecordingDialog records each text handed to the change hook, which lets the test
 * check when the hook is called and with what.
 */
package de.vw.exam.client.common.richtext;

import static de.vw.exam.client.common.richtext.HostTestSupport.editor;
import static de.vw.exam.client.common.richtext.HostTestSupport.shell;
import static de.vw.exam.client.common.richtext.RichTextCompositeTest.fill;
import static de.vw.exam.client.common.richtext.RichTextCompositeTest.type;
import static de.vw.exam.client.common.richtext.UiDriver.drive;
import static de.vw.exam.client.common.richtext.UiDriver.find;
import static de.vw.exam.client.common.richtext.UiDriver.press;
import static de.vw.exam.client.common.richtext.UiDriver.rethrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class RichTextDialogTest {

	static final String TITLE = "Rich Text Test";

	/** The dialog, recording the texts its change hook is called with. */
	static final class RecordingDialog extends RichTextDialog {
		/**
		 * Filled by the change hook with one entry per call, null included.
		 */
		final List<String> changes = new ArrayList<String>();

		RecordingDialog(String initText) {
			super(TITLE, initText);
		}

		@Override
		protected void doIfTextChangedAfterClose(String newRichText) {
			changes.add(newRichText);
		}
	}

	/** Opens the dialog, edits its editor and presses OK; @return what launch gives */
	static Object launch(RichTextDialog dialog, String title, Consumer<RichTextBoxComposite> edit,
			List<Throwable> failures) throws Throwable {
		drive(title, shell -> {
			// The first RichTextBoxComposite found in the dialog's shell is the one edited.
			edit.accept(find(shell, RichTextBoxComposite.class, c -> true));
			press(shell, IDialogConstants.OK_LABEL);
		}, failures);
		// The driven action is set up before this call because launch only returns after the
		// dialog has closed, here by the OK press.
		Object result = dialog.launch(null);
		rethrow(failures);
		return result;
	}

	/** @return the RTF an editor gives for the text */
	static String rtfOf(String text) {
		// A throwaway shell and editor turn the text into the RTF an editor itself produces, so
		// the unchanged case compares like with like.
		Shell shell = shell();
		try {
			RichTextCompositeWithToolBar c = new RichTextCompositeWithToolBar(shell, fill());
			c.setRtf(text);
			return c.getRtf();
		}
		finally {
			shell.dispose();
		}
	}

	/**
	 * A fresh list for each test, since JUnit makes a new instance for each test method by
	 * default.
	 */
	private final List<Throwable> failures = new ArrayList<Throwable>();

	@Test
	void okGivesTheEditedRtfOrNullWhenEmptiedAndTellsOnlyChanges() throws Throwable {
		String init = rtfOf("Hello");
		RecordingDialog edited = new RecordingDialog(init);
		// Typing goes in at the start, so New comes before Hello.
		String result = (String) launch(edited, TITLE, c -> type(editor(c), "New "), failures);
		assertEquals("New Hello", RichTextUtil.getPlainText(result));
		// A changed text reaches the hook exactly once, with the same RTF that launch returned.
		assertEquals(List.of(result), edited.changes);

		RecordingDialog emptied = new RecordingDialog(init);
		// Emptying the editor makes launch return null, and this still counts as a change,
		// reported as a single null.
		assertNull(launch(emptied, TITLE, c -> editor(c).setText(""), failures));
		assertEquals(Collections.singletonList(null), emptied.changes);

		RecordingDialog unchanged = new RecordingDialog(init);
		// With no edit the result equals the initial RTF and the hook is never called.
		assertEquals(init, launch(unchanged, TITLE, c -> {
		}, failures));
		assertEquals(List.of(), unchanged.changes);
	}
}
