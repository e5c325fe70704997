/*
 * Hosts two tabs, each running its own activity, and switches between them from buttons in a
 * custom title bar. onCreate runs myFindView, myInitData and myAddTabAll in that order. The
 * title's click handlers use mTabHost, which is set only in myInitData, so they work only after
 * that step. The back key and the title's back button both finish the activity.
 */
package com.belnelia.student.activity.myTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.student.R;
import com.belnelia.student.activity.focusTeacher.FocusTeacherActivity;
import com.belnelia.student.activity.vipTeacher.VipTeacherActivity;
import com.belnelia.student.inculde.ItemMyIncludeMyTeacherTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.toast.MyToast;

public class MyTeacherTabActivity extends MyBaseTabActivity {

	/**
	 * Static, so one TabHost reference is shared by every instance of this activity; each onCreate
	 * reassigns it through myInitData.
	 */
	private static TabHost mTabHost = null;
	private Intent mIntentFocusTeacher = null;
	private Intent mIntentVipTeacher = null;

	/**
	 * These tags name each tab in myAddTab and are also passed to setCurrentTabByTag by the title
	 * buttons, so both uses must match.
	 */
	private String mStrFocusTeacher = "TeacherTab_FocusTeacher";
	private String mStrVipTeacher = "TeacherTab_VipTeacher";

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
		// The anonymous subclass routes title clicks: the two teacher buttons select a tab by tag,
		// back finishes the activity, and select only shows a toast.
		mItemMyIncludeMyTeacherTabTitle = new ItemMyIncludeMyTeacherTabTitle(
				mActivity, R.id.activity_my_teachertab_inculde_title) {

			@Override
			public void myOnClickVipTeacher() {
				mTabHost.setCurrentTabByTag(mStrVipTeacher);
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
				mTabHost.setCurrentTabByTag(mStrFocusTeacher);
			}
		};

		// The right button takes no space in the title.
		mItemMyIncludeMyTeacherTabTitle.mBtn_right.setVisibility(View.GONE);

	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();
		mIntentFocusTeacher = new Intent(mContext, FocusTeacherActivity.class);
		mIntentVipTeacher = new Intent(mContext, VipTeacherActivity.class);
	}

	/**
	 * Tabs are added focus first, then VIP, and the focus tab is the one shown on start.
	 */
	private void myAddTabAll() {
		myAddTab(mTabHost, mStrFocusTeacher, mIntentFocusTeacher);
		myAddTab(mTabHost, mStrVipTeacher, mIntentVipTeacher);
		mTabHost.setCurrentTabByTag(mStrFocusTeacher);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; any other key returns false without calling the
		// superclass handler.
		boolean istrue = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			istrue = true;
			break;
		}

		return istrue;
	}

}
