/*
 * An ImageView that clips its drawing to a rounded rectangle or an oval, set by the corner_radius
 * and oval XML attributes. onDraw rebuilds the clip path from the current size on every draw and
 * leaves the canvas as it found it.
 */
package com.belnelia.utils.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belnelia.student.R;

/**
 * 圆角图片：app:corner_radius 圆角半径，app:oval="true" 画成圆/椭圆
 */
public class RoundedImageView extends ImageView {

	private float mCornerRadius;
	private boolean mIsOval;
	private Path mPath = new Path();
	private RectF mRect = new RectF();

	public RoundedImageView(Context context) {
		// When created from code, the radius stays 0 and oval stays false, so it draws like a
		// plain ImageView.
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
		mCornerRadius = a.getDimension(R.styleable.RoundedImageView_corner_radius, 0);
		mIsOval = a.getBoolean(R.styleable.RoundedImageView_oval, false);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mIsOval || mCornerRadius > 0) {
			// 按圆角/椭圆裁剪后再画图片
			mRect.set(0, 0, getWidth(), getHeight());
			mPath.reset();
			// oval takes precedence over corner_radius when both are set.
			if (mIsOval) {
				mPath.addOval(mRect, Path.Direction.CW);
			} else {
				mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
			}
			// save and restore keep the clip from affecting anything drawn after the image.
			canvas.save();
			canvas.clipPath(mPath);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
