/*
 * Holds the views of one student grid cell, inflated from the same layout as
 * TeacherClassAdapterItem but without any sizing. myFindView inflates the layout, looks up the
 * container, icon and marker, tags the root with this holder for reuse, and formats the cell.
 * myFormatView resets the icon to the me_student drawable and hides the marker.
 */
package com.belnelia.student.activity.teacherClass;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class TeacherClassStudentAdapterItem extends MyBaseAdapterItem
{

	//组件
	public RelativeLayout mRlAll=null;	
	protected ImageView mIvIcon=null;	
	protected ImageView mIvSelect=null;	

	/**
	 * 限定传递参数
	 * @param context
	 */
	public TeacherClassStudentAdapterItem(Context context)
	{
		super(context);
	}
	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.item_gridview_teacherclass);
		//组件
		mRlAll=(RelativeLayout) view.findViewById(R.id.item_gridview_teacherclass_rl_all);
		mIvIcon=(ImageView) view.findViewById(R.id.item_gridview_teacherclass_iv_icon);
		mIvSelect=(ImageView) view.findViewById(R.id.item_gridview_teacherclass_iv_select);
		//Tag
		view.setTag(this);
		myFormatView();
		return view;
	}
	@Override
	public void myFormatView()
	{
		// A recycled cell first falls back to this default picture, so it never keeps the previous
		// entry's image before mySetView runs.
		mIvIcon.setImageResource(R.drawable.me_student);
		mIvSelect.setVisibility(View.GONE);

	}
}
