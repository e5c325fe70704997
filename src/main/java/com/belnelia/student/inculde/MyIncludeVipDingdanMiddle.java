/*
 * Binds a two-option selector inside an inflated layout: two tappable rows, each with a price text
 * and a marker image, plus a separate price text. Tapping a row shows that row's marker, hides the
 * other's, then calls the matching abstract hook, so a subclass decides what the choice means
 * while only one marker is visible. The fields are public so a subclass can fill in prices once
 * myFindView has bound them.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeVipDingdanMiddle extends MyBaseInclude {

	private RelativeLayout mRl_one = null;
	public TextView mTv_one = null;
	public ImageView mIv_one = null;

	private RelativeLayout mRl_four = null;
	public TextView mTv_four = null;
	public ImageView mIv_four = null;

	public TextView mTv_value = null;

	public MyIncludeVipDingdanMiddle(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		// If mView is null nothing is bound and every view field stays null, so onClick and the
		// public fields need a non-null mView at this point.
		if (mView != null) {
			
			//一个月会员
			mRl_one = (RelativeLayout) mView.findViewById(R.id.include_class_vip_middle_rl_one);
			// The row, not its text or image, is the click target; onClick tells the two rows
			// apart by view id.
			mRl_one.setOnClickListener(this);
			mTv_one = (TextView) mView.findViewById(R.id.include_class_vip_middle_item_price_one);
			mIv_one = (ImageView) mView.findViewById(R.id.include_class_vip_middle_item_iv_one);
			
			//四个月会员
			mRl_four = (RelativeLayout) mView.findViewById(R.id.include_class_vip_middle_rl_four);
			mRl_four.setOnClickListener(this);
			mTv_four = (TextView) mView.findViewById(R.id.include_class_vip_middle_item_price_four);
			mIv_four = (ImageView) mView.findViewById(R.id.include_class_vip_middle_item_iv_four);
			
			//优惠价格
			mTv_value = (TextView) mView.findViewById(R.id.include_class_vip_middle_item_price_value);
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_class_vip_middle_rl_one:
			//一个月
			mIv_four.setVisibility(View.GONE);
			mIv_one.setVisibility(View.VISIBLE);
			// The markers are swapped before the hook runs, so the hook already sees the new
			// selection on screen.
			onClickOne();
			break;
		case R.id.include_class_vip_middle_rl_four:
			//四个月
			mIv_one.setVisibility(View.GONE);
			mIv_four.setVisibility(View.VISIBLE);
			onClickFour();
			break;

		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	public abstract void onClickOne();

	public abstract void onClickFour();

}
