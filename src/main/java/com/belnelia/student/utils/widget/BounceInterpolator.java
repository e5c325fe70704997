/*
 * Turns an animation fraction t from 0 to 1 into a bounce curve. out is made of four parabola
 * pieces that end at 1, in mirrors it, and any other type, null included, joins half-speed in and
 * out curves.
 */
package com.belnelia.student.utils.widget;

import android.view.animation.Interpolator;

import com.belnelia.student.javabean.domain.EasingType;

/**
 * 弹跳插值器，EasingType.Type 决定弹跳在开始(IN)、结束(OUT)或两端(INOUT)
 */
public class BounceInterpolator implements Interpolator {

	private EasingType.Type mType;

	public BounceInterpolator(EasingType.Type type) {
		mType = type;
	}

	@Override
	public float getInterpolation(float t) {
		if (mType == EasingType.Type.IN) {
			return in(t);
		} else if (mType == EasingType.Type.OUT) {
			return out(t);
		} else {
			// Example: t = 0.25 gives in(0.5) / 2, and t = 0.75 gives out(0.5) / 2 + 0.5; both
			// halves meet at 0.5.
			return t < 0.5f ? in(t * 2) / 2 : out(t * 2 - 1) / 2 + 0.5f;
		}
	}

	private float in(float t) {
		// Mirrors out, so in(0) = 1 - out(1) = 0 and in(1) = 1 - out(0) = 1.
		return 1 - out(1 - t);
	}

	private float out(float t) {
		// Example: out(0) = 0; at t = 1 the last branch shifts t to about 0.0455, and 7.5625 *
		// 0.0455² ≈ 0.015625 plus 0.984375 gives 1.
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		} else {
			t -= 2.625f / 2.75f;
			return 7.5625f * t * t + 0.984375f;
		}
	}
}
