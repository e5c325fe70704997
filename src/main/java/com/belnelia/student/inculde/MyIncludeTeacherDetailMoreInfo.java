/*
 * Binds the widgets of a teacher detail section: experience text, one review with its name, text
 * and time, and a praise block with its count and credit total. myFindView looks them up in the
 * inherited root view and registers the include as click listener only on the more text. onClick
 * routes that tap to the abstract onMore, which every concrete subclass must supply.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 老师详细信息-->查看更多
 *
 */
public abstract class MyIncludeTeacherDetailMoreInfo extends MyBaseInclude {
	//经历文本
	public TextView mTv_experience = null;
	//查看更多评价
	public TextView mTv_more = null;
	//还没有评价数据
	public TextView mTv_nopingjia = null;
	
	//评价
	public LinearLayout mLl_pingjia = null;
	//评论人姓名
	public TextView mTv_name = null;
	//评论内容
	public TextView mTv_info = null;
	
	//赞赏礼品
	public LinearLayout mLl_gifts = null;
	//被赞数量
	public TextView mTv_zans = null;
	//被学生赞赏的学分
	public TextView mTv_points = null;
	//被赞赏的时间
	public TextView mTv_time = null;

	
	public MyIncludeTeacherDetailMoreInfo(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mTv_experience = (TextView) mView.findViewById(R.id.include_more_bottom_tv_experience);
			mTv_more = (TextView) mView.findViewById(R.id.include_more_bottom_tv_more);
			mTv_nopingjia = (TextView) mView.findViewById(R.id.include_more_bottom_tv_notext);
			
			mLl_pingjia = (LinearLayout) mView.findViewById(R.id.include_more_bottom_ll_pingjia);
			//评论人姓名
			mTv_name = (TextView) mView.findViewById(R.id.include_more_bottom_pingjia_tv_name);
			//评论内容
			mTv_info = (TextView) mView.findViewById(R.id.include_more_bottom_pingjia_tv_text);
			//赞赏礼品
			mLl_gifts = (LinearLayout) mView.findViewById(R.id.activity_teacher_detail_ll_gifts);
			//被赞数
			mTv_zans = (TextView) mView.findViewById(R.id.activity_teacher_detail_tv_zan);
			//被赞的积分
			mTv_points = (TextView) mView.findViewById(R.id.activity_teacher_detail_tv_xinyu);
			//被赞赏的时间
			mTv_time = (TextView) mView.findViewById(R.id.include_more_bottom_pingjia_tv_time);
			
			// Only this view gets the listener, so the switch in onClick sees just this id.
			mTv_more.setOnClickListener(this);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_more_bottom_tv_more:
			onMore();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Called on each tap of the more text; the subclass decides what showing more means.
	 */
	protected abstract void onMore();
}
