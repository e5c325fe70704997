/*
 * Binds the avatar image and two text views of a header layout and exposes them as public fields
 * for a subclass or caller to fill. Binding is skipped when mView is null, which leaves all three
 * fields null.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeVipDingdanTitle extends MyBaseInclude {

	//头像	姓名  级别
	public ImageView mIv_HeadIcon = null;
	public TextView mTv_name = null;
	public TextView mTv_admin = null;
	
	public MyIncludeVipDingdanTitle(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mIv_HeadIcon = (ImageView) mView.findViewById(R.id.include_class_vip_title_iv_head_pic);
			mTv_name = (TextView) mView.findViewById(R.id.include_class_vip_title_tv_banjimingcheng);
			mTv_admin = (TextView) mView.findViewById(R.id.include_class_vip_title_tv_admin);
		}
	}

	/**
	 * Empty because no view here registers this listener.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
}
