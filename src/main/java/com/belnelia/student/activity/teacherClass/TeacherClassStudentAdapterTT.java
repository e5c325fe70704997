/*
 * Adapts a list of TeacherClassDetailListItemJavaBean entries into TeacherClassStudentAdapterItem
 * grid cells. mySetList trims the incoming list to mIntPicMaxCount and refreshes the grid.
 * myInitItem creates a holder for a new view or takes the tagged one from a recycled view, resets
 * it, and hands both to setBaseItemT. mySetView fills a cell from its bean. It sets a fixed
 * drawable for uid -1, a resource id from the bean for uid 0, starts an image load when path is
 * non-empty, and shows the marker when select is true.
 */
package com.belnelia.student.activity.teacherClass;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.R;
import com.belnelia.student.javabean.TeacherClassDetailListItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class TeacherClassStudentAdapterTT extends MyBaseAdapterTT<TeacherClassStudentAdapterItem, TeacherClassDetailListItemJavaBean>
{
	/**
	 * 图片最大数量（注意：-1代表数量不限制）
	 */
	private int mIntPicMaxCount=-1;
	public TeacherClassStudentAdapterTT(Context context, Activity activity) 
	{
		super(context, activity);
	}
	@Override
	public void mySetList(List<TeacherClassDetailListItemJavaBean> list)
	{
		// A null list is ignored, which keeps the previous data and skips the refresh.
		if(list!=null)
		{
			mList=setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 设置最大数量
	 */
	private List<TeacherClassDetailListItemJavaBean> setMaxList(List<TeacherClassDetailListItemJavaBean> tempList)
	{
		// With a limit, only the first mIntPicMaxCount items are copied into a new list; for
		// example, a limit of 3 with 5 items keeps items 0 to 2. With -1, the caller's list
		// reference itself becomes mList.
		if(mIntPicMaxCount!=-1)
		{
			List<TeacherClassDetailListItemJavaBean> listTemp=new ArrayList<TeacherClassDetailListItemJavaBean>();
			for (int i = 0; i <tempList.size() ; i++)
			{
				if(i<mIntPicMaxCount)
				{
					listTemp.add(tempList.get(i));
				}
			}
			return tempList=listTemp;
		}
		return tempList;
	}
	@Override
	public void myAddListData(int pages)
	{		
		//添加数据源数据
	}

	@Override
	protected View myInitItem(int position, View convertView)
	{
		// item开实例化
		TeacherClassStudentAdapterItem myBaseAdapterItem = null;
		// 在view为空的情况下才进行实例化
		if (convertView == null)
		{
			myBaseAdapterItem = new TeacherClassStudentAdapterItem(mContext);
			// 实例化ViewItem
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else
		{
			// Reuse relies on myFindView having tagged the view with its holder; myFormatView then
			// resets the icon and marker before new data is applied.
			myBaseAdapterItem = (TeacherClassStudentAdapterItem) convertView.getTag();
			// 刷新ViewItem
			myBaseAdapterItem.myFormatView();
		}
		// 传递对象
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position)
	{

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position)
	{


	}
	@Override
	public void mySetView(TeacherClassDetailListItemJavaBean itemData, TeacherClassStudentAdapterItem myBaseAdapterItem,
			int position)
	{
		// The three image checks are independent, so when path is non-empty displayImage is called
		// after any drawable set above, on the same ImageView.
		if(itemData.uid==-1)
		{
			myBaseAdapterItem.mIvIcon.setImageResource(R.drawable.chair);
		}
		if(itemData.uid==0&&itemData.pathLoadeDrId!=-1&&itemData.pathLoadeDrId!=0)
		{
			myBaseAdapterItem.mIvIcon.setImageResource(itemData.pathLoadeDrId);
		}
		if(!MyString.isEmptyStr(itemData.path))
		{
			MyImageDownLoader.displayImage(itemData.path, myBaseAdapterItem.mIvIcon, true,1);
		}
		// Visibility is set in both branches because a recycled cell may still show the marker
		// from its previous entry.
		if(itemData.select)
		{
			myBaseAdapterItem.mIvSelect.setVisibility(View.VISIBLE);
		}else
		{
			myBaseAdapterItem.mIvSelect.setVisibility(View.GONE);
		}

	}

}
