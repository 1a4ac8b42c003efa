/*
 * Collects string keys for font properties: first the keys for font identity and size, then the
 * keys for style flags and character set.
 */
package de.vw.exam.client.common.richtext.constants;

public interface FontPropertyConstants {
	
	public static final String FONT_FAMILY			= "FontFamily";
	public static final String ORIGINAL_FONT_NAME 	= "OriginalFontName";
	public static final String SIZE 				= "Size";
	public static final String UNIT 				= "Unit";
	public static final String SYSTEM_FONT_NAME 	= "SystemFontName";
	
	/**
	 * The values of BOLD, ITALIC, UNDERLINE and STRIKEOUT equal the names of the matching
	 * FontStyle constants, so FontStyle.Bold.name() equals BOLD.
	 */
	public static final String BOLD 				= "Bold";
	public static final String ITALIC 				= "Italic";
	public static final String UNDERLINE 			= "Underline";
	public static final String STYLE 				= "Style";
	public static final String STRIKEOUT 			= "Strikeout";
	public static final String GDI_VERTICAL_FONT 	= "GdiVerticalFont";
	public static final String IS_SYSTEM_FONT 		= "IsSystemFont";
	public static final String NAME 				= "Name";
	public static final String GDI_CHAR_SET 		= "GdiCharSet";
	public static final String HEIGHT 				= "Height";
	public static final String SIZE_IN_POINTS 		= "SizeInPoints";
	
	
}
