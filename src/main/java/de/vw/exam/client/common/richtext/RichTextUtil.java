/*
 * Static helpers that drive an embedded OLE rich-text control through its automation interface:
 * each looks up a property or method id by name via RichTextProperties, then reads, writes or
 * invokes it with Variant arguments. Reads of the selection's font go through the nested
 * SelectionFont automation, which is disposed right after use. Most of these methods catch any
 * exception and return null, 0 or an empty string, or do nothing; the two selection getters catch
 * only SWTException. A second group converts between plain text and RTF strings via
 * RichTextConverter, resolving font names against the installed system fonts.
 */
package de.vw.exam.client.common.richtext;

import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;
import de.vw.exam.client.common.richtext.properties.RichTextProperties;
import de.vw.exam.client.utilities.util.util.FontTools;
import de.vw.exam.shared.common.util.RichTextConverter;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;
import de.vw.exam.shared.ws1.types.NameTO;

import javax.swing.text.BadLocationException;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.Variant;

public class RichTextUtil {
	/**
	 * Read once at class load from the tracer's "/debug/TraceRichText" option, so later changes to
	 * the option do not affect this flag.
	 */
	protected static final boolean TRACE_RICH_TEXT = Log.tracer().isEnabled(
			"/debug/TraceRichText");

	/**
	 * Upper bound used by setFontSize; larger requests are clamped down to it.
	 */
	private static final int MAX_FONT_SIZE = 2160;

	public static final String RTF_DEFAULT_FONT = "MS Sans Serif";

	// ===============================Private
	// Constructor==========================================
	private RichTextUtil() {
	}

	// =================================Font
	// Name=========================================
	public static String getFontName(OleAutomation auto) {
		try {
			Variant selectionFont = RichTextProperties.getPropertyValue(auto,
					"SelectionFont");
			// An empty SelectionFont gives null instead of a name. Any exception also gives null
			// and, unlike getFontSize, is not logged.
			if (selectionFont.getType() == OLE.VT_EMPTY) {
				return null;
			}

			// The nested automation is disposed before the result is read, so only the Variant
			// already fetched is used afterwards.
			OleAutomation nestedAuto = selectionFont.getAutomation();
			Variant returnval = RichTextProperties.getPropertyValue(nestedAuto,
					"Name");
			nestedAuto.dispose();

			return returnval.getString();
		} catch (Exception e) {
			return null;
		}
	}

	// Switches the control's "EnableTFS" mode on or off
	public static void enableTFS(OleAutomation auto, boolean trackChanges) {
		try {
			// If the control exposes no EnableTFS id the call does nothing; the flag is passed as
			// the single boolean argument.
			int[] ids = RichTextProperties.getPropertyIds(auto, "EnableTFS");
			if (ids != null && ids.length > 0) {
				auto.invoke(ids[0], new Variant[] { new Variant(
						trackChanges) });
			}
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}

	public static String getLinkText(OleAutomation auto) {
		try {
			// Also used by getIdFromLinkText on the link-click event's argument object; failures
			// are logged and give null.
			Variant v = RichTextProperties.getPropertyValue(auto, "LinkText");
			return v.getString();
		} catch (Exception e) {
			Log.logger().error(e);
			return null;
		}
	}

	public static void insertLink(OleAutomation auto, ModelElementTO to) {
		try {
			int[] ids = RichTextProperties
					.getPropertyIds(auto, "InsertLink");
			// Arguments in order are the display text of the element's name, or a null Variant
			// when it has none, then the element's id. Without an InsertLink id nothing is
			// inserted.
			if (ids != null && ids.length > 0) {
				NameTO nameTO = to.getName();
				auto.invoke(
						ids[0],
						new Variant[] {
								nameTO == null ? Variant.NULL: new Variant(nameTO.getDisplayText()),
								new Variant(to.getId()) });
			}
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}

	/**
	 * Finds the first event argument whose string form ends with "LinkClickedEventArgs", reads its
	 * link text and extracts an id from the '#'-separated parts. Only that argument is examined,
	 * and every other outcome gives null.
	 */
	public static String getIdFromLinkText(OleEvent event) {
		for (Variant v : event.arguments) {
			String s = v.getString();
			if (s != null && s.endsWith("LinkClickedEventArgs")) {
				OleAutomation linkArgs = v.getAutomation();
				// The argument's automation is disposed right after its text is read, before any
				// parsing.
				String link = getLinkText(linkArgs);
				linkArgs.dispose();
				if (link == null) {
					return null;
				}

				// String.split drops trailing empty parts, so "Title#" gives one part and returns
				// null, as does text without any '#'.
				String[] split = link.split("#");
				if (split.length < 2) {
					return null;
				}
				
				// Scans from the last part down to index 1 and returns the first part whose
				// IdUtil.asVAL value is non-zero; part 0 is never returned. For "A#B#C", C is
				// tried first, then B.
				for (int i = (split.length - 1); i > 0; i--) {
					if (IdUtil.asVAL(split[i]) != 0L) {
						return split[i];
					}
				}
				
				return null;
			}
		}

		return null;
	}
	
	
	public static void setFontName(OleAutomation auto, String fontName) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"SetFontFamily");
			if (ids != null && ids.length > 0) {
				// The name is passed as given, with no check against installed fonts; without a
				// SetFontFamily id nothing happens.
				auto.invoke(ids[0], new Variant[] { new Variant(fontName) });
			}
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}

