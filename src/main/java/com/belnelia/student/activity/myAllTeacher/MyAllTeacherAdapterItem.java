/*
 * Holds the views of one teacher row and resets them to defaults, so a reused row never shows the
 * previous teacher's data. myFindView inflates the row layout, binds the child views and stores
 * this holder as the view's tag so the adapter can get it back on reuse. It then calls
 * myFormatView to apply the defaults.
 */
package com.belnelia.student.activity.myAllTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyAllTeacherAdapterItem extends MyBaseAdapterItem {
	/**
	 * Public, unlike most of the other fields, so code outside the subclass hierarchy can reach
	 * the row's container.
	 */
	public RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;// 老师肖像
	protected ImageView mIvIsVip = null;// 是否VIP
	protected TextView mTvIsVip = null;// 是否VIP
	protected TextView mTvName = null;// 姓名
	protected ImageView mIvDengJi = null;// 等级
	protected TextView mTvCity	 = null;// 科目地址
	public  TextView mTvTiWen	 =  null;// 提问
	public MyAllTeacherAdapterItem(Context mContext) {
		super(mContext);
	}

	@Override
	public View myFindView(int position, View view) {
		// The view passed in is ignored and a fresh layout is always inflated, so the adapter
		// calls this only when it has no view to reuse.
		view = myGetResourceLayou(R.layout.item_listview_myall_teacher);
		mRlAll = (RelativeLayout)view.findViewById(R.id.item_listview_myall_teacher_rl_all);
		mIvIcon  = (ImageView)view.findViewById(R.id.item_listview_myall_teacher_iv_icon);
		mIvIsVip = (ImageView)view.findViewById(R.id.item_listview_myall_teacher_iv_vip);
		mTvName		= (TextView)view.findViewById(R.id.item_listview_myall_teacher_tv_name);
		mIvDengJi	= (ImageView)view.findViewById(R.id.item_listview_myall_teacher_iv_dengJi);
		mTvCity		= (TextView)view.findViewById(R.id.item_listview_myall_teacher_tv_city);
		mTvTiWen	= (TextView)view.findViewById(R.id.item_listview_myall_teacher_tv_tiwen);
		// MyAllTeacherAdapterTT.myInitItem reads this tag to get the holder back from a recycled
		// view.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// Clearing the drawable first drops any downloaded portrait before the default one is set.
		mIvIcon.setImageDrawable(null);
		mIvIcon.setImageResource(R.drawable.teather_default);
		// Hidden by default because mySetView only ever makes the badge visible, so a recycled row
		// would otherwise keep an earlier teacher's badge.
		mIvIsVip.setVisibility(View.GONE);
		mTvName.setText("");
		mIvDengJi.setImageResource(R.drawable.teacher_class1_01);
		mTvCity.setText("");
		mTvTiWen.setVisibility(View.VISIBLE);
		
	}

}
