/*
 * Binds online-teacher records to rows built from SearchTeacherAdapterItem. mySetList optionally
 * trims the incoming list and refreshes the view. myInitItem creates or recycles a row holder and
 * resets it before passing it on through setBaseItemT. mySetView fills the holder's views from one
 * record.
 */
package com.belnelia.student.activity.searchTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Adapter，接收2个参数<br>1.限定Item ,2.为Javabean
 * 
 */
public abstract class SearchTeacherAdapterTT extends
		MyBaseAdapterTT<SearchTeacherAdapterItem, OnLineTeacherItemJavaBean> {
	/**
	 * Maximum number of rows shown; -1 means no cap.
	 */
	private int mIntPicMaxCount = -1;
	/**
	 * Separators used to build the grade, subject and area line.
	 */
	private String mStr_kongGe = "\t\t";
	private String mStr_Gang = "-";

	public SearchTeacherAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<OnLineTeacherItemJavaBean> list) {
		// A null list is ignored, so the current rows stay.
		if (list != null) {
			this.mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 限制最多显示 mIntPicMaxCount 条数据（-1 表示不限制）
	 */
	private List<OnLineTeacherItemJavaBean> setMaxList(
			List<OnLineTeacherItemJavaBean> list) {
		// With a cap of 3 and 5 records, a new list holding the first 3 is returned; with -1, the
		// caller's own list object is kept.
		if (mIntPicMaxCount != -1) {
			ArrayList<OnLineTeacherItemJavaBean> newList = new ArrayList<OnLineTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					newList.add(list.get(i));
				}
			}
			return newList;
		}
		return list;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		SearchTeacherAdapterItem myBaseAdapterItem = null;
		// With no view to recycle, a new holder inflates and tags the row; otherwise the holder
		// comes from the tag and is reset before rebinding.
		if (convertView == null) {
			myBaseAdapterItem = new SearchTeacherAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (SearchTeacherAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem,
			int position) {
	}

	@Override
	public void myAddListData(int pages) {
	}

	@Override
	public void mySetView(final OnLineTeacherItemJavaBean itemData,
			SearchTeacherAdapterItem myBaseAdapterItem, int position) {
		// Without an icon URL, the placeholder set in myFormatView stays.
		if (!MyString.isEmptyStr(itemData.icon)) {
			MyImageDownLoader.displayImage(itemData.icon,
					myBaseAdapterItem.mIvIcon, true, 2);
		}
		myBaseAdapterItem.mTvNickName.setText(itemData.nickName);
		myBaseAdapterItem.mTvCity.setVisibility(View.VISIBLE);
		// For example, gradePart "A", subject "B" and area "C" give "A-B\t\tC".
		myBaseAdapterItem.mTvCity.setText(itemData.gradePart + mStr_Gang
				+ itemData.subject + mStr_kongGe + itemData.area);
		// When monthly is 2, the VIP label is shown and the other label is hidden; any other value
		// leaves both labels as the reset left them, hidden.
		if (itemData.monthly == 2) {
			myBaseAdapterItem.mTvVip.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvMiLing.setVisibility(View.GONE);
		}
		// The school label with its prefix appears only when a school is given.
		if (!MyString.isEmptyStr(itemData.school)) {
			myBaseAdapterItem.mTvJiGou.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvJiGou.setText("机构：" + itemData.school);
		}
	}
}
