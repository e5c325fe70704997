/*
 * Adapter for usage record rows that mirrors the settings adapter with typed beans. mySetList
 * stores the bean list, capped when mIntPicMaxCount is not -1, and refreshes. myInitItem creates
 * or reuses a ShiYongJiLuAdapterItem, and mySetView copies a bean's time and content into it.
 */
package com.belnelia.student.activity.shiYongJiLu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用记录-适配器
 */
public abstract class ShiYongJiLuAdapterTT extends MyBaseAdapterTT<ShiYongJiLuAdapterItem, JiFenJiLuItemJavaBean> {
	
	private int mIntPicMaxCount = -1; 			// 图片最多张数
	
	public ShiYongJiLuAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<JiFenJiLuItemJavaBean> paramsList) {
		// A null list is ignored; with the cap at -1, the caller's list object itself becomes
		// mList.
		if (paramsList != null) {
			mList = setMaxList(paramsList);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 设置list数据最大值
	 */
	private List<JiFenJiLuItemJavaBean> setMaxList(List<JiFenJiLuItemJavaBean> paramsList) {
		// A cap of 10 over 25 rows keeps indexes 0 to 9.
		if (mIntPicMaxCount != -1) {
			List<JiFenJiLuItemJavaBean> tempList = new ArrayList<JiFenJiLuItemJavaBean>();
			for(int i = 0;i < paramsList.size();i++){
				if (i < mIntPicMaxCount) {
					tempList.add(paramsList.get(i));
				}
			}
			return tempList;
		}
		return paramsList;
	}
	
	@Override
	protected View myInitItem(int position, View convertView) {
		ShiYongJiLuAdapterItem myBaseAdapterItem = null;
		if (convertView == null) {
			myBaseAdapterItem = new ShiYongJiLuAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			// The tag was set to this holder in myFindView, and reformatting blanks the reused
			// row.
			myBaseAdapterItem = (ShiYongJiLuAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	@Override
	public void myAddListData(int paramsInt) {
		
	}

	@Override
	public void mySetView(JiFenJiLuItemJavaBean mapItem, ShiYongJiLuAdapterItem myBaseAdapterItem, int position) {
			// mapItem must be non-null here, as nothing checks it.
			myBaseAdapterItem.mTvTime.setText(mapItem.time);
			myBaseAdapterItem.mTvContent.setText(mapItem.content);
	}

	@Override
	public void mySetOnClick(JiFenJiLuItemJavaBean mapItem, ShiYongJiLuAdapterItem myBaseAdapterItem, int position) {
		
	}

}
