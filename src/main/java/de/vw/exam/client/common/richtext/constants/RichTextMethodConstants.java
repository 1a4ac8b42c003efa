/*
 * Names the string for each operation of the rich text control as a constant, so callers write a
 * constant instead of a literal. Values are case-sensitive PascalCase strings, and no two are
 * equal. Most values spell the constant name in PascalCase. A few differ, so trace uses by value
 * rather than by constant name. The entries fall into two blocks: general control operations
 * first, then the custom operations that begin at SET_FONT_FAMILY.
 */
package de.vw.exam.client.common.richtext.constants;

/**
 * Description: RichTextMethodConstants
 */
public interface RichTextMethodConstants {
	
	/**
	 * Apart from GET_EXAM_RTF, the entries up to UPDATE are in alphabetical order of value.
	 */
	public static final String APPEND_TEXT 			= "AppendText";
	public static final String BEGIN_INVOKE 		= "BeginInvoke";
	public static final String BRING_TO_FRONT 		= "BringToFront";
	/**
	 * CanPaste is a prefix of CanPasteRtf, as Clear is of ClearUndo, Find of FindForm and Select
	 * of SelectAll and SelectNextControl. Any matching against these values must therefore compare
	 * whole strings.
	 */
	public static final String CAN_PASTE 			= "CanPaste";
	public static final String CAN_PASTE_RTF 		= "CanPasteRtf";
	public static final String GET_EXAM_RTF 		= "GetExamRtf";
	public static final String CLEAR 				= "Clear";
	public static final String CLEAR_UNDO 			= "ClearUndo";
	public static final String CONTAINS 			= "Contains";
	public static final String COPY 				= "Copy";
	public static final String CREATE_CONTROL 		= "CreateControl";
	public static final String CREATE_GRAPHICS	 	= "CreateGraphics";
	/**
	 * CREATE_OBJ_RTF holds "CreateObjRef", and DESCELECT_ALL below holds "DeselectAll"; search for
	 * these values when tracing uses.
	 */
	public static final String CREATE_OBJ_RTF	    = "CreateObjRef";
	public static final String CUT 					= "Cut";
	public static final String DESCELECT_ALL 		= "DeselectAll";
	public static final String DISPOSE 				= "Dispose";
	public static final String DO_DRAG_DROP 		= "DoDragDrop";
	public static final String DRAW_TO_BITMAP 		= "DrawToBitmap";
	public static final String END_INVOKE 			= "EndInvoke";
	/**
	 * EQUALS, GET_HASH_CODE, GET_TYPE and TO_STRING are only strings here and have no link to
	 * Java's equals, hashCode, getClass or toString.
	 */
	public static final String EQUALS 				= "Equals";
	public static final String FIND 				= "Find";
	public static final String FIND_FORM 			= "FindForm";
	public static final String FOCUS 				= "Focus";
	public static final String GET_CHAR_FROM_POSITION 	= "GetCharFromPosition";
	public static final String GET_CHAR_INDEX_FROM_POSITION = "GetCharIndexFromPosition";
	public static final String GET_CHILD_AT_POINT 	 	= "GetChildAtPoint";
	public static final String GET_CONTAINER_CONTROL 	= "GetContainerControl";
	public static final String GET_FIRST_CHAR_INDE_FROM_LINE 			= "GetFirstCharIndexFromLine";
	public static final String GET_FIRST_CHAR_INDEX_OF_CURRENT_LINE 	= "GetFirstCharIndexOfCurrentLine";
	public static final String GET_HASH_CODE 			= "GetHashCode";
	public static final String GET_LIFETIME_SERVICE 	= "GetLifetimeService";
	public static final String GET_LINE_FROM_CHAR_INDEX = "GetLineFromCharIndex";
	public static final String GET_NEXT_CONTROL 		= "GetNextControl";
	public static final String GET_POSITION_FROM_CHAR_INDEX = "GetPositionFromCharIndex";
	public static final String GET_PREFERRED_SIZE 	= "GetPreferredSize";
	public static final String GET_TYPE 			= "GetType";
	public static final String HIDE 				= "Hide";
	public static final String INITIALIZE_LIFETIME_SERVICE 	= "InitializeLifetimeService";
	public static final String INVALIDATE 			= "Invalidate";
	public static final String INVOKE 				= "Invoke";
	public static final String LOAD_FILE	 		= "LoadFile";
	public static final String PASTE 				= "Paste";
	public static final String PERFORM_LAYOUT		= "PerformLayout";
	public static final String POINT_TO_CLIENT 		= "PointToClient";
	public static final String POINT_TO_SCREEN 		= "PointToScreen";
	public static final String PRE_PROCESS_CONTROL_MESSAGE = "PreProcessControlMessage";
	public static final String PRE_PROCESS_MESSAGE 	= "PreProcessMessage";
	public static final String RECTANGLE_TO_CLIENT 	= "RectangleToClient";
	public static final String RECTANGLE_TO_SCREEN 	= "RectangleToScreen";
	public static final String REDO 				= "Redo";
	public static final String REFRESH 				= "Refresh";
	public static final String RESET_BACK_COLOR 	= "ResetBackColor";
	public static final String RESET_BINDINGS 		= "ResetBindings";
	public static final String RESET_CURSOR 		= "ResetCursor";
	public static final String RESET_FONT 			= "ResetFont";
	public static final String RESET_FORE_COLOR 	= "ResetForeColor";
	/**
	 * Holds "ResetImeMode", which is not spelled like the constant name.
	 */
	public static final String RESET_IME_MODEL 		= "ResetImeMode";
	public static final String RESET_RIGHT_TO_LEFT 	= "ResetRightToLeft";
	public static final String RESET_TEXT 			= "ResetText";
	public static final String RESUME_LAYOUT 		= "ResumeLayout";
	public static final String SAVE_FILE 			= "SaveFile";
	public static final String SCALE 				= "Scale";
	public static final String SCROLL_TO_CARET 		= "ScrollToCaret";
	public static final String SELECT 				= "Select";
	public static final String SELECT_ALL 			= "SelectAll";
	public static final String SELECT_NEXT_CONTROL 	= "SelectNextControl";
	public static final String SEND_TO_BACK 		= "SendToBack";
	public static final String SET_BOUNDS 			= "SetBounds";
	public static final String SHOW 				= "Show";
	public static final String SUSPEND_LAYOUT 		= "SuspendLayout";
	public static final String TO_STRING 			= "ToString";
	public static final String UNDO 				= "Undo";
	public static final String UPDATE 				= "Update";
	/**
	 * The custom operations start here and follow no alphabetical order.
	 */
	public static final String SET_FONT_FAMILY 		= "SetFontFamily";
	public static final String SET_FONT_SIZE 		= "SetFontSize";
	public static final String SET_FONT_STYLE 		= "SetFontStyle";
	public static final String SET_COLOR 			= "SetColor";
	/**
	 * Holds "SetBackColor", not a Background spelling, so look it up by that value.
	 */
	public static final String SET_BACKGROUND 		= "SetBackColor";
	/**
	 * Red, green and blue each have their own entry, matching the three channel keys in
	 * ColorPropertyConstants.
	 */
	public static final String GET_SELECTION_COLOR_RED 		= "GetSelectionColorRed";
	public static final String GET_SELECTION_COLOR_GREEN 	= "GetSelectionColorGreen";
	public static final String GET_SELECTION_COLOR_BLUE 	= "GetSelectionColorBlue";
	public static final String SET_DOCK_STYLE 		= "SetDockStyle";
	public static final String AUTO_SIZE_CONTROL 	= "AutoSizeControl";
	public static final String DISPOSE_AUTO_SIZE_BOX = "DisposeAutoSizeBox";
	public static final String PRINT_RICH_TEXT_CONTENTS = "PrintRichTextContents";
	public static final String ADD_CONTEXT_MENU_STRIP = "AddContextMenuStrip";
	public static final String INSERT_LINK = "InsertLink";
	public static final String ENABLE_TFS = "EnableTFS";
	
}
