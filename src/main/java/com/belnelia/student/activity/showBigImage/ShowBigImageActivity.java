/*
 * Full-screen viewer that pages through image URL strings passed in the launching Intent. onCreate
 * reads the extras and the start index, then builds the views, fills the adapter and attaches the
 * page listener, in that order, because each step uses fields the previous one set.
 * mIntSelectPosition is shared state: it is read from the Intent, updated on every page change and
 * used to highlight one dot in a row of indicator dots. A tap on the picture or the back key
 * closes the screen with the exit animation.
 */
package com.belnelia.student.activity.showBigImage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelia.student.R;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;

/**
 * 查看大图界面，注意，这里的传入数据为String的网络图片地址
 */
public class ShowBigImageActivity extends MyBaseActivity {

	/** 标题栏 */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	/** 图片显示列表 */
	private ScrollViewPager mViewPager = null;
	/** 图片下面的点的显示 */
	private LinearLayout mLlPoint = null;

	/** 点的显示列表点 */
	private ArrayList<ImageView> pointViews;
	/** 当前页面的位置 */
	private int mIntSelectPosition = 0;

	/** Intent传递的图片地址列表 */
	private ArrayList<String> mPhotoList = null;

	/** 图片适配器 */
	private ShowBigImageAdapter myBigImageAdapter = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		myInitData();
		// 没有传入数据时已经结束界面
		if (isFinishing() && mPhotoList == null) {
			// Reached when myInitData has already finished the activity because the Intent had no
			// extras; the view setup after this would need the list.
			return;
		}
		myFindView();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myInitData() {
		final Intent intent = getIntent();
		if (intent.getExtras() == null) {
			finish();
		} else {
			if (intent.hasExtra("intent_key_select_position")) {
				// Without this extra the viewer opens at index 0.
				mIntSelectPosition = intent.getIntExtra("intent_key_select_position", 0);
			}
			// 获得带入的数据,数据类型为String的网络图片地址，接收为ArrayList数组
			if (intent.hasExtra("intent_key_photo_path")) {
				mPhotoList = intent.getStringArrayListExtra("intent_key_photo_path");
			}
			MyLog.d(this, mIntSelectPosition + " " + mPhotoList.size());
			// An empty list still leaves mPhotoList non-null, so onCreate carries on building
			// views after this finish().
			if (mPhotoList.isEmpty()) {
				MyToast.showToast(mContext, "图片未找到");
				finish();
			}
		}
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_show_bigimg_include_tittle) {
			@Override
			protected String setTitle() {
				return "看大图";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mViewPager = (ScrollViewPager) findViewById(R.id.activity_show_bigimg_view_pager);
		mLlPoint = (LinearLayout) findViewById(R.id.activity_show_bigimg_view_pager_point);
		// The adapter is created only once. A repeat call only refreshes the existing one, which
		// rebuilds every page because its getItemPosition returns POSITION_NONE.
		if (myBigImageAdapter == null) {
			myBigImageAdapter = new ShowBigImageAdapter(mActivity) {
				@Override
				public void addPhotoData() {
					// 预留加载，暂时没有
					MyLog.d(this, "addPhotoData --------- 预加载");
				}

				@Override
				public void PhotoLongClick() {
					// 预留长按事件，暂时没有
					MyLog.d(this, "PhotoLongClick ---------- 长按事件");
				}

				@Override
				public void PhotoClick() {
					// Single taps reach this hook from the adapter's tap listeners, so any tap on
					// a page closes the viewer.
					finish();
					// 退出动画
					ShowBigImageActivity.this.overridePendingTransition(0, R.anim.anim_exit);
				}
			};
			mViewPager.setAdapter(myBigImageAdapter);
		} else {
			myBigImageAdapter.notifyDataSetChanged();
		}
		// 禁止父布局拦截滑动事件
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// Runs on every touch and returns false, so the pager still receives and handles
				// the event itself.
				mViewPager.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		// Hides the whole title bar, not just its right button, so only the pager and dots are
		// visible.
		mMyIncludeTitle2Btn1Tv.getView().setVisibility(View.GONE);
		// The list must be set before the dots are built, because myInitPoint makes one dot per
		// entry in mPhotoList.
		myBigImageAdapter.mySetListData(mPhotoList);
		myInitPoint();
		// Overrides the first-dot default set in myInitPoint. For example, with 4 images and start
		// index 2, dot 0 goes back to white0 and dot 2 becomes white1.
		myDrawPoint(mIntSelectPosition);
		// 多于1个时显示
		if (mPhotoList.size() > 1) {
			// With a single image the dot row keeps the visibility set in the layout.
			mLlPoint.setVisibility(View.VISIBLE);
		}
		mViewPager.setCurrentItem(mIntSelectPosition);
	}

	/**
	 * 显示下面的点
	 */
	private void myInitPoint() {
		// Clearing first keeps dots from piling up if this runs again, and pointViews is rebuilt
		// to match.
		mLlPoint.removeAllViews();
		pointViews = new ArrayList<ImageView>();
		for (int i = 0; i < mPhotoList.size(); i++) {
			final ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.drawable.login_circle_white0);
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置间距
			params.setMargins(6, 6, 6, 6);
			// The margins set above are raw pixels, so dot spacing changes with screen density.
			iv.setLayoutParams(params);
			// 添加小点
			mLlPoint.addView(iv);

			if (i == 0) {
				// 默认选中第一张图片
				iv.setBackgroundResource(R.drawable.login_circle_white1);
			}
			pointViews.add(iv);
		}
	}

	/***
	 * 绘制已选中的点,无须判断前后顺序
	 */
	private void myDrawPoint(final int position) {
		// Only the dot at position is highlighted. An out-of-range position, such as 5 with 3
		// dots, leaves every dot unselected.
		for (int i = 0; i < pointViews.size(); i++) {
			if (position == i) {
				pointViews.get(i).setBackgroundResource(R.drawable.login_circle_white1);
			} else {
				pointViews.get(i).setBackgroundResource(R.drawable.login_circle_white0);
			}
		}
	}

	@Override
	protected void myOnClick() {
		// 滑动监听，用于显示点
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(final int arg0) {
			}

			@Override
			public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
			}

			@Override
			public void onPageSelected(final int position) {
				// Keeps the shared index in step with swipes, so the highlighted dot always
				// follows the visible page.
				mIntSelectPosition = position;
				myDrawPoint(mIntSelectPosition);
			}
		});
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The back key finishes the screen with the exit animation and still returns false; any
		// other key gets the default handling.
		boolean bln = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// 退出动画
			overridePendingTransition(0, R.anim.anim_exit);
		} else {
			bln = super.onKeyDown(keyCode, event);
		}
		return bln;
	}

}
