/*
 * Binds a teacher detail title with avatar, sex, city, level and a focus text from the inherited
 * root view. Taps on the focus text go to the onClickView hook, which does nothing unless a
 * subclass overrides it.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 老师详细信息标题
 */
public abstract class MyIncludeTeacherDetailTitle extends MyBaseInclude {
	//头像
	public ImageView mIv_HeadIcon = null;
	//性别
	public TextView mTv_sex = null;
	//城市
	public TextView mTv_city = null;
	//等级
	public ImageView mIv_level = null;
	//关注
	public TextView mTv_focus = null;
	
	public MyIncludeTeacherDetailTitle(Activity activity, int R_layout) {
		super(activity, R_layout);
	}
	
	@Override
	public void myFindView() {
		if (mView != null) {
			mIv_HeadIcon = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_head_pic);
			mTv_sex = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_sex);
			mTv_city = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_city);
			mIv_level = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_level);
			mTv_focus = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_focus);
			
			// Without this registration onClick would never see the focus id. It assumes the
			// layout contains that id, since a missing view would leave mTv_focus null here.
			mTv_focus.setOnClickListener(this);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_teacher_detail_title_tv_focus:
			onClickView();
			break;
		default:
			break;
		}
	}
	
	protected void onClickView(){}
	

}
