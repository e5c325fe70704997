/*
 * An EditText that adds a static helper building a sideways shake animation; it is plain EditText
 * otherwise.
 */
package com.belnelia.student.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 搜索输入框
 */
public class SearchEditText extends EditText {

	public SearchEditText(Context context) {
		super(context);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 左右晃动的动画，用于提示输入为空
	 * @param counts 1秒内晃动的次数
	 */
	public static Animation shakeAnimation(int counts) {
		// Moves 10 px to the right; CycleInterpolator(counts) makes this swing between 10 px left
		// and right counts times over 1000 ms, so counts 5 gives five 200 ms cycles.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
