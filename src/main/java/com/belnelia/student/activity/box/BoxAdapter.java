/*
 * Adapter for BoxActivity's grid, holding a list of maps and building each cell with
 * BoxAdapterItem. mySetList stores the list, cut to mIntPicMaxCount entries when a cap is set,
 * into the base class's mList and asks the view to redraw. myInitItem reuses a recycled cell's
 * holder from the view's tag, clears it, then passes it to setBaseItemT in MyBaseAdapterT. The
 * class is abstract; BoxActivity supplies the click binding in its subclass.
 */
package com.belnelia.student.activity.box;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BoxAdapter extends MyBaseAdapterT<BoxAdapterItem>
{
		
	public BoxAdapter(Context mContext, Activity mActivity)
	{
		super(mContext, mActivity);
	}
	/**
	 * 设置适配器数据<br>
	 * @param List<Map<String, Object>> mListData
	 */
	public void mySetList(List<Map<String, Object>> mListData)
	{
		// A null list is ignored, so the adapter keeps showing its previous data.
		if (mListData != null)
		{
			super.mList = setMaxList(mListData);
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * -1 means no cap; while it stays -1, setMaxList returns the caller's list unchanged.
	 */
	private int mIntPicMaxCount = -1;//一页几条
	
	/**
	 * 设置适配器数据<br>
	 * @param List<Map<String, Object>> mListData
	 */
	private List<Map<String, Object>> setMaxList(List<Map<String, Object>> mListData)
	{
		// With a cap of 3 and a list of 5 entries, entries 0 to 2 go into a new list and 3 and 4
		// are dropped. Without a cap the caller's own list object is kept, so later changes to it
		// show up in the adapter.
		if (mIntPicMaxCount != -1)
		{
			ArrayList<Map<String, Object>> mListTempData = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < mListData.size(); i++)
			{
				if (i < mIntPicMaxCount)
				{
					//******取限定的条数赋值给ListView的适配器*****
					mListTempData.add(mListData.get(i));
					
				}
			}
			mListData = mListTempData;
			return mListData;
		}
		else
		{
			return mListData;
		}
	}
	
	/**
	 * 重写getView()<br>
	 */
	protected View myInitItem(int position, View convertView)
	{
		BoxAdapterItem myBaseAdapterItem = null;
		// A new holder inflates the cell, tags the view with itself and clears it; a recycled view
		// already carries its holder as the tag.
		if (convertView == null)
		{
			myBaseAdapterItem = new BoxAdapterItem(super.mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		}
		else
		{
			myBaseAdapterItem = (BoxAdapterItem) convertView.getTag();
			// Clearing before rebinding keeps a recycled cell from showing the previous entry's
			// icon.
			myBaseAdapterItem.myFormatView();//清空布局，排除复用显示<br>
		}
		//************************上面为保存view步骤*****************************
		//************************下面为设置Item数据步骤*****************************
		super.setBaseItemT(myBaseAdapterItem, position, convertView);
		//************************上面为设置Item数据步骤*****************************
		
		return convertView;
	}

	/**
	 * These overloads take the base item type and are left empty; the Map-typed mySetView below
	 * does the binding.
	 */
	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position)
	{
	}
	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position)
	{
		
	}
	/**
	 * 设置Item布局内的试图数据<br>
	 */
	public void mySetView(Map<String, Object> mapItem, BoxAdapterItem myBaseAdapterItem, int position)
	{
		if (mapItem != null && mapItem.containsKey("icon"))
		{
			// The icon id is applied as the background, not the image; myFormatView clears both
			// before reuse.
			myBaseAdapterItem.mIvIcon.setBackgroundResource(Integer.valueOf(mapItem.get("icon") + ""));
		}
		
	}

	
	/**
	 * 上拉加载<br>
	 */
	public void myAddListData(int pageSize)
	{
	}
	
}
