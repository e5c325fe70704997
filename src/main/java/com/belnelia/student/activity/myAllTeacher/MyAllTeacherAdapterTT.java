/*
 * Turns a list of OnLineTeacherItemJavaBean into teacher rows held by MyAllTeacherAdapterItem.
 * mySetList stores the list, optionally cut to mIntPicMaxCount entries, and refreshes the list
 * view. myInitItem creates or reuses a row holder and passes it to setBaseItemT. mySetView fills a
 * row with the icon, name, level drawable, a combined grade/subject/area line and the VIP badge.
 * The class is abstract, so a subclass completes it.
 */
package com.belnelia.student.activity.myAllTeacher;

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

public abstract class MyAllTeacherAdapterTT extends MyBaseAdapterTT<MyAllTeacherAdapterItem, OnLineTeacherItemJavaBean> {
	/**
	 * -1 means no limit; any other value caps how many entries mySetList keeps.
	 */
	private int mIntPicMaxCount = -1; 
	private String mStr_ShuGang = " | ";
	private String mStr_Gang     = " - "; 
	private String mStr_Tab      = "    ";
	public MyAllTeacherAdapterTT(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}
	@Override
	public void mySetList(List<OnLineTeacherItemJavaBean> list) {
		// A null list is ignored, leaving the current data and display as they are.
		if(null != list) {
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}
	private List<OnLineTeacherItemJavaBean> setMaxList(List<OnLineTeacherItemJavaBean> list) {
		// For example, a cap of 3 and a list of 5 copies the first three entries into a new list;
		// with -1 the caller's own list is stored.
		if(-1 != mIntPicMaxCount) {
			List<OnLineTeacherItemJavaBean> tempList = new ArrayList<OnLineTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if(i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			} 
			return tempList;
		} else {
			return list;
		}
		
	} 
	@Override
	protected View myInitItem(int position, View view) {
		MyAllTeacherAdapterItem baseAdapterItem;
		// With no view to reuse, the new holder inflates and tags the view; otherwise the holder
		// comes from the tag and is reset to defaults before it is rebound.
		if (view == null) {
			baseAdapterItem = new MyAllTeacherAdapterItem(mContext);
			view = baseAdapterItem.myFindView(position, view);
		} else {
			baseAdapterItem = (MyAllTeacherAdapterItem) view.getTag();
			baseAdapterItem.myFormatView();
		}
		setBaseItemT(baseAdapterItem, position, view);
		return view;
	}
	 
	protected void mySetView(MyBaseAdapterItem t, int position) {
		
	}

	protected void mySetOnClick(MyBaseAdapterItem t, int position) {
		
	}

	@Override
	public void myAddListData(int pages) {
		
	}

	@Override
	public void mySetView(OnLineTeacherItemJavaBean t,	 MyAllTeacherAdapterItem baseAdapterItem, int position) {
		
		// An empty icon keeps the default portrait that myFormatView set.
		if(!MyString.isEmptyStr(t.icon)) {
			MyImageDownLoader.displayImage(t.icon, baseAdapterItem.mIvIcon, true, 2);
		}
 
		baseAdapterItem.mTvName.setText(t.nickName);
		baseAdapterItem.mIvDengJi.setImageResource(LevelTeacher.getLevelDrawableId(t.level));
		// For example, gradePart "A", subject "B" and area "C" give "A - B | C"; with gradePart
		// empty the text begins with " - B".
		String myStr = "";
		if(!MyString.isEmptyStr(t.gradePart)) {
			myStr = t.gradePart;
		}
		if(!MyString.isEmptyStr(t.subject)) {
			myStr += mStr_Gang + t.subject;
		}
		if(!MyString.isEmptyStr(t.area)) {
			myStr += mStr_ShuGang + t.area;
		}
		baseAdapterItem.mTvCity.setVisibility(View.VISIBLE);
		baseAdapterItem.mTvCity.setText(myStr);
		// This only shows the badge; hiding it depends on myFormatView having reset it to GONE.
		if(t.monthly == 2) {   // 包月
			baseAdapterItem.mIvIsVip.setVisibility(View.VISIBLE);
		}
		
	}
	 
	 

}
