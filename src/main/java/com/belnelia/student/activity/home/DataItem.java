/*
 * Holds one menu entry: a display name, a subject id and an icon drawable id. It also holds an
 * mIsTag flag that starts at 0 unless the four-argument constructor sets it, and HomeActivity
 * resets it to 0 when the entry is opened.
 */
package com.belnelia.student.activity.home;

public class DataItem {
	public String mStrName;// name of category
	public int mSubjectId;// id of category
	public int mIconId;// pic of category
	public int mIsTag=0;

	public DataItem(String name, int subjectId, int iconId) {
		mStrName = name;
		mSubjectId = subjectId;
		mIconId = iconId;
	}
   public DataItem(String name, int subjectId, int iconId ,int mIsTag) {
	   mStrName = name;
		mSubjectId = subjectId;
		mIconId = iconId;
		this.mIsTag = mIsTag;
	}
}
