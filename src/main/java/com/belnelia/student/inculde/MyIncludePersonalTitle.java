/*
 * Binds the views of a personal profile header from the inherited root view mView and reacts to
 * taps on its outer layout. myFindView looks up each widget and hides the introduction text and
 * the question and teacher count row, so the header starts in its empty state. mySetVisibility
 * later switches to the filled state by showing both and hiding the empty-state layout. A tap
 * anywhere on the outer layout reaches onClick, which passes it to the onClickView hook that
 * subclasses may override.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 个人资料概况
 */
public abstract class MyIncludePersonalTitle extends MyBaseInclude {
	//总体布局
	public RelativeLayout mRl_All = null;
	//头像
	public ImageView mIv_HeadIcon = null;
	//姓名
	public TextView mTv_Name = null;
	//等级
	public TextView mTv_level = null;
	//学分
	public TextView mTv_XueFen = null;
	//个人简介
	public TextView mTv_Introduction = null;
	//提问数，提问老师数——布局
	public LinearLayout mLl_Info = null;
	//提问数
	public TextView mTv_QuestionNum = null;
	//提问老师数
	public TextView mTv_TeacherNum = null;
	
	//-------还没提问，点击提问布局--------
	private RelativeLayout mRl_None = null;
	//头像默认值
	public TextView mTv_HeadIcon = null;
	//点击提问赏学分
	public TextView mTv_TiTi = null;
	//默认等级图片
	public ImageView mIv_level = null;
	//经验值进度条
	public ProgressBar mPb_exp = null;
	//经验值
	public TextView mTv_exp = null;
	
	public MyIncludePersonalTitle(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		// Lookups run only when the inherited root view exists; otherwise every field keeps its
		// null default, and later calls such as mySetVisibility would fail on them.
		if (mView != null) {
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_personal_title_rl_all);
			// The include itself is the click listener, so taps on the outer layout arrive in
			// onClick below.
			mRl_All.setOnClickListener(this);
			
			mIv_HeadIcon = (ImageView) mView.findViewById(R.id.include_personal_title_iv_head_pic);
			
			mTv_Name = (TextView) mView.findViewById(R.id.include_personal_title_tv_name);
			mTv_level = (TextView) mView.findViewById(R.id.include_personal_title_tv_level);
			mTv_XueFen = (TextView) mView.findViewById(R.id.include_personal_title_tv_xuefen);

			mRl_None = (RelativeLayout) mView.findViewById(R.id.include_personal_title_rl_none);
			
			mTv_Introduction = (TextView) mView.findViewById(R.id.include_personal_title_tv_introduction);
			//点击提问，个人简介控件影藏
			mTv_Introduction.setVisibility(android.view.View.GONE);
			
			mLl_Info = (LinearLayout) mView.findViewById(R.id.include_personal_title_ll_info);
			//点击提问，个人简介控件影藏
			mLl_Info.setVisibility(android.view.View.GONE);

			mTv_QuestionNum = (TextView) mView.findViewById(R.id.include_personal_title_tv_answer_num);
			mTv_TeacherNum = (TextView) mView.findViewById(R.id.include_personal_title_tv_teacher_num);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_personal_title_rl_all:
			onClickView();
			break;
		default:
			break;
		}
	}
	
	protected void onClickView(){}
	
	//设置是否已经显示的布局
	public void mySetVisibility(){
		// Requires myFindView to have run with a non-null root view, since these fields start
		// null. It reverses the hiding done there.
		mTv_Introduction.setVisibility(android.view.View.VISIBLE);
		mLl_Info.setVisibility(android.view.View.VISIBLE);
		mRl_None.setVisibility(android.view.View.GONE);
	}
}
