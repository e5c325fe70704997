/*
 * Shows a popup anchored to the bottom of the screen with a title, two choice buttons and a cancel
 * button, and leaves the two choices to subclasses through clickOne and clickTwo. The constructor
 * hides the soft keyboard. show() then inflates the layout, builds a new PopupWindow, displays it,
 * attaches the click and dismiss listeners, and calls onPopShow(true). The dismiss listener calls
 * myDismiss and clears mPopupWindow, so every show() builds its views and its window anew.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.log.MyLog;

public abstract class MyPopTwoSelect  extends MyPopBaseView{
	
	private TextView mTvTitle = null; 
	private Button mBtnSelectOne = null;
	private Button mBtnSelectTwo = null;
	private Button mBtnQuXiao = null;
	
	private final String PAGETAG = "MyPopTwoSelect";
	/**
	 * Only a focused view can hold the keyboard, so when nothing has focus there is nothing to
	 * hide.
	 */
	public MyPopTwoSelect(Context mContext,Activity mActivity, View mParentLayou) {
		super(mContext, mActivity, mParentLayou);
		
		//隐藏键盘
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		  
		View focusView = mActivity.getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}
	
	/**
	 * The title and button setters work only after this call, because their views are looked up in
	 * it and are null before. It returns this so that a setter can follow, as in
	 * show().setPopTitle(...).
	 */
	public MyPopTwoSelect show(){
		photoDialog();
		onPopShow(true);
		return this;
	}

	private void photoDialog() {

		myFindView();
		
		myInitData();
		
		myOnClick();
	}

	private void myFindView() {
		
		mLayoutInflater = LayoutInflater.from(mContext);
		this.mView = mLayoutInflater.inflate(R.layout.pop_layout_myphotosorimages_item, null);
		
		mTvTitle = (TextView)mView.findViewById(R.id.pop_layout_myphotosorimages_item_tv_title);
		
		mBtnSelectTwo = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu);
		mBtnSelectTwo.setBackgroundResource(R.drawable.tanchu_bottom);
				
		mBtnSelectOne = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_pai_zhao);
		mBtnSelectOne.setBackgroundResource(R.drawable.tanchu_top);
				
		mBtnQuXiao = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_qu_xiao);
		mBtnQuXiao.setBackgroundResource(R.drawable.btn_cancel);
		
		// The last argument makes the window focusable, so it receives key input such as Back
		// while shown.
		mPopupWindow = new PopupWindow(this.mView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
	}

	
	/**
	 * 设置标题
	 * @param strTitle
	 */
	public void setPopTitle(String strTitle) {
		mTvTitle.setText(strTitle);
	}
	
	
	
	/**
	 * 设置上边选择按钮
	 * @param strOne
	 */
	public void setPopSelectOne(String strOne) {
		mBtnSelectOne.setText(strOne);
	}
	
	/**
	 * 设置下边选择按钮
	 * @param strTwo
	 */
	public void setPopSelectTwo(String strTwo) {
		mBtnSelectTwo.setText(strTwo);
	}

	
	private void myInitData() {
		// A window just built in myFindView is never showing yet, so this branch runs on every
		// show(). A non-null background is set before display so that the focusable popup can be
		// closed by an outside touch or Back.
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);

			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
		}
	}

	private void myOnClick() {
		
		// 选项二
    	mBtnSelectTwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【选项二】");

				// 关闭弹出框
				mPopupWindow.dismiss();
				
				clickTwo();

			}

		});
    	
    	 //选项一
    	mBtnSelectOne.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				MyLog.d(PAGETAG, "【选项一】");
				
				//关闭弹出框
				mPopupWindow.dismiss();
				
				clickOne();

			}

		});
    	
    	//取消按钮
    	mBtnQuXiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//关闭弹出框
				mPopupWindow.dismiss();

			}

		});
    	
    	// Every way of closing ends here. Afterwards mPopupWindow is null, so nothing should use
    	// it until show() runs again.
    	mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				myDismiss();
				mPopupWindow=null;

			}
		});

	}
	
	/**
	 * Runs after the popup has been told to dismiss. Subclasses put the action for each choice
	 * here.
	 */
	protected abstract void clickTwo();
	protected abstract void clickOne();
	
}
