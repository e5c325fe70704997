/*
 * Builds styled text step by step. Each setForegroundColorSpan call adds a color span to the same
 * builder and returns this for chaining, and show() puts the result on the TextView.
 */
package com.belnelia.utils.textview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给TextView的文字分段设置样式：new MyTextViewSetSpan(tv, str).setForegroundColorSpan(...).show();
 */
public class MyTextViewSetSpan {

	private TextView mTextView;
	private SpannableStringBuilder mBuilder;

	public MyTextViewSetSpan(TextView textView, String str) {
		mTextView = textView;
		mBuilder = new SpannableStringBuilder(str);
	}

	/**
	 * 设置[start, end)的文字颜色
	 */
	public MyTextViewSetSpan setForegroundColorSpan(int start, int end, int color) {
		// start and end index the original string, with end exclusive; e.g. on "Score 90", (6, 8)
		// colors "90". Out-of-range indexes make setSpan throw.
		mBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	/**
	 * 显示到TextView上
	 */
	public void show() {
		mTextView.setText(mBuilder);
	}
}
