/*
 * Maps three border styles to integer codes 0 to 2, exposed through getFeature.
 */
package de.vw.exam.client.common.richtext.constants;

public enum BorderStylePropertyConstants implements IIntConstant{

	 rtfNone(0),
	 rtfFixedSingle(1),
	 rtfFixed3D(2);

	 /**
	  * Final, so each constant's code is fixed once constructed.
	  */
	 private final int feature;
	 
	 BorderStylePropertyConstants(int feature)
    {
         this.feature = feature;
    }

	@Override
	public int getFeature()
	{
		return feature;
	}
	 
	 
}
