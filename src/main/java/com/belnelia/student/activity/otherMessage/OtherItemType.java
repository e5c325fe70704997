/*
 * Holds two int constants that serve as item type identifiers.
 */
package com.belnelia.student.activity.otherMessage;

public class OtherItemType {

	public static final int MZDP = 2015081001;
	
	public static final int XTXX = 2015081002;
	
}
