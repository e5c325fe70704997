/*
 * Shows a bill screen as a tab host with two tabs, one hosting ChongZhiJiLuActivity and one
 * hosting ShiYongJiLuActivity, switched from a shared title bar. onCreate sets the layout, builds
 * the title bar, fetches the TabHost and the two tab intents, and then adds the tabs. The title
 * callbacks read mTabHost, which is set only once myInitData has run.
 */
package com.belnelia.student.activity.zhangdan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.student.R;
import com.belnelia.student.activity.chongZhiJiLu.ChongZhiJiLuActivity;
import com.belnelia.student.activity.shiYongJiLu.ShiYongJiLuActivity;
import com.belnelia.student.inculde.ItemMyIncludeMyTeacherTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.toast.MyToast;

public class ZhangDanTabActivity extends MyBaseTabActivity {
	/**
	 * Static, so every instance of this activity shares one TabHost reference, and each run of
	 * myInitData replaces it.
	 */
	private static TabHost mTabHost = null;
	private Intent mIntentChongZhiJiLu = null;
	private Intent mIntentShiYongJiLu = null;
	/**
	 * These tags are used both when the tabs are added and when the title bar selects one, so each
	 * pair of uses must match.
	 */
	private String mStrChongZhiJiLu = "ZhangDanTab_ChongZhiJiLu";
	private String mStrShiYongJiLu = "ZhangDanTab_ShiYongJiLu";

	private ItemMyIncludeMyTeacherTabTitle mItemMyIncludeMyTeacherTabTitle = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teachertab);
		myFindView();
		myInitData();
		myAddTabAll();
	}

	@Override
	protected void myFindView() {
		mItemMyIncludeMyTeacherTabTitle = new ItemMyIncludeMyTeacherTabTitle(mActivity,
				R.id.activity_my_teachertab_inculde_title) {

			@Override
			public void myOnClickVipTeacher() {
				// The VipTeacher button is relabelled 使用记录 below, so it selects the ShiYongJiLu
				// tab; the FocusTeacher button, labelled 充值记录, selects the recharge tab.
				mTabHost.setCurrentTabByTag(mStrShiYongJiLu);
			}

			@Override
			public void myOnClickSelect() {
				MyToast.showToast("myOnClickSelect");
			}

			@Override
			public void myOnClickBack() {
				finish();
			}

			@Override
			public void myOnClickFocusTeacher() {
				mTabHost.setCurrentTabByTag(mStrChongZhiJiLu);
			}
		};
		mItemMyIncludeMyTeacherTabTitle.mTvName.setText("账单");
		mItemMyIncludeMyTeacherTabTitle.mTvFocusTeacher.setText("充值记录");
		mItemMyIncludeMyTeacherTabTitle.mTvVipTeacher.setText("使用记录");
		mItemMyIncludeMyTeacherTabTitle.mBtn_right.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();// 获取TabHost
		mIntentChongZhiJiLu = new Intent(mContext, ChongZhiJiLuActivity.class);
		mIntentShiYongJiLu = new Intent(mContext, ShiYongJiLuActivity.class);
	}

	private void myAddTabAll() {
		myAddTab(mTabHost, mStrChongZhiJiLu, mIntentChongZhiJiLu);
		myAddTab(mTabHost, mStrShiYongJiLu, mIntentShiYongJiLu);

		// The recharge-record tab is the one shown when the screen opens.
		mTabHost.setCurrentTabByTag(mStrChongZhiJiLu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed: it closes the screen and returns true.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			// Any other key returns false and is left unconsumed.
			result = false;
			break;
		}
		return result;
	}

}
