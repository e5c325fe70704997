/*
 * Dims the screen behind a popup and restores it afterwards. The constructor lays a full-screen,
 * half-transparent ImageView over the activity's content. Each subclass creates mPopupWindow and
 * calls myDismiss from its dismiss listener, which clears that backdrop and reports the close
 * through onPopDismiss.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 功能：PopupWindow基类</br> 
 */
public abstract class MyPopBaseView {
	protected Context mContext = null;
	protected Activity mActivity = null;
	
	protected View mParentLayou = null;
	
	protected ImageView mIvBigBg = null;
	
	protected PopupWindow mPopupWindow = null;
	
	protected LayoutInflater mLayoutInflater = null;
	protected View mView = null;
	
	public MyPopBaseView(Context context, Activity activity, View parentLayou) {
		super();
		mContext = context;
		mActivity = activity;
		
		mParentLayou = parentLayou;
		
		mIvBigBg = new ImageView(context);
		// This is an ARGB colour with alpha 0x7F, about half opacity, over black, so the content
		// behind stays visible but dimmed.
		mIvBigBg.setBackgroundColor(0x7F000000);
	    activity.getWindow().addContentView(mIvBigBg, new LayoutParams( LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}
	
	protected void myDismiss(){
		if(mIvBigBg != null){
			mIvBigBg.setBackgroundDrawable(null);
			mIvBigBg = null;
		}
		onPopDismiss(false);
	}
	
	protected abstract void onPopShow(boolean value);
	protected abstract void onPopDismiss(boolean value);
	
}
