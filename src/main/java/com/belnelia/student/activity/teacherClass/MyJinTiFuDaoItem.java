/*
 * Holds the views of one list row from item_listview_jin_ti so an adapter can fill them without
 * looking them up again. myFindView inflates the layout, finds the parent layout, time, count,
 * title and picture views, stores this holder as the view's tag and clears it. myFormatView blanks
 * the texts and picture so a recycled row can be refilled.
 */
package com.belnelia.student.activity.teacherClass;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyJinTiFuDaoItem extends MyBaseAdapterItem
{

	// 总的父布局
	protected RelativeLayout mRlAll;

	// 时间
	protected TextView mTvTime;

	// 浏览次数
	protected TextView mTvCount;

	// 摘要
	protected TextView mTvContent;

	// 贴图
	protected ImageView mIvPic;

	public MyJinTiFuDaoItem(Context context)
	{
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView)
	{

		// myGetResourceLayou comes from MyBaseAdapterItem; every field below is read from the view
		// it returns.
		View view = myGetResourceLayou(R.layout.item_listview_jin_ti);

		// 总的父布局
		mRlAll = (RelativeLayout) view
				.findViewById(R.id.item_listview_jin_ti_ll_all);

		// 时间
		mTvTime = (TextView) view
				.findViewById(R.id.item_listview_jin_ti_tv_time);

		// 浏览次数
		mTvCount = (TextView) view
				.findViewById(R.id.item_listview_jin_ti_tv_count);

		// 摘要
		mTvContent = (TextView) view
				.findViewById(R.id.item_listview_jin_ti_tv_content);

		// 贴图
		mIvPic = (ImageView) view
				.findViewById(R.id.item_listview_jin_ti_iv_pic);

		// Storing the holder as the tag lets the adapter recover it from a recycled convertView
		// with getTag instead of calling findViewById again.
		view.setTag(this);

		myFormatView();
		return view;
	}

	@Override
	public void myFormatView()
	{

		// 贴图
		mIvPic.setImageBitmap(null);

		// 时间
		mTvTime.setText("");

		// 浏览次数
		mTvCount.setText("");

		// 摘要
		mTvContent.setText("");
	}

}
