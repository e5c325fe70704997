/*
 * A HorizontalScrollView whose only child is a horizontal row: the content as wide as this view,
 * then the menu. Scroll position 0 is closed and mMenuWidth is open. When the finger lifts or the
 * gesture is cancelled, the view snaps open or closed depending on how far the menu is showing.
 * toggle and closeMenu drive the same smooth scroll, and mIsOpen records the last target.
 */
package com.belnelia.student.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.belnelia.student.R;

/**
 * 右侧滑出的菜单
 * 唯一的子视图是横向的 LinearLayout，其中第一个子视图为内容（宽度设为本视图宽度），
 * 第二个子视图为菜单（宽度为 app:menuWidth，未设置时为本视图宽度的3/4）
 */
public class SlidingMenu extends HorizontalScrollView {

	private int mMenuWidth;
	private boolean mIsOpen = false;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
		// 0 when the attribute is missing, which onMeasure treats as "use three quarters of the
		// width".
		mMenuWidth = a.getDimensionPixelSize(R.styleable.SlidingMenu_menuWidth, 0);
		a.recycle();
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		if (width > 0 && wrapper != null && wrapper.getChildCount() >= 2) {
			// Worked out once from the first measured width: 1080 px gives 810. Later size changes
			// keep that value.
			if (mMenuWidth <= 0) {
				mMenuWidth = width * 3 / 4;
			}
			// The widths are set before super.onMeasure so the children are measured with them.
			wrapper.getChildAt(0).getLayoutParams().width = width;
			wrapper.getChildAt(1).getLayoutParams().width = mMenuWidth;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 松手时拉出超过一半则打开，否则关闭
			if (getScrollX() > mMenuWidth / 2) {
				openMenu();
			} else {
				closeMenu();
			}
			// Consuming the lift stops HorizontalScrollView's own fling from moving the view after
			// the snap.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void openMenu() {
		// Set when the scroll starts, not when it ends.
		mIsOpen = true;
		smoothScrollTo(mMenuWidth, 0);
	}

	public void closeMenu() {
		mIsOpen = false;
		smoothScrollTo(0, 0);
	}

	/**
	 * 打开/关闭菜单
	 */
	public void toggle() {
		if (mIsOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public boolean getMenuOpen() {
		return mIsOpen;
	}
}
