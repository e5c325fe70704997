/*
 * Binds a list of teachers to rows held by OnLineNewTeacherAdapterItem, reusing recycled rows
 * after resetting them. mySetList applies an optional row cap and redraws. mySetView loads the
 * avatar, name and level icon, joins grade, subject and area into one line, and for VIP teachers
 * shows a badge with a monthly price.
 */
package com.belnelia.student.activity.onlineTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class OnLineNewTeacherAdapterTT
		extends
		MyBaseAdapterTT<OnLineNewTeacherAdapterItem, OnLineTeacherItemJavaBean> {
	private int mIntPicMaxCount = -1;

	/**
	 * Separators for the info line: a bar before the area, a dash before the subject, and four
	 * spaces before the price in the VIP badge.
	 */
	private String mStr_ShuGang = " | ", mStr_Gang = " - ", mStr_Tab = "    ";

	public OnLineNewTeacherAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}



	@Override
	public void mySetList(List<OnLineTeacherItemJavaBean> list) {
		if (list != null) {
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	// Keeps at most mIntPicMaxCount entries; -1 means no limit
	private List<OnLineTeacherItemJavaBean> setMaxList(
			List<OnLineTeacherItemJavaBean> list) {

		if (mIntPicMaxCount != -1) {
			List<OnLineTeacherItemJavaBean> tempList = new ArrayList<OnLineTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			return tempList;
		}
		return list;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		OnLineNewTeacherAdapterItem myViewItem = null;
		if (convertView == null) {
			myViewItem = new OnLineNewTeacherAdapterItem(mContext);
			convertView = myViewItem.myFindView(position, convertView);
		} else {
			myViewItem = (OnLineNewTeacherAdapterItem) convertView.getTag();
			myViewItem.myFormatView();
		}
		this.setBaseItemT(myViewItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem itemT, int position) {
	}

	protected void mySetOnClick(MyBaseAdapterItem itemT, int position) {
	}

	@Override
	public void myAddListData(int pageSize) {
	}

	@Override
	public void mySetView(OnLineTeacherItemJavaBean itemData,
			OnLineNewTeacherAdapterItem myViewItem, int position) {

		// With no icon URL, the default avatar set by myFormatView stays.
		if (!MyString.isEmptyStr(itemData.icon)) {
			MyImageDownLoader.displayImage(itemData.icon, myViewItem.mIvIcon,
					true, 2);
		}
		myViewItem.mTvName.setText(itemData.nickName);
		myViewItem.mIvDengJi.setImageResource(LevelTeacher
				.getLevelDrawableId(itemData.level));
		// Example: grade G, subject S and area A give "G - S | A"; without a grade the line starts
		// with " - S", and with all three empty it is blank.
		String myStr = "";
		if (!MyString.isEmptyStr(itemData.gradePart)) {
			myStr = itemData.gradePart;
		}
		if (!MyString.isEmptyStr(itemData.subject)) {
			myStr += mStr_Gang + itemData.subject;
		}
		if (!MyString.isEmptyStr(itemData.area)) {
			myStr += mStr_ShuGang + itemData.area;
		}
		myViewItem.mTvCity.setVisibility(View.VISIBLE);
		myViewItem.mTvCity.setText(myStr);
		// Only monthly == 2 shows the badge, and other rows keep it hidden from the reset. The
		// price is oneMonthPoints / 10, e.g. 300 points gives "30元/月", and it is left off when the
		// points are 1 or less.
		if (itemData.monthly == 2) {
			myViewItem.mTvIsVip.setVisibility(View.VISIBLE);
			String str = " Vip老师";
			if (itemData.oneMonthPoints > 1) {
				str += mStr_Tab
						+ itemData.oneMonthPoints / 10
						+ "元/月";
			}
			myViewItem.mTvIsVip.setText(str);
		} 

	}

}
