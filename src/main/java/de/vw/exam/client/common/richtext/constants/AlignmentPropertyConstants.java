/*
 * Maps three text alignment choices to fixed integer codes read through getFeature.
 */
package de.vw.exam.client.common.richtext.constants;

public enum AlignmentPropertyConstants implements IIntConstant{
	
	rtfLeft			 (0),
	rtfRight 		 (1),
	rtfCenter	 	 (2);

	 /**
	  * Codes 0 to 2 here equal each constant's ordinal().
	  */
	 private int feature;
	 
	 AlignmentPropertyConstants(int feature)
    {
         this.feature = feature;
    }

	@Override
	public int getFeature()
	{
		return feature;
	}
	
}
