/*
 * Binds a payment-choice block: one row with balance, required-amount and top-up texts, and a
 * second row with a price text, each row carrying a marker image. Tapping a row shows its marker,
 * hides the other's and calls onClickOne or onClickFour for the subclass. Tapping the top-up text
 * opens ChongZhiActivity instead. The second row is hidden as soon as the views are bound.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.chongzhi.ChongZhiActivity;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.textview.MyTextView;

public abstract class MyIncludeVipDingdanMiddlePay extends MyBaseInclude {

	private RelativeLayout mRl_points = null;

	public TextView mTv_mine = null;
	public TextView mTv_need = null;
	public TextView mTv_chongzhi = null;
	public ImageView mIv_points = null;

	private RelativeLayout mRl_money = null;
	public TextView mTv_pay = null;
	public ImageView mIv_money = null;

	public MyIncludeVipDingdanMiddlePay(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			
			
			//迷币
			mRl_points = (RelativeLayout) mView.findViewById(R.id.include_class_vip_middle_rl_points);
			// Both the row and the top-up text register this listener; onClick routes by view id,
			// so each one triggers only its own case.
			mRl_points.setOnClickListener(this);
			mTv_mine = (TextView) mView.findViewById(R.id.include_class_vip_middle_point_left);
			mTv_need = (TextView) mView.findViewById(R.id.include_class_vip_middle_point_need);
			mTv_chongzhi = (TextView) mView.findViewById(R.id.include_class_vip_middle_point_chongzhi);
			mTv_chongzhi.setOnClickListener(this);
			MyTextView.setXiaHuaXian(mTv_chongzhi);
			mIv_points = (ImageView) mView.findViewById(R.id.include_class_vip_for_points);
			
			//支付宝
			mRl_money = (RelativeLayout) mView.findViewById(R.id.include_class_vip_middle_rl_money);
			//隐藏支付宝支付
			mRl_money.setVisibility(View.GONE);
			// While the row stays GONE it receives no taps, so the rl_money case and onClickFour
			// run only if a caller makes it visible again.
			mRl_money.setOnClickListener(this);
			mTv_pay = (TextView) mView.findViewById(R.id.include_class_vip_middle_money_need);
			mIv_money = (ImageView) mView.findViewById(R.id.include_class_vip_for_money);
			
		}
	}

	@Override
	public void onClick(View v) {
		
		// The intent is built only in the top-up case; the other cases leave it null.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.include_class_vip_middle_point_chongzhi:
			//充值
			intent = new Intent(mMyActivity, ChongZhiActivity.class);
			// Opening the top-up screen changes neither marker and calls no hook.
			mMyActivity.startActivity(intent);
			break;
		case R.id.include_class_vip_middle_rl_points:
			//迷币
			mIv_money.setVisibility(View.GONE);
			mIv_points.setVisibility(View.VISIBLE);
			onClickOne();
			break;
		case R.id.include_class_vip_middle_rl_money:
			//支付宝
			mIv_points.setVisibility(View.GONE);
			mIv_money.setVisibility(View.VISIBLE);
			onClickFour();
			break;

		default:
			break;
		}
	}

	/**
	 * onClickOne answers the first row and onClickFour the second; the names follow the two-row
	 * shape of MyIncludeVipDingdanMiddle.
	 */
	public abstract void onClickOne();

	public abstract void onClickFour();

}
