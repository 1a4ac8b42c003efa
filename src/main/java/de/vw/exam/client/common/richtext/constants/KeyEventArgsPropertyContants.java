/*
 * Names the string keys for a key event's properties: modifier states, key identity and handling
 * flags.
 */
package de.vw.exam.client.common.richtext.constants;

public interface KeyEventArgsPropertyContants {
	
	/**
	 * Keys are case-sensitive, and each value is the PascalCase form of its constant name, e.g.
	 * KEY_CODE is "KeyCode".
	 */
	public static final String ALT  			= "Alt";
	public static final String CONTROL  		= "Control";
	public static final String HANDLED  		= "Handled";
	public static final String KEY_CODE  		= "KeyCode";
	public static final String KEY_DATA  		= "KeyData";
	public static final String KEY_VALUE  		= "KeyValue";
	public static final String MODIFIERS  		= "Modifiers";
	public static final String SHIFT  			= "Shift";
	public static final String SUPPRESS_KEY_PRESS  	= "SuppressKeyPress";
	
	
	
	

}
