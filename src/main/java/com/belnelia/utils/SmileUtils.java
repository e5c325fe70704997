/*
 * Turns chat text into a Spannable in which every "[ee_N]" token is drawn as the drawable ee_N,
 * for N from 1 to 35. The characters of the text stay the same, and only image spans are added
 * over the matched ranges.
 */
package com.belnelia.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.belnelia.student.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字转图片：文本中的 "[ee_N]" 显示为表情图片 ee_N（与 MyChatUtil.getExpressionRes 的名字一致）
 */
public class SmileUtils {
	private static final Pattern EMOTICON = Pattern.compile("\\[ee_(\\d{1,2})\\]");
	private static final int[] EMOTICON_RES = { R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4,
			R.drawable.ee_5, R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10,
			R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15, R.drawable.ee_16,
			R.drawable.ee_17, R.drawable.ee_18, R.drawable.ee_19, R.drawable.ee_20, R.drawable.ee_21, R.drawable.ee_22,
			R.drawable.ee_23, R.drawable.ee_24, R.drawable.ee_25, R.drawable.ee_26, R.drawable.ee_27, R.drawable.ee_28,
			R.drawable.ee_29, R.drawable.ee_30, R.drawable.ee_31, R.drawable.ee_32, R.drawable.ee_33, R.drawable.ee_34,
			R.drawable.ee_35 };

	/**
	 * 把文本中的表情文字换成表情图片
	 */
	public static Spannable getSmiledText(Context context, String text) {
		// A null text becomes an empty Spannable, so the result is never null.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
		Matcher matcher = EMOTICON.matcher(spannable);
		while (matcher.find()) {
			// Tokens count from 1 and the array from 0, so "[ee_1]" uses EMOTICON_RES[0].
			int index = Integer.parseInt(matcher.group(1)) - 1;
			// One or two digits also match values such as 0 or 99, which have no drawable; those
			// tokens stay as plain text.
			if (index >= 0 && index < EMOTICON_RES.length) {
				spannable.setSpan(new ImageSpan(context, EMOTICON_RES[index]), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
