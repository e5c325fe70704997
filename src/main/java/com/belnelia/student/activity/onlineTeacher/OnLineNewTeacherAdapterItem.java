/*
 * Holds the child views of one teacher list row: avatar, VIP badge, name, level icon, a line of
 * grade, subject and area, VIP time and institution text. myFindView inflates the layout once,
 * stores this holder as the row's tag and resets it. myFormatView puts every view back to a
 * default, so a recycled row carries nothing over from the teacher shown before.
 */
package com.belnelia.student.activity.onlineTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class OnLineNewTeacherAdapterItem extends MyBaseAdapterItem {
	public RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvIsVip = null;
	protected TextView mTvName = null;
	protected ImageView mIvDengJi = null;
	protected TextView mTvCity = null;
	protected LinearLayout mLlVipTime = null;
	protected TextView mTvVipTime = null;
	protected TextView mTvJiGou = null;
	public TextView mTvTiWen = null;

	public OnLineNewTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = this
				.myGetResourceLayou(R.layout.item_listview_focus_teacher);
		mRlAll = (RelativeLayout) view
				.findViewById(R.id.item_listview_focus_teacher_rl_all);
		mIvIcon = (ImageView) view
				.findViewById(R.id.item_listview_focus_teacher_iv_icon);
		mTvIsVip = (TextView) view
				.findViewById(R.id.item_listview_focus_teacher_tv_isVip);
		mTvName = (TextView) view
				.findViewById(R.id.item_listview_focus_teacher_tv_name);
		mIvDengJi = (ImageView) view
				.findViewById(R.id.item_listview_focus_teacher_iv_dengJi);
		mTvCity = (TextView) view
				.findViewById(R.id.item_listview_focus_teacher_tv_city);
		mLlVipTime = (LinearLayout) view
				.findViewById(R.id.item_listview_focus_teacher_ll_vipTime);
		mTvVipTime = (TextView) view
				.findViewById(R.id.item_listview_focus_teacher_tv_vipTime);
		mTvJiGou = (TextView) view
				.findViewById(R.id.item_listview_focus_teacher_tv_jigou);
		mTvTiWen = (TextView) view
				.findViewById(R.id.item_listview_focus_teacher_tv_tiwen);

		// The adapter recovers this holder through getTag() when the row is recycled.
		view.setTag(this);
		myFormatView();

		return view;
	}

	/**
	 * Hides the VIP badge and VIP time block and shows the default avatar and first-level icon;
	 * the adapter only ever shows the badge, so this reset is what hides it again on a reused row.
	 */
	@Override
	public void myFormatView() {
		mTvIsVip.setVisibility(View.GONE);
		mIvIcon.setImageDrawable(null);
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
