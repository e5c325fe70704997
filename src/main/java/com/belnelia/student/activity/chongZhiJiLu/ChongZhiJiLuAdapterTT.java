/*
 * List adapter for the record rows, built on MyBaseAdapterTT and typed on ChongZhiJiLuAdapterItem
 * and JiFenJiLuItemJavaBean. mySetList stores the list into the base class's mList, cut to
 * mIntPicMaxCount entries when that is not -1, and calls notifyDataSetChanged. myInitItem creates
 * or reuses a row holder and passes it to setBaseItemT. mySetView writes an item's time and
 * content into the row. The class is abstract; ChongZhiJiLuActivity supplies myAddListData and
 * myAddPageData for paging.
 */
package com.belnelia.student.activity.chongZhiJiLu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

import java.util.ArrayList;
import java.util.List;

public abstract class ChongZhiJiLuAdapterTT extends MyBaseAdapterTT<ChongZhiJiLuAdapterItem, JiFenJiLuItemJavaBean>
{
		
	public ChongZhiJiLuAdapterTT(Context mContext, Activity mActivity)
	{
		super(mContext, mActivity);
	}
	/**
	 * 设置适配器数据<br>
	 * @param mListData
	 */
	public void mySetList(List<JiFenJiLuItemJavaBean> mListData)
	{
		if (mListData != null)
		{
			// A null list is ignored; otherwise, with no cap, the adapter holds the caller's own
			// list object.
			super.mList = setMaxList(mListData);
			super.notifyDataSetChanged();
		}
	}
	
	private int mIntPicMaxCount = -1;//一页几条
	
	/**
	 * 设置适配器数据<br>
	 * @param mListData
	 */
	private List<JiFenJiLuItemJavaBean> setMaxList(List<JiFenJiLuItemJavaBean> mListData)
	{
		// With a cap of 10 and 25 items, only items 0 to 9 are copied into a new list; at -1 the
		// list is returned as it is.
		if (mIntPicMaxCount != -1)
		{
			ArrayList<JiFenJiLuItemJavaBean> mListTempData = new ArrayList<JiFenJiLuItemJavaBean>();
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
		ChongZhiJiLuAdapterItem myBaseAdapterItem = null;
		// A new holder inflates the row and tags it; a recycled view already carries its holder as
		// the tag.
		if (convertView == null)
		{
			myBaseAdapterItem = new ChongZhiJiLuAdapterItem(super.mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		}
		else
		{
			myBaseAdapterItem = (ChongZhiJiLuAdapterItem) convertView.getTag();
			// Clearing before rebinding keeps old text out of a reused row.
			myBaseAdapterItem.myFormatView();//清空布局，排除复用显示<br>
		}
		//************************上面为保存view步骤*****************************
		//************************下面为设置Item数据步骤*****************************
		super.setBaseItemT(myBaseAdapterItem, position, convertView);
		//************************上面为设置Item数据步骤*****************************
		
		return convertView;
	}

	/**
	 * These overloads take the base item type and are left empty; the typed mySetView below fills
	 * the row.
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
	public void mySetView(JiFenJiLuItemJavaBean itemData, ChongZhiJiLuAdapterItem myBaseAdapterItem, int position)
	{
		// itemData must not be null; its time and content are copied straight into the row's two
		// text views.
		myBaseAdapterItem.mTvTime.setText(itemData.time);
		myBaseAdapterItem.mTvContent.setText(itemData.content);
	}

	/**
	 * Rows get no click handling.
	 */
	public void mySetOnClick(JiFenJiLuItemJavaBean itemData, ChongZhiJiLuAdapterItem myBaseAdapterItem, int position)
	{
	}
}
