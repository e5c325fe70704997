/*
 * Holds the time and content text views of one usage record row, tags the inflated row with itself
 * for reuse and blanks both texts.
 */
package com.belnelia.student.activity.shiYongJiLu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * 使用记录-适配器-Item
 */
public class ShiYongJiLuAdapterItem extends MyBaseAdapterItem {

	protected LinearLayout mLlAll = null; // All
	protected TextView mTvTime = null; // 时间
	protected TextView mTvContent = null; // 内容
	/**
	 * 构造函数
	 */
	public ShiYongJiLuAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		convertView = myGetResourceLayou(R.layout.item_listview_zhangdanjilu);
		mTvTime = (TextView) convertView.findViewById(R.id.item_listview_focus_teacher_tv_Time);
		mTvContent = (TextView) convertView.findViewById(R.id.item_listview_focus_teacher_tv_xuefen);
		convertView.setTag(this);
		myFormatView();
		return convertView;
	}

	@Override
	public void myFormatView() {
		// Clearing both texts keeps a recycled row from showing the previous record before
		// mySetView fills it again.
		mTvTime.setText("");
		mTvContent.setText("");
	}
}
