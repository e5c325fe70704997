/*
 * Static helpers that restyle a TextView's Paint with underline, strike-through or anti-aliasing,
 * cap EditText input length, and put a drawable resource on one side of a TextView. The Paint and
 * length helpers ignore a null view; setDrawable needs non-null arguments.
 */
package com.belnelia.utils.textview;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

public class MyTextView {

	/**
	 * 功能： 设置下划线
	 * @param mTextView
	 */
	public static void setXiaHuaXian(TextView mTextView){
		// setFlags replaces every paint flag, so underlining clears any anti-aliasing or
		// strike-through set before; the other setFlags helpers below behave the same way.
		if(mTextView!=null)
			mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * 功能：设置抗锯齿
	 * @param mTextView
	 */
	public static void setKangJuCi(TextView mTextView){
		// This is the only helper that adds a flag without clearing the others, so call it after
		// setXiaHuaXian or setZhongHuaXian to keep both.
		if(mTextView!=null)
			mTextView.getPaint().setAntiAlias(true); //抗锯齿
	}

	/**
	 * 功能：设置中划线
	 * @param mTextView
	 */
	public static void setZhongHuaXian(TextView mTextView){
		if(mTextView!=null)
			mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}
	
	/**
	 * 功能：设置清晰中划线
	 * @param mTextView
	 */
	public static void setZhongHuaXianQingXi(TextView mTextView){
		if(mTextView!=null)
			mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
	}
	
	/**
	 * 功能：取消画线
	 * @param mTextView
	 */
	public static void setQuXiaoHuaXian(TextView mTextView){
		// Passing 0 clears anti-aliasing as well as the lines.
		if(mTextView!=null)
			mTextView.getPaint().setFlags(0);
	}
	
	/**
	 * edittext 输入最大长度设置
	 * 
	 * @param editText要设置的edittext
	 *            控件
	 * @param len
	 *            长度
	 */
	public void mySetEditMiddleMaxLength(EditText editText, int len) {
		// setFilters replaces every filter already on the view, not just a length filter.
		InputFilter[] filters = { new InputFilter.LengthFilter(len) };
		if (editText != null)
			editText.setFilters(filters);
	}
	
	/**
	 * 
	 * @param textview
	 * @param pic
	 *            图片资源id
	 * @param weizi
	 *            0:左上右下
	 * @param activity
	 * @throws Resources.NotFoundException
	 */
	public static void setDrawable(TextView textview, int pic, int weizi, Activity activity)
			throws Resources.NotFoundException {

		Drawable mDrawableYes = activity.getResources().getDrawable(pic);
		// setCompoundDrawables uses the bounds the drawable already has, so they are set here to
		// its minimum size.
		mDrawableYes.setBounds(0, 0, mDrawableYes.getMinimumWidth(), mDrawableYes.getMinimumHeight());
		// 0 is left, 1 top, 2 right and 3 bottom; each case clears the other three sides, and any
		// other value leaves the view unchanged.
		switch (weizi) {
		case 0:
			textview.setCompoundDrawables(mDrawableYes, null, null, null);
			break;
		case 1:
			textview.setCompoundDrawables(null, mDrawableYes, null, null);
			break;
		case 2:
			textview.setCompoundDrawables(null, null, mDrawableYes, null);
			break;
		case 3:
			textview.setCompoundDrawables(null, null, null, mDrawableYes);
			break;
		}
	}
}
