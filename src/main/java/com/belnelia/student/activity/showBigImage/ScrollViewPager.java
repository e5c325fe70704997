/*
 * A ViewPager whose swiping can be turned off at runtime. While mIsEnable is false, both touch
 * hooks return false without reaching the pager's own handling, so the current page stays put.
 * While it is true, touches go to ViewPager as usual.
 */
package com.belnelia.student.activity.showBigImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带手势控制的ViewPager，可控制是否能滑动查看，默认为可滑动，在实现的时候优先要设置控制权限才能继续布置界面
 */
public class ScrollViewPager extends ViewPager {
	/**
	 * 是否可以滚动查看,true为可以，false为禁止 ,默认为可以
	 */
	private boolean mIsEnable = true;

	public ScrollViewPager(final Context context) {
		super(context);
	}

	@SuppressLint("Instantiatable")
	public ScrollViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		// Interception counts as on (true) only while swiping is disabled; onTouchEvent then
		// returns false anyway.
		boolean bln = true;
		if (mIsEnable) {
			// Reset to false first, so an IllegalArgumentException swallowed below is treated as
			// not intercepting.
			bln = false;
			try {
				bln = super.onInterceptTouchEvent(event);
			} catch (final IllegalArgumentException ex) {
				// 忽略ViewPager内部的触摸异常
			}
		}
		return bln;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (mIsEnable) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public void setAdapter(final PagerAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setAdapter(final PagerAdapter adapter, final int position) {
		super.setAdapter(adapter);
		// Jumps to position with no scroll animation right after the new adapter is attached.
		setCurrentItem(position, false);
	}

	/**
	 * 设置是否可以滚动查看,true为可以，false为禁止
	 */
	public void setEnableTouchScroll(final boolean mIsEnable) {
		this.mIsEnable = mIsEnable;
	}
}
