/*
 * Runs one text conversion through an OLE rich text control: run builds a throwaway shell, frame
 * and client site, resolves the named automation method, invokes it with the text, and then
 * releases everything. The caller reads the outcome from getConverted after run returns. SWT
 * requires run to execute on the display thread, because it creates a Shell.
 */
package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.log.Logger;
import de.vw.exam.client.utilities.util.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Shell;

public class HtmlRtfConverterThread extends Thread {
	private String text;
	private String method;

	private String ret;

	public HtmlRtfConverterThread(String text, String method) {
		this.text = text;
		this.method = method;
	}

	public void run() {
		OleClientSite site = null;
		OleAutomation auto = null;
		Shell shell = null;
		final Logger log = Log.logger();

		try {
			shell = new Shell();
			OleFrame frame = new OleFrame(shell, SWT.NONE);
			site = new OleClientSite(frame, SWT.NONE,
					"EXAM41RichText.RichTextControl");
			auto = new OleAutomation(site);
			ret = convert(auto);
		} catch (Exception e) {
			// Any failure while setting up is only logged at debug level, and the result stays
			// null.
			log.debug("INFO: Failed to " + method, e);
		} finally {
			if (auto != null)
				auto.dispose();
			if (site != null)
				site.dispose();
			if (shell != null && !shell.isDisposed()) {
				shell.close();
			}
		}

	}

	public String getConverted() {
		return ret;
	}

	/**
	 * Returns null for empty text or for a failed invoke, and an empty string when the method name
	 * resolves to no id.
	 */
	private String convert(OleAutomation auto) {
		if (Util.isEmpty(text))
			return null;
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto, method);
			if (ids == null || ids.length == 0) {
				return "";
			}
			Variant value = auto.invoke(ids[0], new Variant[] { new Variant(
					text) });
			return value.getString();
		} catch (Exception e) {
			// On an invoke failure there is no converted text, so null is returned.
			Log.logger().error(e);
			return null;
		}
	}
}
