/*
 * Holds the time and content text views of one record row. myFindView inflates the row layout and
 * stores this holder as the view's tag so the adapter can reuse it. myFormatView blanks both texts
 * before a recycled row is refilled.
 */
package com.belnelia.student.activity.chongZhiJiLu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class ChongZhiJiLuAdapterItem extends MyBaseAdapterItem
{
	protected LinearLayout mLlAll = null;
	protected TextView mTvTime = null;
	protected TextView mTvContent = null;
	
	public ChongZhiJiLuAdapterItem(Context mContext)
	{
		super(mContext);
	}
	
	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.item_listview_zhangdanjilu);
		
		//从item布局文件中取出控件
		mTvTime = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_Time);
		mTvContent = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_xuefen);
		
		// ChongZhiJiLuAdapterTT.myInitItem reads this tag when a row view is recycled.
		view.setTag(this);

		myFormatView();
		return view;
	}

	/**
	 * 格式化view<br>
	 * 避免ListView 复用view 的数据干扰
	 */
	public void myFormatView()
	{
		// Both texts are blanked so a reused row never shows an earlier record.
		mTvTime.setText("");
		mTvContent.setText("");

		
	}
	
	
	
}
