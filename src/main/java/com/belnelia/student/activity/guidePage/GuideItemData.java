/*
 * Holds one guide page's drawable resource id and whether its action button shows.
 */
package com.belnelia.student.activity.guidePage;

public class GuideItemData {

	public int mDrId = -1;
	public boolean mIsShowBtn = false;

	public GuideItemData(int drId, boolean iShow) {
		mDrId = drId;
		mIsShowBtn = iShow;
	}

}
