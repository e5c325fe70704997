/*
 * Base for helpers that fill an embedded view inside an activity; it only stores the activity and
 * context passed to its constructor, for subclasses to use.
 */
package com.belnelia.utils.includebase;

import android.app.Activity;
import android.content.Context;

/** 
 *  
 * Activity中填充内嵌view的基类，方法的引用或继承该类即可，统一设置方法名称，以及传入参数申明
 */
public abstract class MyActivityUiView {
	protected Context mMyContext = null;
	protected Activity mMyActivity = null;

	/**
	 * 构建方法2个参数,mContext/mActivity，
	 * 子类如果需要值的话，调用super（activtiy,context）；
	 * 
	 * @param mActivity
	 * @param mContext
	 */
	public MyActivityUiView(Activity mActivity, Context mContext) {
		super();
		this.mMyContext = mContext;
		this.mMyActivity = mActivity;
	}
}
