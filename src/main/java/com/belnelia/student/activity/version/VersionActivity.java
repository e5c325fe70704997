/*
 * Shows the app version screen: a title bar with its right-hand control hidden, a logo, the
 * version number prefixed with "V ", and a block of update notes that is filled in and then
 * hidden. Tapping the update button starts an update check unless one is already flagged as
 * running. onCreate runs find, init, set-view and click setup in that order because each later
 * step uses the views that myFindView bound.
 */
package com.belnelia.student.activity.version;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MySetLogShowUtils;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.umeng.MyUmengUpdate;

/**
 * 版本信息
 */
public class VersionActivity extends MyBaseActivity{

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv	= null;
	
	private ImageView mIv_logo;
	private TextView mTv_number;
	private TextView	mTv_infon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		// The anonymous subclass supplies only the title text. Its own myFindView must run here,
		// before mySetView calls setVisibilityRight on it.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_version_include_title) {
			@Override
			protected String setTitle() {
				return "版本信息";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mIv_logo = (ImageView) this.findViewById(R.id.activity_version_iv_logo);
		mTv_number = (TextView) this.findViewById(R.id.activity_version_tv_number);
		mTv_infon = (TextView) this.findViewById(R.id.activity_version_tv_info);
	}
	
	@Override
	protected void myInitData() {
		new MySetLogShowUtils(mIv_logo);
	}
	
	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mTv_number.setText("V "+MyPhoneInfo.mDoubleRuanJianBanBenHao);
		
		mTv_infon.setText("更新说明："
				+ "\n\t 1.更新内容1111"
				+ " \n\t 2.更新内容2222 "
				+ "\n\t 3.更新内容3333 "
				+ "\n\t 4.更新内容4444 ");
		mTv_infon.setVisibility(View.GONE);
	}
	
	@Override
	protected void myOnClick() {
		this.findViewById(R.id.activity_version_btn_updata).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_version_btn_updata:
			// The shared static flag turns repeated taps into no-ops while it stays true. It is
			// set before the updater is built, so only one update object is created per pending
			// check.
			if (MyUmengUpdate.mBoolIsUpdateing == false) {
				MyUmengUpdate.mBoolIsUpdateing = true;
				new MyUmengUpdate(mContext, true);
			}
			break;

		default:
			break;
		}
	}

}
