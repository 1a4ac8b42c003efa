/*
 * Maps mouse pointer shapes to integer codes read through getFeature.
 */
package de.vw.exam.client.common.richtext.constants;

public enum MousePointerPropertyConstants implements IIntConstant
{

	 /**
	  * Codes 0 to 15 follow declaration order, so getFeature equals ordinal() for these; rtfCustom
	  * breaks the run with 99.
	  */
	 rtfDefault			(0),
	 rtfArrow			(1),
	 rtfCross			(2),
	 rtfIbeam			(3),
	 rtfIcon			(4),
	 rtfSize			(5),
	 rtfSizeNESW		(6),
	 rtfSizeNS			(7),
	 rtfSizeNWSE		(8),
	 rtfSizeEW			(9),
	 rtfUpArrow			(10),
	 rtfHourglass		(11),
	 rtfNoDrop			(12),
	 rtfArrowHourglass	(13),
	 rtfArrowQuestion	(14),
	 rtfSizeAll			(15),
	 rtfCustom			(99);
	
	private final int feature; 
	
	
	MousePointerPropertyConstants(int feature)
    {
         this.feature = feature;
    }

	@Override
	public int getFeature()
	{
		return feature;
	}
	 
	
	
}
