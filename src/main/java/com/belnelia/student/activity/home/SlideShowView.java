/*
 * Shows banner images in a ViewPager with one dot per page, and opens a banner's url in
 * MyWebViewActivity when its image is tapped. setList rebuilds the image views and dots together,
 * so their indices match the pager positions, and each page change recolours the dots. A Handler
 * loop that reposts itself advances one page every TIME_INTERVAL while there is more than one
 * image. The loop stops on detach, restarts on attach and is reset by each setList, so only one
 * loop runs at a time.
 */
package com.belnelia.student.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelia.student.R;
import com.belnelia.student.activity.web.MyWebViewActivity;
import com.belnelia.student.javabean.MyBannerModelsJavaBean;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;

/**
 * 广告轮播图：每张显示广告图片，点击打开广告的网址，多张时自动轮播
 */
public class SlideShowView extends FrameLayout {

	private static final int TIME_INTERVAL = 4000;	// 轮播间隔(毫秒)

	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private ArrayList<ImageView> mImageViews = new ArrayList<ImageView>();
	private ArrayList<View> mDots = new ArrayList<View>();
	private Handler mHandler = new Handler();

	// 自动翻到下一张
	private Runnable mSlideRunnable = new Runnable() {
		@Override
		public void run() {
			if (mImageViews.size() > 1) {
				// The modulo wraps from the last page back to page 0; with 3 images, page 2 goes
				// to 0.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
				// Reposting itself keeps the loop going, since nothing else schedules the next
				// step.
				mHandler.postDelayed(this, TIME_INTERVAL);
			}
		}
	};

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mDotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setDots(position);
			}
		});
	}

	/**
	 * 设置广告数据
	 */
	public void setList(ArrayList<MyBannerModelsJavaBean> list) {
		// Stops any pending step before the lists it reads are cleared.
		mHandler.removeCallbacks(mSlideRunnable);
		mImageViews.clear();
		mDots.clear();
		mDotLayout.removeAllViews();
		// 8 dp in pixels; at density 2 this is 16 pixels, with an 8-pixel margin on each side.
		int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
		for (final MyBannerModelsJavaBean bean : list) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			MyImageDownLoader.displayImage(bean.pic, imageView, MyImageDownLoader.getPagerOption(-1, false, false), 0, false, false);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A banner with no url does nothing when tapped.
					if (!MyString.isEmptyStr(bean.url)) {
						Intent intent = new Intent(getContext(), MyWebViewActivity.class);
						intent.putExtra("url", bean.url);
						// Starting an activity from a non-Activity context needs
						// FLAG_ACTIVITY_NEW_TASK.
						if (!(getContext() instanceof Activity)) {
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						getContext().startActivity(intent);
					}
				}
			});
			mImageViews.add(imageView);

			View dot = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.leftMargin = dotSize / 2;
			params.rightMargin = dotSize / 2;
			mDotLayout.addView(dot, params);
			mDots.add(dot);
		}
		// A new adapter puts the pager back on page 0, which is why the dots are set for position
		// 0 right after.
		mViewPager.setAdapter(new SlideAdapter());
		setDots(0);
		// With zero or one image there is nothing to rotate, so no loop is scheduled.
		if (mImageViews.size() > 1) {
			mHandler.postDelayed(mSlideRunnable, TIME_INTERVAL);
		}
	}

	/**
	 * 当前页的圆点为白色，其他为灰色
	 */
	private void setDots(int position) {
		for (int i = 0; i < mDots.size(); i++) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			drawable.setColor(i == position ? 0xFFFFFFFF : 0x88888888);
			mDots.get(i).setBackgroundDrawable(drawable);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first avoids a second loop when the view is attached again while a step is
		// still queued.
		mHandler.removeCallbacks(mSlideRunnable);
		if (mImageViews.size() > 1) {
			mHandler.postDelayed(mSlideRunnable, TIME_INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mSlideRunnable);
		super.onDetachedFromWindow();
	}

	private class SlideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page reuses the prebuilt ImageView for its position; destroyItem takes it out
			// of the pager so it can be added again later.
			ImageView imageView = mImageViews.get(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
