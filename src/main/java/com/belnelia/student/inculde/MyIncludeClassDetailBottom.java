/*
 * Binds a bottom bar for the class detail screen whose root view is the layout itself. myFindView
 * hides the bar and looks up its labels, and a tap on the open label goes to the subclass's
 * onKaitong. Callers fill the public label fields and show mRl_all when needed.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeClassDetailBottom extends MyBaseInclude {

	public RelativeLayout mRl_all = null;
	public TextView mTv_inclass = null;
	public TextView mTv_more = null;
	public TextView mTv_time = null;
	public TextView mTv_Kaitong = null;
	
	/**
	 * The constructor does not call myFindView, so the fields are null until it runs.
	 */
	public MyIncludeClassDetailBottom(Activity mActivity, int R_layout) {
		super(mActivity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			// The cast requires the layout's root to be a RelativeLayout; any other root type
			// throws ClassCastException.
			mRl_all = (RelativeLayout) mView;
			// The bar starts hidden, so whoever fills it must set it visible.
			mRl_all.setVisibility(View.GONE);
			mTv_inclass = (TextView) mView.findViewById(R.id.activity_teacher_detail_bottom_tv_inclass);
			mTv_more = (TextView) mView.findViewById(R.id.activity_teacher_detail_bottom_tv_lefttime);
			mTv_time = (TextView) mView.findViewById(R.id.activity_teacher_detail_bottom_tv_time);
			
			mTv_Kaitong = (TextView) mView.findViewById(R.id.activity_teacher_detail_bottom_tv_kaitong);
			//点击
			mTv_Kaitong.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the open label has a listener, so this is the only case that can occur.
		case R.id.activity_teacher_detail_bottom_tv_kaitong:
			onKaitong();
			break;

		default:
			break;
		}
	}
	
	//开通
	protected abstract void onKaitong();

}
