// Stand-in for Easemob chat UI photo view: a plain ImageView; a tap calls the photo-tap or view-tap listener.
package com.easemob.chatui.widget.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Unlike the public PhotoView, this one has no pinch zoom, double-tap zoom or panning; the image
 * stays where the ImageView scale type puts it, and only taps are reported.
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher.OnPhotoTapListener mPhotoTapListener = null;
	private PhotoViewAttacher.OnViewTapListener mViewTapListener = null;
	/** 最近一次按下的位置，点击时用 */
	private float mDownX = -1;
	private float mDownY = -1;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		mViewTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		// 没有触摸位置（如代码里直接点击）时按视图中心算
		float x = mDownX >= 0 ? mDownX : getWidth() / 2f;
		float y = mDownY >= 0 ? mDownY : getHeight() / 2f;
		mDownX = -1;
		mDownY = -1;
		RectF rect = getDisplayRect();
		if (mPhotoTapListener != null && rect != null && rect.contains(x, y)) {
			mPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
			return true;
		}
		if (mViewTapListener != null) {
			mViewTapListener.onViewTap(this, x, y);
			return true;
		}
		return handled;
	}

	/** 图片在视图中显示的区域 */
	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getImageMatrix().mapRect(rect);
		rect.offset(getPaddingLeft(), getPaddingTop());
		return rect;
	}
}
