/*
 * Drives a banner pager with a row of position dots and a button that appears only on the last
 * page. The constructor resolves the views from mView, then sets up the drawables, the button and
 * the page listener, so myFindView must come first. Callers then call setAdapter and afterwards
 * setAdapterData, which adds one dot per entry and passes the list to the adapter. The page
 * listener expects as many dots as pages, since it indexes the dot list by page position.
 */
package com.belnelia.student.activity.guidePage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 轮播器，最后一页显示按钮
 */
public abstract class ItemMyIncludeBannerLoginPage extends MyBaseInclude {

	protected RelativeLayout mRlAll = null;
	protected RelativeLayout mRl = null;
	private ViewPager mViewPager =null;
	private LinearLayout mLl = null;
	private ArrayList<ImageView> mListPointView = new ArrayList<ImageView>();
	/**
	 * Holds the last selected page index, written by the page listener.
	 */
	private AtomicInteger mAtomicInteger = new AtomicInteger(0);
	private MyViewPagerAdapter mViewPageAdapter=null;
	private Context mContext = null;
	private Drawable mDrOtherW = null;
	private Drawable mDrPositionW = null;
	private Button mBtn_Login = null;
	private Activity mActivity = null;
	
	public ItemMyIncludeBannerLoginPage(Context context, Activity activity,
			int layouId) {
		super(activity, layouId);
		
		this.mActivity = activity;
		
		this.mContext = context;
		
		myFindView();
		
		myInitView();
	}

	@Override
	public void myFindView() {
		MyLog.d(this, "mView = "+mView +";");
		mRlAll = (RelativeLayout) mView.findViewById(R.id.include_banner_login_page_item_all);
		mRl = (RelativeLayout) mView.findViewById(R.id.include_banner_login_page_item_rl_layout);
		mViewPager = (ViewPager) mView.findViewById(R.id.include_banner_login_page_item_ViewPager);
		mLl = (LinearLayout)mView.findViewById(R.id.include_banner_login_page_item_ll_point);
		mBtn_Login = (Button) mView.findViewById(R.id.include_banner_login_page_item_btn_0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The button's click is forwarded as index 0 to the subclass's onClickBtn.
		case R.id.include_banner_login_page_item_btn_0:
			onClickBtn(0);
			break;
		default:
			break;
		}
	}
	
	protected abstract void onClickBtn(int position);

	private void myInitView() {
		// mDrPositionW marks the current page's dot, and mDrOtherW marks every other dot.
		mDrOtherW = mActivity.getResources().getDrawable(R.drawable.login_circle_black1);
		mDrPositionW = mActivity.getResources().getDrawable(R.drawable.bg_c_point_10);
		// Hidden until the last page is selected.
		mBtn_Login.setVisibility(View.GONE);
		mBtn_Login.setText("立即\n体验");
		mBtn_Login.setOnClickListener(this);
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				MyLog.d(this,"滚动状态改变:position ="+position+";");
				// For example, with three dots and position 2, dot 2 gets the current drawable and
				// dots 0 and 1 get the other one; setting the selected dot on every pass gives the
				// same result as setting it once.
				for (int i = 0; i < mListPointView.size(); i++) {
					mListPointView.get(position).setBackgroundDrawable(
							mDrPositionW);
					if (position != i) {
						mListPointView.get(i).setBackgroundDrawable(
								mDrOtherW);
					}
				}
				// The button shows only on the last page, so with three pages it appears at
				// position 2 and hides again when the user swipes back.
				if (position==mListPointView.size()-1) {
					mBtn_Login.setVisibility(View.VISIBLE);
				}else {
					mBtn_Login.setVisibility(View.GONE);
				}
				mAtomicInteger.getAndSet(position);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	public void setPointView(int residOther, int residPosition) {
	};

	public void setAdapter(MyViewPagerAdapter viewPageAdapter){
		this.mViewPageAdapter = viewPageAdapter;
		mViewPager.setAdapter(mViewPageAdapter);
	}
	public void setAdapterData(ArrayList<Map<String, Object>> list){
		MyLog.d(this, "list = "+list + ";");
		// A null list changes nothing, neither the dots nor the adapter data.
		if (list!=null) {
			setPointView(list.size());
			mViewPageAdapter.mySetList(list);
		}
	}
	
	private void setPointView(int length) {
		for (int i = 0; i < length; i++) {
			ImageView mImageView = getPointParamsView();
			// The first dot starts highlighted, matching the pager's initial page 0 before any
			// onPageSelected call.
			if (i == 0) {
				mImageView.setBackgroundDrawable(mDrPositionW);
			} else {
				mImageView.setBackgroundDrawable(mDrOtherW);
			}
			mListPointView.add(mImageView);
			mLl.addView(mListPointView.get(i));
		}
	}
	private ImageView getPointParamsView() {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels, giving 6 px of space on each side of a dot.
		lp.setMargins(6, 6, 6, 6);
		imageView.setLayoutParams(lp);
		return imageView;
	}
	
}
