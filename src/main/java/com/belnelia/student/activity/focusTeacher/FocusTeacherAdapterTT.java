/*
 * Binds a list of followed-teacher records into list rows. mySetList stores the list, optionally
 * cut to a maximum count, and refreshes the list. myInitItem creates or recycles a
 * FocusTeacherAdapterItem for each row. The typed mySetView then fills in its icon, its name, and
 * a combined grade, subject and area line.
 */
package com.belnelia.student.activity.focusTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.FocusTeacherItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class FocusTeacherAdapterTT extends
		MyBaseAdapterTT<FocusTeacherAdapterItem,FocusTeacherItemJavaBean> {

	// 最大条目数，-1 表示不限制
	private int mIntPicMaxCount = -1;
	
	// 分隔符
	private String mStr_ShuGang = " | ";
	private String mStr_Gang = " - ";
	
	public FocusTeacherAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<FocusTeacherItemJavaBean> list) {
		// A null list is ignored, so the current rows stay and no refresh happens.
		if (list != null) {
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns a new list of the first mIntPicMaxCount entries, or the argument itself when the
	 * limit is -1; for example, a limit of 3 on five records keeps indices 0 to 2.
	 */
	private List<FocusTeacherItemJavaBean> setMaxList(List<FocusTeacherItemJavaBean> list) {
		if (mIntPicMaxCount != -1) {
			ArrayList<FocusTeacherItemJavaBean> tempList = new ArrayList<FocusTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			list = tempList;
			return list;
		} else {
			return list;
		}
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		FocusTeacherAdapterItem myBaseAdapterItem;
		// A fresh row builds its view through the item, while a recycled row takes its item from
		// the view's tag and is reset by myFormatView so old content is cleared before rebinding.
		if (convertView == null) {
			myBaseAdapterItem = new FocusTeacherAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (FocusTeacherAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	};

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem,
			int position) {

	};

	@Override
	public void myAddListData(int pages) {

	}

	@Override
	public void mySetView(final FocusTeacherItemJavaBean itemData,
			final FocusTeacherAdapterItem myBaseAdapterItem,
			final int position) {
		// No download is started when the icon string is empty.
		if (!MyString.isEmptyStr(itemData.icon)) {
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon,true,2);
		}
		myBaseAdapterItem.mTvName.setText(itemData.nickName);
		// For example, gradePart "Senior", subject "Math" and area "North" give "Senior - Math |
		// North"; an empty subject or area drops that part together with its separator.
		String myStr = itemData.gradePart;
		if (!MyString.isEmptyStr(itemData.subject)) {
			myStr += mStr_Gang + itemData.subject;
		}
		if (!MyString.isEmptyStr(itemData.area)) {
			myStr += mStr_ShuGang + itemData.area;
		}
		myBaseAdapterItem.mTvCity.setText(myStr);
	}

}
