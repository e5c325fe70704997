/*
 * Builds and resets one grid cell holding an icon and a selection marker, sized from a screen
 * measure. myFindView inflates the layout, looks up the child views and tags the root with this
 * holder, then calls myFormatView. myFormatView clears the icon, hides the marker and makes the
 * icon a square of mIntWH. The container also gets mIntWH as its height.
 */
package com.belnelia.student.activity.teacherClass;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

public class TeacherClassAdapterItem extends MyBaseAdapterItem
{

	//组件
	protected RelativeLayout mRlAll=null;	
	protected ImageView mIvIcon=null;	
	protected ImageView mIvSelect=null;	

	//变量
	private int mIntWH=0;

	//布局
	private RelativeLayout.LayoutParams layoutParamsRl=null;
	private RelativeLayout.LayoutParams layoutParams=null;

	/**
	 * 限定传递参数
	 * @param context
	 */
	public TeacherClassAdapterItem(Context context)
	{
		super(context);
		// The cell edge is 27 percent of MyPhoneInfo.mIntKuangDu, truncated by the int cast; for
		// example 1080 gives 291, since 1080*0.27 = 291.6.
		mIntWH=(int)(MyPhoneInfo.mIntKuangDu*0.27);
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
		// Both the image and the background are cleared so a reused cell shows nothing left over
		// from its previous item until the adapter sets new content.
		mIvIcon.setImageDrawable(null);
		mIvIcon.setBackgroundDrawable(null);

		mIvSelect.setVisibility(View.GONE);

		//长度
		if(layoutParamsRl==null)
		{
			layoutParamsRl=(android.widget.RelativeLayout.LayoutParams) mRlAll.getLayoutParams();
			layoutParamsRl.height=mIntWH;
			mRlAll.setLayoutParams(layoutParamsRl);
		}
		//图片
		if(layoutParams==null)
		{
			layoutParams=(android.widget.RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
		}
		// The icon params are looked up once and then kept, but width and height are set again on
		// every format, so the icon is always an mIntWH square.
		layoutParams.width=mIntWH;
		layoutParams.height=mIntWH;
		mIvIcon.setLayoutParams(layoutParams);

	}

}
