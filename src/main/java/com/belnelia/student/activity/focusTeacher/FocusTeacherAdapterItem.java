/*
 * Holds the views of one followed-teacher row. myFindView inflates the row layout, looks up each
 * child, tags the view with this holder, and resets the children to defaults through myFormatView.
 * The activity's adapter attaches click listeners to mRlAll and mTvTiWen, which is why they are
 * not private.
 */
package com.belnelia.student.activity.focusTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class FocusTeacherAdapterItem extends MyBaseAdapterItem{
	public RelativeLayout mRlAll=null;
	protected ImageView mIvIcon=null;
	protected TextView mTvName=null;
	protected ImageView mIvDengJi=null;
	protected TextView mTvCity=null;
	protected LinearLayout mLlVipTime=null;
	protected TextView mTvVipTime=null;
	protected TextView mTvJiGou=null;
	protected TextView mTvTiWen=null;

	public FocusTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// A new view is inflated on every call; convertView is not reused here.
		View view=myGetResourceLayou(R.layout.item_listview_focus_teacher);
		//控件初始化
		mRlAll=(RelativeLayout) view.findViewById(R.id.item_listview_focus_teacher_rl_all);
		mIvIcon=(ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_icon);
		mTvName=(TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_name);
		mIvDengJi=(ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_dengJi);
		mTvCity=(TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_city);
		mLlVipTime=(LinearLayout) view.findViewById(R.id.item_listview_focus_teacher_ll_vipTime);
		mTvVipTime=(TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_vipTime);
		mTvJiGou=(TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_jigou);
		mTvTiWen=(TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_tiwen);
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// Sets the default drawables and empty texts, hides the VIP-time block and shows the ask
		// button, so the row starts blank before the adapter fills it.
		mIvIcon.setImageResource(R.drawable.teather_default);
		mTvName.setText("");
		mIvDengJi.setImageResource(R.drawable.teacher_class1_01);
		mTvCity.setText("");
		mLlVipTime.setVisibility(View.GONE);
		mTvVipTime.setText("");
		mTvJiGou.setText("");
		mTvTiWen.setVisibility(View.VISIBLE);
	}

}
