package de.vw.exam.client.common.richtext;

import org.eclipse.swt.widgets.Display;

/**
 * Note: alternatively, we could use MS Word to convert them.
 * This implementation, however, does not have to rely on Word.
 */
public class HtmlRtfConverter {
	// //////////////////////////////////////////////////////////////////
	//
	// Even no instantiation allowed
	//
	// //////////////////////////////////////////////////////////////////

	private HtmlRtfConverter() {
	}

	// //////////////////////////////////////////////////////////////////
	//
	// public methods
	//
	// //////////////////////////////////////////////////////////////////

	public static String convertHtml2Rtf(String html) {
		// Uses the "ConvertEXAMHtmlToRtf" method of the rich text control; returns null for empty
		// input.
		return convert(html, "ConvertEXAMHtmlToRtf");
	}

	public static String convertRtf2Html(String rtf) {
		return convert(rtf, "ConvertEXAMRtfToHtml");
	}

	// //////////////////////////////////////////////////////////////////
	//
	// private methods
	//
	// //////////////////////////////////////////////////////////////////

	private static String convert(String text, String method) {
		// The thread is never started; syncExec runs it on the UI thread because the OLE control
		// must be created there.
		HtmlRtfConverterThread t = new HtmlRtfConverterThread(text, method);
		// Outside the UI thread getCurrent returns null, so fall back to the default display.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		display.syncExec(t);
		// Null when the conversion failed or the input was empty, since ret is only set on
		// success.
		return t.getConverted();
	}
}
