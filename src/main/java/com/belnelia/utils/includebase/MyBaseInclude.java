/*
 * Base for reusable view blocks that also handle clicks: the constructor chosen decides how mView
 * is obtained, and subclasses implement myFindView to look up child widgets and onClick to react.
 * A null argument leaves mView null.
 */
package com.belnelia.utils.includebase;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class MyBaseInclude implements View.OnClickListener {
	protected View mView = null;
	// 上下文缓存
	protected Context mMyContext = null;
	protected Activity mMyActivity = null;

	/**
	 * Here the int is a view id looked up in the activity's current layout, not a layout to
	 * inflate.
	 */
	public MyBaseInclude(Activity activity, int R_layout) {
		if (activity != null) {
			mMyActivity = activity;
			mView = activity.findViewById(R_layout);
		}
		
	}

	public MyBaseInclude(Context context, int layouId) {
		if (context != null) {
			mMyContext = context;
			mView = LayoutInflater.from(context).inflate(layouId, null);
		}
	}
	
	public MyBaseInclude(View convertView, int layouId) {
		if (convertView != null) {
			mView = convertView.findViewById(layouId);
		}
	}

	/**
	 * explain：获取View，用于填充
	 * 
	 * @return
	 */
	public View getView() {
		return mView;
	}

	/**
	 * explain：查询界面上所有的控件，用于存储对象，提高算速度
	 */
	protected abstract void myFindView();
}
