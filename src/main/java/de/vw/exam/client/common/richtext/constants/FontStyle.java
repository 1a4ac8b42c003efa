/*
 * Gives each font style an integer code that is zero or a power of two.
 */
package de.vw.exam.client.common.richtext.constants;

/**
 * Description:   EnumFont Styles 
 */

public enum  FontStyle implements IIntConstant{

	/**
	 * Because the codes are distinct bits, Bold|Italic gives 3, which matches no single constant.
	 */
	Regular  (0),
	Bold	 (1),
	Italic	 (2),
	Underline(4),
	Strikeout(8);
	
	 private int feature;
	 
	 FontStyle(int feature)
     {
          this.feature = feature;
     }

	@Override
	public int getFeature() {
		 return feature;
	}
}
