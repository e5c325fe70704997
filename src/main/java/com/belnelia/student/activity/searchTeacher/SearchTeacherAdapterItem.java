/*
 * Holds the views of one teacher row in a search list. myFindView inflates the row layout and
 * looks up each child, and myFormatView returns them to a blank default. The holder is stored as
 * the row view's tag, so a recycled view can be matched back to its holder.
 */
package com.belnelia.student.activity.searchTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * 搜索老师 适配器Item
 * 
 */
public class SearchTeacherAdapterItem extends MyBaseAdapterItem {
	public LinearLayout mLlAll = null;
	protected View mViewHead = null;
	protected View mViewFoot = null;
	protected ImageView mIvIcon = null;
	protected ImageView mIvLevel = null;
	protected TextView mTvNickName = null;
	protected TextView mTvCity = null;
	protected TextView mTvVip = null;
	protected TextView mTvMiLing = null;
	protected TextView mTvJiGou = null;

	public SearchTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// A new layout is always inflated and convertView is ignored, so this is meant only for
		// rows with no view to recycle.
		View view = myGetResourceLayou(R.layout.item_staggered_gridview_teacher);
		mLlAll = (LinearLayout) view.findViewById(R.id.item_staggered_gridview_teacher_rl_all);
		mViewHead = (View) view.findViewById(R.id.item_staggered_gridview_teacher_view_head);
		mViewFoot = (View) view.findViewById(R.id.item_staggered_gridview_teacher_view_foot);
		mIvIcon = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_icon);
		mIvLevel = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_level);
		mTvNickName = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_nickName);
		mTvCity = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_city);
		mTvVip = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_vip);
		mTvMiLing = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_miling);
		mTvJiGou = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_jigou);
		// The tag lets the adapter recover this holder from a recycled convertView.
		view.setTag(this);
		// Resets the new row so it starts at the same defaults a reused row gets.
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageResource(R.drawable.teather_unknown);
		mIvLevel.setImageResource(R.drawable.teacher_class1_01);
		mTvNickName.setText("");
		mTvCity.setText("");
		mTvJiGou.setText("");
		mViewHead.setVisibility(View.GONE);
		mViewFoot.setVisibility(View.GONE);
		mTvCity.setVisibility(View.GONE);
		mTvVip.setVisibility(View.GONE);
		mTvMiLing.setVisibility(View.GONE);
		mTvJiGou.setVisibility(View.GONE);
	}
}
