/*
 * Base list adapter for the settings grid, where each row is a map and a concrete subclass
 * finishes the abstract base. mySetList stores the rows, trimmed to a cap when one is set, and
 * refreshes the list. myInitItem builds or reuses a SetAdapterItem for each position, and
 * mySetView paints that row's icon from its map.
 */
package com.belnelia.student.activity.set;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置-适配器
 * 
 */
public abstract class SetAdapter extends MyBaseAdapterT<SetAdapterItem> {
	/**
	 * Cap on how many rows are kept; -1 means no cap.
	 */
	private int mIntPicMaxCount = -1;															// 图片最多张数

	/**
	 * 构造函数
	 */
	public SetAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * 设置列表数据 同时需要主动更新UI
	 */
	@Override
	public void mySetList(List<Map<String, Object>> paramsList) {
		// A null list is ignored, so the rows already shown stay on screen.
		if (paramsList != null) {
			mList = setMaxList(paramsList);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 设置list数据最大值
	 */
	private List<Map<String, Object>> setMaxList(List<Map<String, Object>> paramsList) {
		// With a cap of 3 and five rows, only indexes 0 to 2 are copied; at -1 the same list
		// object is returned, not a copy.
		if (mIntPicMaxCount != -1) {
			List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < paramsList.size(); i++) {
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
		SetAdapterItem myBaseAdapterItem = null;
		if (convertView == null) {
			myBaseAdapterItem = new SetAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			// A reused view carries its SetAdapterItem as the tag set in myFindView, and
			// myFormatView clears what the previous row showed.
			myBaseAdapterItem = (SetAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	@Override
	public void myAddListData(int paramsInt) {

	}

	@Override
	public void mySetView(Map<String, Object> mapItem, SetAdapterItem myBaseAdapterItem, int position) {
		if (mapItem != null) {
			if (mapItem.containsKey("icon")) {
				// The "icon" value must be an Integer resource id; other keys are ignored, and the
				// name text stays hidden as myFormatView left it.
				myBaseAdapterItem.mIvIcon.setBackgroundResource((Integer) mapItem.get("icon"));
			}
		}
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}
}
