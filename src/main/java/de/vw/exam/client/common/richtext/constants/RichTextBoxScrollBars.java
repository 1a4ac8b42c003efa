/*
 * Maps scroll bar modes to integer codes read through getFeature.
 */
package de.vw.exam.client.common.richtext.constants;

public enum RichTextBoxScrollBars implements IIntConstant{
	
	None			(0),
	Horizontal		(1),
	Vertical		(2),
	Both			(3),
	/**
	 * Each forced code is 16 plus the plain code: 17 = 16+1, 18 = 16+2 and 19 = 16+3. Both (3) is
	 * Horizontal (1) plus Vertical (2).
	 */
	ForcedHorizontal(17),
	ForcedVertical	(18),
	ForcedBoth		(19);
	
	 private final int feature;
	 
	 RichTextBoxScrollBars(int feature)
    {
         this.feature = feature;
    }

	@Override
	public int getFeature()
	{
		return feature;
	}

	
}
