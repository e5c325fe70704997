/*
 * Holds the views of one teacher row. myFindView inflates the row layout, binds its views, stores
 * this holder as the view's tag, then resets everything to defaults. The adapter calls
 * myFormatView again when a recycled row is reused, so text, images and visibility from a previous
 * teacher never carry over before the new data is filled in. mRlAll and mTvTiWen are the click
 * targets the activity wires up.
 */
package com.belnelia.student.activity.vipTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class VipTeacherAdapterItem extends MyBaseAdapterItem {

	public RelativeLayout mRlAll = null;

	protected ImageView mIvIcon = null;

	protected TextView mTvName = null;

	protected ImageView mIvDengJi = null;

	protected TextView mTvCity = null;

	protected LinearLayout mLlVipTime = null;

	protected TextView mTvVipTime = null;
	
	protected TextView mTvJiGou = null;
	
	protected TextView mTvTiWen = null;
	
	public VipTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayou(R.layout.item_listview_focus_teacher);

		mRlAll = (RelativeLayout) view.findViewById(R.id.item_listview_focus_teacher_rl_all);

		mIvIcon = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_name);
		mIvDengJi = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_dengJi);

		mTvCity = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_city);

		mLlVipTime = (LinearLayout) view.findViewById(R.id.item_listview_focus_teacher_ll_vipTime);

		mTvVipTime = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_vipTime);
		
		mTvJiGou = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_jigou);
		
		mTvTiWen = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_tiwen);
		
		// The tag is how the adapter recovers this holder from a recycled convertView instead of
		// inflating and binding again.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageResource(R.drawable.teather_default);
		mTvName.setText("");
		mIvDengJi.setImageResource(R.drawable.teacher_class1_01);
		mTvCity.setText("");
		// The VIP-time row starts hidden, and the adapter shows it only for qualifying items.
		// Resetting it here keeps a reused row from showing a stale date.
		mLlVipTime.setVisibility(View.GONE);
		mTvVipTime.setText("");
		mTvJiGou.setText("");
		mTvTiWen.setVisibility(View.VISIBLE);
	}
}
