/*
 * A vertical LinearLayout that finds its handle and content children by the ids given in layout
 * attributes; a click on the handle toggles the panel. Whether it is open is read from the
 * content's visibility, not stored. setOpen either switches the visibility at once and notifies
 * the listener after layout, or slides the content by its own height. While a slide runs,
 * mIsAnimating makes further calls do nothing, and the end of the slide hides the content when
 * closing and then notifies the listener.
 */
package com.belnelia.student.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.belnelia.student.R;

/**
 * 顶部抽屉面板：点击 handle 打开/关闭 content
 * 布局中用 app:handle、app:content 指明两个子视图的id，content 放在 handle 之上，
 * content 的 visibility 即初始开合状态（gone 为关闭）
 */
public class Panel extends LinearLayout {

	private int mHandleId;
	private int mContentId;
	private int mDuration;

	private View mHandle;
	private View mContent;

	private Interpolator mInterpolator;
	private OnPanelListener mPanelListener;
	private boolean mIsAnimating = false;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		// Slide length in milliseconds, 750 when the attribute is not set.
		mDuration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		mHandleId = a.getResourceId(R.styleable.Panel_handle, 0);
		mContentId = a.getResourceId(R.styleable.Panel_content, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children exist only once inflation has finished, so the ids are looked up here and
		// not in the constructor.
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		mHandle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOpen(!isOpen(), true);
			}
		});
	}

	public void setOnPanelListener(OnPanelListener onPanelListener) {
		mPanelListener = onPanelListener;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public boolean isOpen() {
		// Any outside change to the content's visibility also changes the state reported here.
		return mContent.getVisibility() == View.VISIBLE;
	}

	/**
	 * 打开或关闭面板
	 * @param open 打开
	 * @param animate 是否带动画
	 */
	public void setOpen(final boolean open, boolean animate) {
		// A request for the current state, or one made while a slide is running, is ignored.
		if (open == isOpen() || mIsAnimating) {
			return;
		}
		if (!animate) {
			mContent.setVisibility(open ? View.VISIBLE : View.GONE);
			// 等布局完成后再通知，监听里可取到新的高度
			post(new Runnable() {
				@Override
				public void run() {
					notifyListener(open);
				}
			});
			return;
		}
		// content 从上方滑入，或向上滑出
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, open ? -1 : 0, Animation.RELATIVE_TO_SELF, open ? 0 : -1);
		animation.setDuration(mDuration);
		if (mInterpolator != null) {
			animation.setInterpolator(mInterpolator);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Cleared before the listener runs, so the listener may call setOpen again.
				mIsAnimating = false;
				if (!open) {
					// When closing, the content is hidden only after the slide, so isOpen stays
					// true while it moves.
					mContent.setVisibility(View.GONE);
				}
				notifyListener(open);
			}
		});
		mIsAnimating = true;
		// The content must be visible for the slide to be drawn; when closing it is already
		// visible.
		mContent.setVisibility(View.VISIBLE);
		mContent.startAnimation(animation);
	}

	private void notifyListener(boolean open) {
		if (mPanelListener == null) {
			return;
		}
		if (open) {
			mPanelListener.onPanelOpened(this);
		} else {
			mPanelListener.onPanelClosed(this);
		}
	}

	/**
	 * 面板开合监听
	 */
	public interface OnPanelListener {
		public void onPanelClosed(Panel panel);

		public void onPanelOpened(Panel panel);
	}
}