	public static Float getFontSize(OleAutomation auto) {
		try {
			Variant selectionFont = RichTextProperties.getPropertyValue(auto,
					"SelectionFont");
			if (selectionFont.getType() == OLE.VT_EMPTY) {
				return null;
			}

			OleAutomation nestedAuto = selectionFont.getAutomation();
			Variant returnval = RichTextProperties.getPropertyValue(nestedAuto,
					"Size");
			nestedAuto.dispose();

			// Returns the Size property as a Float; gives null for an empty SelectionFont or any
			// failure, and only the failure is logged.
			return returnval.getFloat();
		} catch (Exception e) {
			Log.logger().error(e);
			return null;
		}
	}

	public static void setFontSize(OleAutomation auto, int fontSize) {
		try {
			int fs = fontSize;
			int[] ids = RichTextProperties.getPropertyIds(auto, "SetFontSize");
			// Clamps into 1..MAX_FONT_SIZE before invoking: 0 becomes 1, 5000 becomes 2160, 12
			// stays 12.
			if(fs < 1) {
				fs = 1;
			}
			else if(fs > MAX_FONT_SIZE) {
				fs = MAX_FONT_SIZE;
			}
			if (ids != null && ids.length > 0) {
				auto.invoke(ids[0], new Variant[] { new Variant(fs) });
			}
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}

	
	
	// ================================Selection Functions
	// ==================================
	public static void setSelection(OleAutomation auto, int start, int length) {
		try {
			// Two separate property writes, start first and then length; if the first throws, the
			// length is not set and the error is logged.
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"SelectionStart");
			RichTextProperties.setPropertyValue(auto, ids,
					new Variant(start));

			ids = RichTextProperties.getPropertyIds(auto, "SelectionLength");
			RichTextProperties.setPropertyValue(auto, ids,
					new Variant(length));
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}

	public static int getSelectionStart(OleAutomation auto) {
		try {
			Variant selection = RichTextProperties.getPropertyValue(auto,
					"SelectionStart");
			// Only SWTException is caught and mapped to 0; other runtime exceptions reach the
			// caller.
			return selection.getInt();
		} catch (SWTException e) {
			return 0;
		}
	}
	
	public static int getSelectionLength(OleAutomation auto) {
		
		//if has error return 0!
		
		try {
			Variant selection = RichTextProperties.getPropertyValue(auto,
					"SelectionLength");
			// CopyAction relies on this 0 to disable itself.
			return selection.getInt();
		} catch (SWTException e) {
			return 0;
		}
	}

	// ================================Selection Functions End
	// ==================================

	public static void setRtf(OleAutomation auto, String text) {
		try {	
			// Writes the given string to the control's Rtf property unchanged; failures are only
			// logged.
			int[] ids = RichTextProperties.getPropertyIds(auto, "Rtf");
			RichTextProperties.setPropertyValue(auto, ids,
					new Variant(text));
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}
	
	public static String getRtf(OleAutomation auto) {
		try{
			// Reads through the GetExamRtf method rather than the Rtf property that setRtf writes.
			// A missing method or any failure gives an empty string and is not logged.
			int[] ids = RichTextProperties.getPropertyIds(auto, "GetExamRtf");
			if (ids == null || ids.length == 0) {
				return "";
			}
			Variant v = auto.invoke(ids[0]);
			return v.getString();
		} catch (Exception e) {
			return "";
		}
	}

	public static int getTextLength(OleAutomation auto) {
		try {
			Variant selection = RichTextProperties.getPropertyValue(auto,
					"TextLength");
			return selection.getInt();
		} catch (Exception e) {
			Log.logger().error(e);
			return 0;
		}
	}

	public static void moveToTextEnd(OleAutomation auto) {
		// Places a zero-length selection at the text length; for example, length 42 gives start 42
		// and length 0. If the length read fails it is 0, and the caret goes to the start.
		int length = getTextLength(auto);
		RichTextUtil.setSelection(auto, length, 0);
	}

	public static void replaceSelectionText(OleAutomation auto,
			String newText) {
		try {
			String text = newText;
			// Writes to SelectedRtf, so newText is handled as RTF for the current selection. Null
			// becomes an empty string, and with no SelectedRtf id the call returns without change.
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"SelectedRtf");

			if (ids.length == 0) {
				return;
			}

			if (text == null) {
				text = "";
			}

			RichTextProperties.setPropertyValue(auto, ids,
					new Variant(text));
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}

	public static String getPlainTextNoException(String rtfText) {
		try {
			return getPlainText(rtfText);
		} catch (BadLocationException e) {
			// On BadLocationException the input is returned unchanged, so the result may still be
			// RTF.
			return rtfText;
		}
	}

	@Deprecated
	public static boolean isPlainText(String toTest, boolean nullCountsAlsoAsPlainText) {
		// Each call creates a new RichTextConverter.
		return new RichTextConverter().isPlainText(toTest, nullCountsAlsoAsPlainText);
	}
		
	@Deprecated
	public static String getPlainText(String rtfText) throws BadLocationException {
		return new RichTextConverter().getPlainText(rtfText);
	}

	public static String getRichText(String plainText) {
		// Uses the preference defaults directly, without the system-font lookup that the overloads
		// below perform.
		return new RichTextConverter().getRichText(plainText, RichTextPreferenceConstants.getDefaultFontName(), RichTextPreferenceConstants.getDefaultFontSize());
	}
	public static String getRichText(String plainText,	String fontName, int fontSize) {
		// The name is resolved against the font names that FontTools reports for the system.
		return getRichText(plainText, fontName, fontSize, FontTools.getSystemFontNames(false) );
	}
	
	/**
	 * The font-name match ignores case and takes the system spelling, so "arial" against "Arial"
	 * yields "Arial". A name that is not found, including null, falls back to the preference
	 * default font; systemFontNames itself must be non-null.
	 */
	public static String getRichText(String plainText,	String fontName, int fontSize, String[] systemFontNames) {
		// Get real font name (which appears in system fonts)
		boolean supportThisFont = false;
		String realFontName = fontName;
		
		for(String f : systemFontNames) {
			if(f.equalsIgnoreCase(realFontName)) {
				realFontName = f;
				supportThisFont = true;
				break;
			}
		}
		if(!supportThisFont) {
			realFontName = null;
		}
		
		if(realFontName == null) {
			realFontName = RichTextPreferenceConstants.getDefaultFontName();
		}
		
		int realFontSize = fontSize;
		
		// Sizes below 1 take the preference default; unlike setFontSize, there is no upper bound
		// here.
		if(realFontSize < 1) {
			realFontSize = RichTextPreferenceConstants.getDefaultFontSize();
		}
		return new RichTextConverter().getRichText(plainText, realFontName, realFontSize);
	}

	public static void copy(OleAutomation auto) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"Copy");
			// Invokes the control's Copy method with no arguments; any failure, including an id
			// lookup that returns no entry, is logged.
			auto.invoke(ids[0]);
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}
	
	public static void paste(OleAutomation auto) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"Paste");
			// Same pattern as copy, for the control's Paste method.
			auto.invoke(ids[0]);
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}
	
	public static void setBgColor(OleAutomation auto, RGB color) {
		try {
			int[] ids = RichTextProperties.getPropertyIds(auto,
					"SetBackColor");
			// The arguments are the constant 255 followed by the red, green and blue components of
			// color.
			auto.invoke(ids[0], new Variant[] { new Variant(255), 
												new Variant(color.red), 
												new Variant(color.green),
												new Variant(color.blue)});
		} catch (Exception e) {
			Log.logger().error(e);
		}
	}
}
