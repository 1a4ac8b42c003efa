/*
 * Holds Win32 message numbers as int constants, several of them offset from WM_USER.
 */
package de.vw.exam.client.common.richtext.constants;

/**
 * Win32 rich edit message and notification codes.
 */
public interface RichTextMessageConstants 
{
	
	 static final int WM_USER = 0x0400;
	 /**
	  * WM_USER + 221 is 1245 (0x04DD), and EM_SETSCROLLPOS below is 1246.
	  */
	 static final int EM_GETSCROLLPOS		= WM_USER + 221;
	 static final int EM_SETSCROLLPOS		= WM_USER + 222;
	 /**
	  * These two lie below WM_USER, so they are plain values, not offsets.
	  */
	 static final int EM_GETRECT 			= 0x00B2;
	 static final int EM_GETTHUMB 			= 0xBE; 
	 
	 static final int EM_SETEVENTMASK		= WM_USER + 69;
     static final int EM_GETEVENTMASK       = WM_USER + 59; 
     static final int EN_REQUESTRESIZE      = 0x0701;
}
