/*
 * Grid adapter for teacher filter options that trims the incoming list to an optional maximum,
 * reuses cells through the tag stored by FilterAdapterItem, and draws each cell as selected or
 * unselected from its item's mIsTag flag. Click handling is left to the anonymous subclasses that
 * use it.
 */
package com.belnelia.student.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belnelia.student.R;
import com.belnelia.student.activity.home.DataItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师页面的筛选条件tt
 */
public abstract class FilterAdapterTT extends
		MyBaseAdapterTT<FilterAdapterItem, DataItem> {

	/**
	 * A value of -1 means no cap; any other value keeps only that many leading items.
	 */
	private int mIntPicMaxCount = -1;

	public FilterAdapterTT(Context context, Activity myActivity) {
		super(context, myActivity);

	}

	/* 设置最大数据个数 */
	@Override
	public void mySetList(List<DataItem> list) {
		// A null list is ignored, so the previous list stays and no refresh happens.
		if (list != null) {
			mList = setMaxList(list);

			super.notifyDataSetChanged();
		}
	}

	/* 设置最大的显示的个数 */
	private List<DataItem> setMaxList(List<DataItem> list) {

		// With a cap of 3 and 5 items, indexes 0 to 2 are copied into a new list of 3. With no
		// cap, the caller's own list is kept, so later changes to that list show up after a
		// refresh.
		if (mIntPicMaxCount != -1) {
			int max = list.size();
			ArrayList<DataItem> tempList = new ArrayList<DataItem>();
			for (int i = 0; i < max; i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			return tempList;
		} else {
			return list;
		}
	}

	@Override
	protected View myInitItem(int position, View convertView) {

		FilterAdapterItem myBaseAdapterItem;

		// A fresh view inflates a new holder. A recycled view reuses its tagged holder, which is
		// reset before rebinding.
		if (convertView == null) {

			myBaseAdapterItem = new FilterAdapterItem(mContext);

			convertView = myBaseAdapterItem.myFindView(position, convertView);

		} else {

			myBaseAdapterItem = (FilterAdapterItem) convertView.getTag();

			myBaseAdapterItem.myFormatView();

		}

		this.setBaseItemT(myBaseAdapterItem, position, convertView);

		return convertView;
	}

	@Override
	public void myAddPageData(int dataPageSize) {
	}

	@Override
	public void myAddListData(int pages) {
	}

	@Override
	public void mySetView(DataItem itemData,
			FilterAdapterItem myBaseAdapterItem, int position) {

		// When mIsTag is 0 the cell gets grey text on the unselected background. Any other value
		// gives white text on the selected background.
		if (itemData.mIsTag == 0) {
			myBaseAdapterItem.mBtnName.setTextColor(Color.parseColor("#8E8E8E"));
			myBaseAdapterItem.mBtnName
					.setBackgroundResource(R.drawable.bg_select_none);
		} else {
			myBaseAdapterItem.mBtnName.setTextColor(Color.parseColor("#FFFFFF"));
			myBaseAdapterItem.mBtnName
					.setBackgroundResource(R.drawable.bg_select_true);
		}

		myBaseAdapterItem.mBtnName.setText(itemData.mStrName);

	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem,
			int position) {

	}
}
