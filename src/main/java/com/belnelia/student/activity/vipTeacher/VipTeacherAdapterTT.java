/*
 * Fills teacher rows from VipTeacherItemJavaBean items. myInitItem inflates a new
 * VipTeacherAdapterItem or reuses the tagged one after resetting it, then passes it to the base
 * class's setBaseItemT. mySetView writes the avatar, name, level image, a combined
 * grade/subject/area label, the VIP end date and the institution. The class is abstract, so the
 * activity supplies the click wiring and the page hook. mySetList can cap the list length, but
 * nothing here changes the cap from -1, so lists pass through unchanged.
 */
package com.belnelia.student.activity.vipTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.VipTeacherItemJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class VipTeacherAdapterTT extends
		MyBaseAdapterTT<VipTeacherAdapterItem, VipTeacherItemJavaBean> {

	/**
	 * -1 means no cap; any other value keeps only that many leading items.
	 */
	private int mIntPicMaxCount = -1;
	private String mStr_ShuGang = " | ";
	private String mStr_Gang = " - ";

	public VipTeacherAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<VipTeacherItemJavaBean> list) {
		if (list != null) {
			// A null list is ignored, so the adapter keeps showing its previous rows.
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	private List<VipTeacherItemJavaBean> setMaxList(List<VipTeacherItemJavaBean> list) {
		if (mIntPicMaxCount != -1) {
			ArrayList<VipTeacherItemJavaBean> tempList = new ArrayList<VipTeacherItemJavaBean>();
			// Example: with a cap of 3 and 5 items, indexes 0 to 2 are copied into the new list
			// and 3 and 4 are dropped. The loop still visits every item.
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
		VipTeacherAdapterItem myBaseAdapterItem;
		if (convertView == null) {
			myBaseAdapterItem = new VipTeacherAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (VipTeacherAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}

		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	@Override
	public void myAddListData(int pages) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	@Override
	public void mySetView(VipTeacherItemJavaBean itemData, VipTeacherAdapterItem myBaseAdapterItem, int position) {
		/**
		 * 头像
		 */
		if (!MyString.isEmptyStr(itemData.icon)) {
			// The image is loaded only for a nonempty icon URL; otherwise the default avatar set
			// by myFormatView stays.
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon, true, 2);
		}
		/**
		 * 名称
		 */
		myBaseAdapterItem.mTvName.setText(itemData.nickName);
		
		/**
		 * 等级
		 */
		myBaseAdapterItem.mIvDengJi.setImageResource(LevelTeacher.getLevelDrawableId(1));

		/**
		 * label
		 */
		String myStr = itemData.gradePart;
		// Each nonempty part is appended with its own separator. For example, gradePart "A", grade
		// "B", subject "C" and area "D" give "A - B - C | D", and an empty grade gives "A - C |
		// D".
		if (!MyString.isEmptyStr(itemData.grade)) {
			myStr += mStr_Gang + itemData.grade;
		}
		if (!MyString.isEmptyStr(itemData.subject)) {
			myStr += mStr_Gang + itemData.subject;
		}
		if (!MyString.isEmptyStr(itemData.area)) {
			myStr += mStr_ShuGang + itemData.area;
		}
		myBaseAdapterItem.mTvCity.setText(myStr);

		/**
		 * vip截止时间
		 */
		if (itemData.monthly == 2 && !MyString.isEmptyStr(itemData.endTime)) {
			// Shown only when monthly equals 2 and an end time exists; otherwise the row stays
			// hidden from the reset.
			myBaseAdapterItem.mLlVipTime.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvVipTime.setText("Vip到期时间：" + itemData.endTime);
		}
		
		/**
		 * 机构
		 */
		if (!MyString.isEmptyStr(itemData.school)) {
			// With no school the text stays empty from the reset, rather than showing a bare
			// label.
			myBaseAdapterItem.mTvJiGou.setText("机构："+itemData.school);
		}
	}
}
