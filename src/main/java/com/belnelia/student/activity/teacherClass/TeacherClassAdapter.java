/*
 * Abstract list adapter whose rows are Map entries shown with TeacherClassAdapterItem holders.
 * mySetList can shorten the incoming list to a maximum count before storing it in mList and
 * refreshing. myInitItem creates or reuses a holder the same way the other adapters here do, and
 * mySetView sets the row icon from the map's icon entry.
 */
package com.belnelia.student.activity.teacherClass;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TeacherClassAdapter extends
		MyBaseAdapterT<TeacherClassAdapterItem>
{
	/**
	 * -1 means no limit; any other value caps how many entries setMaxList keeps.
	 */
	private int mIntPicMaxCount = -1;

	public TeacherClassAdapter(Context context, Activity activity)
	{
		super(context, activity);
	}

	@Override
	public void mySetList(List<Map<String, Object>> list)
	{
		// A null list is ignored, so the adapter keeps its previous rows and is not refreshed.
		if (list != null)
		{
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 获得限定的list，大于限定值时queList，小于时返回初始值
	 * 
	 * @param inputList
	 *            :初始值
	 * @return：小于最大值时返回初始值，大于时返回限定值
	 */
	private List<Map<String, Object>> setMaxList(
			List<Map<String, Object>> inputList)
	{

		// With no limit, the caller's list object itself is kept rather than a copy.
		List<Map<String, Object>> queList = inputList;

		if (mIntPicMaxCount != -1)
		{
			queList = new ArrayList<Map<String, Object>>();
			// Only the first mIntPicMaxCount entries are copied; for example, a limit of 3 with 5
			// entries keeps indexes 0 to 2 in a new list.
			for (int i = 0; i < inputList.size(); i++)
			{
				if (i < mIntPicMaxCount)
				{
					queList.add(inputList.get(i));
				}
			}
		}
		return queList;
	}

	@Override
	protected View myInitItem(int position, View convertView)
	{

		TeacherClassAdapterItem myBaseAdapterItem;

		// A new holder inflates its own view; a recycled view gives back its holder from the tag,
		// which is cleared before reuse.
		if (convertView == null)
		{
			myBaseAdapterItem = new TeacherClassAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		}
		else
		{
			myBaseAdapterItem = (TeacherClassAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	@Override
	public void myAddListData(int pages)
	{
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position)
	{
	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position)
	{
	}

	@Override
	public void mySetView(Map<String, Object> mapItem,
			TeacherClassAdapterItem myBaseAdapterItem, int position)
	{
		// The icon value must be an Integer resource id, or the cast throws ClassCastException;
		// when the key is absent, the row keeps whatever background it already had.
		if ((mapItem != null) && mapItem.containsKey("icon"))
		{
			myBaseAdapterItem.mIvIcon.setBackgroundResource((Integer) mapItem
					.get("icon"));
		}
	}
}
