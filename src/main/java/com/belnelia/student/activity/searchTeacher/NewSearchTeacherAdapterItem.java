/*
 * Holds the views of one teacher row, inflated from item_listview_focus_teacher, so a list adapter
 * can reuse them. myFindView inflates the layout, looks up each child and stores the holder as the
 * view's tag, so a recycled row can recover it. It then clears the row with myFormatView. The
 * adapter calls myFormatView again on reuse, so no text or image from the previous teacher remains
 * before new data is bound.
 */
package com.belnelia.student.activity.searchTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * 关注的老师一一Item
 */
public class NewSearchTeacherAdapterItem extends MyBaseAdapterItem{
	
	/**
	 * This root layout is public; the other views are protected and are reached by the adapter in
	 * the same package.
	 */
	public RelativeLayout mRlAll = null;
	
	protected ImageView  mIvIcon     = null;	// 头像
	protected TextView   mTvIsVip    = null;	// 是否是月卡老师
	
	protected TextView   mTvName     = null;	// 老师名字
	
	protected ImageView  mIvDengJi   = null;	// 老师等级
	protected TextView   mTvCity     = null;	// 老师城市

	protected LinearLayout mLlVipTime = null;	// 单次包含提问时间
	protected TextView   mTvVipTime  = null;	// 单次包含提问时间
	
	protected TextView   mTvJiGou    = null;	// 老师机构

	protected TextView	 mTvTiWen   = null;	// 提问数量
	
	public NewSearchTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// The convertView argument is not used: a new layout is always inflated.
		View view=this.myGetResourceLayou(R.layout.item_listview_focus_teacher);

		mRlAll = (RelativeLayout) view.findViewById(R.id.item_listview_focus_teacher_rl_all);
		
		mIvIcon      = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_icon);
		mTvIsVip     = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_isVip);
		mTvName      = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_name);

		mIvDengJi    = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_dengJi);
		mTvCity      = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_city);

		mLlVipTime   = (LinearLayout) view.findViewById(R.id.item_listview_focus_teacher_ll_vipTime);
		mTvVipTime   = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_vipTime);

		mTvJiGou     = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_jigou);
		mTvTiWen     = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_tiwen);
		
		// Storing the holder as the tag lets the adapter fetch it with getTag when the row view is
		// recycled.
		view.setTag(this);
		
		// Defaults are applied right away, so a new row starts in the same state as a recycled
		// one.
		this.myFormatView();
		
		return view;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageResource(R.drawable.teather_default);
		mTvName.setText("");
		
		mIvDengJi.setImageResource(R.drawable.teacher_class1_01);
		mTvCity.setText("");

		// The VIP time row starts hidden and the question count starts visible. mTvIsVip is not
		// reset here; its visibility is set on every bind.
		mLlVipTime.setVisibility(View.GONE);
		mTvVipTime.setText("");

		mTvJiGou.setText("");
		mTvTiWen.setVisibility(View.VISIBLE);
	}
}
