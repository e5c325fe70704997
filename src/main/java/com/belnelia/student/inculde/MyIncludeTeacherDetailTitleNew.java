/*
 * Binds the top of a teacher profile page: avatar, sex icon, age, id, city, level, introduction, a
 * row of verification icons and four counters. myFindView looks each widget up in the inherited
 * root view and hides all four verification icons. As a result nothing shows as verified until a
 * caller makes an icon visible after loading data. No click listeners are registered here.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 个人资料概况-->顶部
 */
public abstract class MyIncludeTeacherDetailTitleNew extends MyBaseInclude {
	//-----------包含布局------------
	//头像
	public ImageView mIv_HeadIcon = null;
	//性别
	public ImageView mIv_HeadSex = null;
	//年龄
	public TextView mTv_age = null;
	//id号
	public TextView mTv_id = null;
	//城市
	public TextView mTv_city = null;
	//等级
	public ImageView mIv_level = null;
	
	//个人简介
	public TextView mTv_info = null;

	//认证信息
	public LinearLayout mLl_Identification = null;
	//身份证
	public ImageView mIv_shenfenzheng = null;
	//学历证
	public ImageView mIv_xuelizheng = null;
	//资格证
	public ImageView mIv_zigezheng = null;
	//vip证
	public ImageView mIv_vipzheng = null;
	
	//回答数
	public TextView mTv_answers = null;
	//关注数
	public TextView mTv_focus = null;
	//被赞数
	public TextView mTv_zans = null;
	//被听数
	public TextView mTv_times = null;
	
	/**
	 * Passes the activity and layout resource straight to the base class; all widget lookups wait
	 * for myFindView.
	 */
	public MyIncludeTeacherDetailTitleNew(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		// Guarded because every lookup comes from the inherited root view; when it is null all
		// fields keep their null defaults.
		if (mView != null) {
			//-----------包含布局------------
			//头像
			mIv_HeadIcon = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_head_pic);
			//性别
			mIv_HeadSex = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_head_sex);
			//年龄
			mTv_age = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_age);
			//id
			mTv_id = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_id);
			//城市
			mTv_city = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_city);
			//等级
			mIv_level = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_level);
			//个人简介
			mTv_info = (TextView) mView.findViewById(R.id.include_teacher_detail_title_iv_introduction);
			//认证信息
			mLl_Identification = (LinearLayout) mView.findViewById(R.id.include_teacher_detail_title_ll_identification);
			//身份证
			mIv_shenfenzheng = (ImageView) mView.findViewById(R.id.include_teacher_detail_iv_shenfenzheng);
			// Each verification icon starts hidden, and the four lines repeat this so a caller
			// only needs to show the ones that apply.
			mIv_shenfenzheng.setVisibility(View.GONE);
			//学历证
			mIv_xuelizheng = (ImageView) mView.findViewById(R.id.include_teacher_detail_iv_xuelizheng);
			mIv_xuelizheng.setVisibility(View.GONE);
			//资格证
			mIv_zigezheng = (ImageView) mView.findViewById(R.id.include_teacher_detail_iv_zigezheng);
			mIv_zigezheng.setVisibility(View.GONE);
			//vip证
			mIv_vipzheng = (ImageView) mView.findViewById(R.id.include_teacher_detail_iv_vipzheng);
			mIv_vipzheng.setVisibility(View.GONE);
			//回答数
			mTv_answers = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_answer_num);
			//关注
			mTv_focus = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_focus_num);
			//被赞数
			mTv_zans = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_zan_num);
			//被听数
			mTv_times = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_time_num);
		}
	}
}
