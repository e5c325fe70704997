/*
 * Lays out a square view group with an optional centre view and a ring of item views placed at
 * equal angles from mStartAngle. A touch that moves past the touch slop is taken from the children
 * and turns the ring by the change in angle around the centre. On release, selectTopItem snaps the
 * nearest item to the top and marks it in the DataItem list, and myFormatView then shows that
 * mark. mItems and mItemViews are index-aligned, and every change to the angle or to the tags ends
 * in requestLayout.
 */
package com.belnelia.student.activity.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnelia.student.R;

import java.util.ArrayList;

/**
 * 学科轮盘：中间一个View，学科围成一圈
 * 点击学科直接回调 onItemClick；拖动可转动轮盘，松手后离顶部最近的学科转到顶部并被选中(mIsTag=1)，
 * 点击中间的View回调 onItemCenterClick(选中的学科，没有则为null)
 */
public class CircleMenuLayout extends ViewGroup {

	private LayoutInflater mInflater;
	private View mCenterView;
	private ArrayList<DataItem> mItems = new ArrayList<DataItem>();
	private ArrayList<ItemView> mItemViews = new ArrayList<ItemView>();
	private OnMenuItemClickListener mOnMenuItemClickListener;

	/**
	 * Angles are in degrees, with 0 pointing right and values growing clockwise on screen, because
	 * layout uses cos for x and sin for y with y pointing down.
	 */
	private float mStartAngle = -90;	// 第一个学科的角度，-90为正上方
	private float mLastX, mLastY;
	private float mDownX, mDownY;
	private boolean mIsRotating = false;
	private int mTouchSlop;

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置中间的View
	 */
	public void setCenterViewId(ImageView centerView) {
		mCenterView = centerView;
		mCenterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnMenuItemClickListener != null) {
					mOnMenuItemClickListener.onItemCenterClick(v, getSelectedItem());
				}
			}
		});
	}

	/**
	 * 设置学科，替换原有的学科
	 */
	public void setMenuItems(ArrayList<DataItem> items) {
		// Walks backwards so that removing a child does not shift the indices still to be visited;
		// the centre view is kept.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (getChildAt(i) != mCenterView) {
				removeViewAt(i);
			}
		}
		// The caller's list reference is kept as is, so selectTopItem writes mIsTag straight into
		// the caller's DataItem objects.
		mItems = items;
		mItemViews.clear();
		mStartAngle = -90;
		for (int i = 0; i < items.size(); i++) {
			final int pos = i;
			ItemView itemView = new ItemView(mInflater, this, R.layout.circle_menu_item);
			itemView.mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnMenuItemClickListener != null) {
						// The item is read from mItems at click time, using the index captured
						// when the view was built.
						mOnMenuItemClickListener.onItemClick(v, pos, mItems.get(pos));
					}
				}
			});
			mItemViews.add(itemView);
			addView(itemView.mView);
		}
		myFormatView();
	}

	/**
	 * 按数据刷新各学科的图标、名称和选中背景
	 */
	public void myFormatView() {
		// Bounded by both lists, so a shorter one never causes an out-of-range read.
		for (int i = 0; i < mItemViews.size() && i < mItems.size(); i++) {
			DataItem item = mItems.get(i);
			ItemView itemView = mItemViews.get(i);
			itemView.mIvIcon.setImageResource(item.mIconId);
			itemView.mTvName.setText(item.mStrName);
			itemView.mIvBg.setVisibility(item.mIsTag == 1 ? View.VISIBLE : View.INVISIBLE);
		}
		requestLayout();
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		mOnMenuItemClickListener = onMenuItemClickListener;
	}

	private DataItem getSelectedItem() {
		for (DataItem item : mItems) {
			if (item.mIsTag == 1) {
				return item;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int size;
		// Falls back to whichever side has a real size; otherwise it takes the smaller side, so
		// the layout is always square.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) {
			size = width;
		} else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
			size = height;
		} else {
			size = Math.min(width, height);
		}
		setMeasuredDimension(size, size);

		// 学科占直径的1/4，中间View占1/3
		int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
		int centerSpec = MeasureSpec.makeMeasureSpec(size / 3, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == mCenterView) {
				child.measure(centerSpec, centerSpec);
			} else {
				child.measure(itemSpec, itemSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int size = getMeasuredWidth();
		float center = size / 2f;
		if (mCenterView != null && mCenterView.getParent() == this) {
			int half = mCenterView.getMeasuredWidth() / 2;
			mCenterView.layout((int) center - half, (int) center - half, (int) center + half, (int) center + half);
		}
		int count = mItemViews.size();
		for (int i = 0; i < count; i++) {
			View child = mItemViews.get(i).mView;
			if (child.getParent() != this) {
				continue;
			}
			int itemSize = child.getMeasuredWidth();
			// This radius keeps every item inside the square. Example: size 400 and item 100 give
			// center 200 and radius 150, so item 0 at -90 degrees gets left 150 and top 0.
			float radius = center - itemSize / 2f;
			double angle = Math.toRadians(mStartAngle + 360f * i / count);
			int left = (int) (center + radius * Math.cos(angle) - itemSize / 2f);
			int top = (int) (center + radius * Math.sin(angle) - itemSize / 2f);
			child.layout(left, top, left + itemSize, top + itemSize);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = mLastY = ev.getY();
			mIsRotating = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动超过一定距离则由轮盘处理转动
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mIsRotating = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = x;
			mDownY = mLastY = y;
			mIsRotating = false;
			// Returning true on a down in empty space keeps the following move and up events
			// coming here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsRotating && (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)) {
				mIsRotating = true;
			}
			if (mIsRotating) {
				// Normalizing the difference handles the jump where atan2 wraps: moving from 179
				// to -179 degrees gives -358, which becomes 2.
				mStartAngle += normalize(getAngle(x, y) - getAngle(mLastX, mLastY));
				requestLayout();
			}
			mLastX = x;
			mLastY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsRotating) {
				mIsRotating = false;
				selectTopItem();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 把离顶部最近的学科转到顶部并选中
	 */
	private void selectTopItem() {
		int count = mItems.size();
		if (count == 0) {
			return;
		}
		int selected = 0;
		float minOffset = 360;
		for (int i = 0; i < count; i++) {
			// Offset of item i from the top (-90). Example: 4 items with start -100 put item 0 at
			// -100 (offset -10) and item 1 at -10 (offset 80). Item 0 wins, and the start becomes
			// -90.
			float offset = normalize(mStartAngle + 360f * i / count + 90);
			if (Math.abs(offset) < Math.abs(minOffset)) {
				minOffset = offset;
				selected = i;
			}
		}
		mStartAngle -= minOffset;
		for (int i = 0; i < count; i++) {
			mItems.get(i).mIsTag = (i == selected) ? 1 : 0;
		}
		myFormatView();
	}

	/**
	 * 点相对圆心的角度
	 */
	private float getAngle(float x, float y) {
		float center = getWidth() / 2f;
		return (float) Math.toDegrees(Math.atan2(y - center, x - center));
	}

	/**
	 * 角度换算到(-180, 180]
	 */
	private float normalize(float angle) {
		// Java's remainder keeps the sign of the dividend, so -370 becomes -10 here and at most
		// one further correction is needed.
		angle = angle % 360;
		if (angle > 180) {
			angle -= 360;
		} else if (angle <= -180) {
			angle += 360;
		}
		return angle;
	}

	/**
	 * 学科点击监听
	 */
	public interface OnMenuItemClickListener {
		void onItemClick(View view, int pos, DataItem item);

		void onItemCenterClick(View view, DataItem item);
	}
}
