/*
 * Template for the app's custom dialogs. Chained setters store the cancel flag and listeners, then
 * create inflates the layout from setResource and wraps it in a MyBaseDialog with the style from
 * setMyDialogStyle. create then applies those settings and passes the dialog and view to initView,
 * whose return value is kept for getDialog. Setters therefore take effect only if they are called
 * before create.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belnelia.student.R;

/***
 * 数据的封装
 * 
 */
public abstract class MyBaseBuilder {
	protected Context mContext = null;
	/**
	 * Governs both back-key cancelling and cancelling on a touch outside the dialog.
	 */
	protected boolean cancelable = true;
	protected DialogInterface.OnCancelListener onCancelListener = null;
	protected DialogInterface.OnClickListener positiveButtonClickListener = null;
	protected DialogInterface.OnClickListener neutralButtonClickListener = null;
	protected DialogInterface.OnClickListener negativeButtonClickListener = null;
	protected View layoutView = null;
	private MyBaseDialog mMyBaseDialog = null;

	/**
	 * 构造函数
	 */
	public MyBaseBuilder(Context context) {
		this.mContext = context;
	}

	/**
	 * Returns null until create has run.
	 */
	public MyBaseDialog getDialog() {
		return mMyBaseDialog;
	}

	/***
	 * 设置Dialog的Style
	 * 
	 * @return
	 */
	public int setMyDialogStyle() {
		return R.style.MyDialogC100;
	}

	/**
	 * 创建dialog
	 * 
	 * @return
	 */
	public MyBaseDialog create() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's own layout params are not applied; its size comes
		// from the params passed to addContentView below.
		layoutView = inflater.inflate(setResource(), null);

		MyBaseDialog dialog = new MyBaseDialog(mContext, setMyDialogStyle());
		dialog.addContentView(layoutView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		if (onCancelListener != null) {
			dialog.setOnCancelListener(onCancelListener);
		}

		// The dialog kept is whatever initView returns, which in the subclasses here is the same
		// instance.
		mMyBaseDialog = initView(dialog, layoutView);

		return mMyBaseDialog;
	}

	public MyBaseBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
		return this;
	}

	public MyBaseBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
		this.positiveButtonClickListener = listener;
		return this;
	}

	public MyBaseBuilder setNeutralButton(DialogInterface.OnClickListener listener) {
		this.neutralButtonClickListener = listener;
		return this;
	}

	public MyBaseBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
		this.negativeButtonClickListener = listener;
		return this;
	}

	public MyBaseBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/***
	 * 设置布局文件
	 * 
	 * @return
	 */
	public abstract int setResource();

	/***
	 * 设置数据
	 */
	public abstract MyBaseDialog initView(MyBaseDialog dialog, View layoutView);
}
