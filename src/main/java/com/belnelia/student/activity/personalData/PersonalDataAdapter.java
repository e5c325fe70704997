/*
 * Binds maps with "name" and "content" keys to two-text rows, reusing row views through their tag.
 * mySetList stores the list, optionally capped by mIntPicMaxCount, which is -1 (no cap) as
 * written. The class is abstract, so callers create anonymous subclasses.
 */
package com.belnelia.student.activity.personalData;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PersonalDataAdapter extends
		MyBaseAdapterT<PersonalDataAdapterItem> {

	public PersonalDataAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void mySetList(List<Map<String, Object>> list) {
		// A null list is ignored and the current rows stay shown.
		if (list != null) {
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 最大条目数，-1 表示不限制
	 */
	private int mIntPicMaxCount = -1;

	private List<Map<String, Object>> setMaxList(
			List<Map<String, Object>> list) {
		// Example: with a cap of 3 and 5 rows, only indices 0 to 2 are copied into a new list.
		// With -1, the caller's own list object is kept.
		if (mIntPicMaxCount != -1) {
			ArrayList<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			return tempList;
		} else {
			return list;
		}
	}

	/**
	 * 初始化Item，优化List，Tag的使用
	 */
	@SuppressWarnings("unchecked")
	protected View myInitItem(int position, View convertView) {
		PersonalDataAdapterItem myBaseAdapterItem;
		// For a new row, the item inflates the layout and tags the view with itself. For a reused
		// row, the tag gives the item back and myFormatView blanks it before setBaseItemT rebinds.
		if (convertView == null) {
			myBaseAdapterItem = new PersonalDataAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (PersonalDataAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT((PersonalDataAdapterItem) myBaseAdapterItem, position, convertView);
		return convertView;
	}

	@SuppressWarnings("unchecked")
	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {
		
	}

	@SuppressWarnings("unchecked")
	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {
		
	}

	@Override
	public void myAddListData(int pages) {
		
	}

	@Override
	public void mySetView(Map<String, Object> mapItem,
			PersonalDataAdapterItem myBaseAdapterItem, int position) {
		// A null map, or one without a "name" key, leaves the row blank from myFormatView.
		if (mapItem != null) {
			if (mapItem.containsKey("name")) {
				myBaseAdapterItem.mTvName.setText((String) mapItem.get("name"));
				myBaseAdapterItem.mTvContent.setText((String) mapItem.get("content"));
			}
		}
	}

}
