/*
 * Shows a three-page introductory pager whose last page has a button that records the guide as
 * seen and closes the activity. onCreate runs myFindView before myInitData because the data step
 * hands the adapter and the page list to the banner created in the first step. addListData builds
 * two parallel lists, the page views and one map per page, which the adapter and the dot row
 * consume.
 */
package com.belnelia.student.activity.guidePage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.preference.MySPLastLoginAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuidePageActivity extends MyBaseActivity {

	private ArrayList<ImageView> advPics = null;
	private ArrayList<Map<String, Object>> mListBanner = null;
	private ItemMyIncludeBannerLoginPage mIncludeJieShaoYe = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_page);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		// Position 0 is the last page's button; saving the flag before finish() means the guide
		// counts as seen once the user leaves it this way.
		mIncludeJieShaoYe = new ItemMyIncludeBannerLoginPage(mContext,
				mActivity, R.id.activity_guide_page_inculde_yingDao) {

			@Override
			protected void onClickBtn(int position) {
				switch (position) {
				case 0:
					MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
					GuidePageActivity.this.finish();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void myInitData() {
		addListData();
		// The adapter must be set before setAdapterData, which calls mySetList on it;
		// setListImageView hands over the views built in addListData.
		mIncludeJieShaoYe.setAdapter(new MyViewPagerAdapter(mContext, mActivity) {

			@Override
			public ArrayList<ImageView> setListImageView() {
				return advPics;
			};

		});
		mIncludeJieShaoYe.setAdapterData(mListBanner);
	}

	private void addListData() {
		mListBanner = new ArrayList<Map<String, Object>>();
		advPics = new ArrayList<ImageView>();
		// Each of the three pages gets a full-width image with its own start drawable and a
		// matching map, so both lists end with three entries in the same order.
		for (int i = 0; i < 3; i++) {
			ImageView img = null;
			String pic = "";
			Map<String, Object> map = new HashMap<String, Object>();
			ImageView img1 = new ImageView(this);
			img1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			switch (i) {
			case 0:
				img1.setBackgroundResource(R.drawable.start_default_01);
				img = img1;
				pic = "";
				break;
			case 1:
				img1.setBackgroundResource(R.drawable.start_default_02);
				img = img1;
				pic = "";
				break;
			case 2:
				img1.setBackgroundResource(R.drawable.start_default_03);
				img = img1;
				pic = "";
				break;
			}
			map.put("pic", pic);
			mListBanner.add(map);
			advPics.add(img);
		}
	}

	@Override
	protected void mySetView() {

	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the page views so the activity no longer holds them once it is destroyed.
		if (advPics != null) {
			advPics.clear();
			advPics = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns false before the base class sees it, so its default back handling
		// is not started from here.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
