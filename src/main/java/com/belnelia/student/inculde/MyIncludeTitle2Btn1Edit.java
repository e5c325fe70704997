/*
 * Drives a title bar with a left button, a right button and an editable text field. myFindView
 * binds the three views, makes the include their click listener and applies an optional hint from
 * setTitleHint. onClick sends left taps to onClickLeft, which finishes the activity by default. It
 * sends right taps to onClickRight along with the field's trimmed text.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 带俩按钮，一个输入框，带提示
 *
 */
public abstract class MyIncludeTitle2Btn1Edit extends MyBaseInclude {
	//带提示的输入框
	private EditText mEdit_title = null;
	//按钮——左右
	private Button mBtn_left = null;
	private Button mBtn_right = null;
	
	public MyIncludeTitle2Btn1Edit(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mEdit_title = (EditText) mView.findViewById(R.id.include_title_2btn_1edit_tv_title);
			mBtn_left = (Button) mView.findViewById(R.id.include_title_2btn_1edit_btn_left);
			mBtn_right = (Button) mView.findViewById(R.id.include_title_2btn_1edit_btn_right);
			mBtn_left.setOnClickListener(this);
			mBtn_right.setOnClickListener(this);
			
			// 设置title提示
			if (setTitleHint() != null) {
				// setTitleHint is called once for the check and again here, so an override should
				// return the same value both times.
				mEdit_title.setHint(setTitleHint());
			}
		}
	}

	protected String setTitleHint() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.include_title_2btn_1edit_btn_left:
				onClickLeft();
				break;
			case R.id.include_title_2btn_1edit_btn_right:
				// The text is trimmed before it is handed on, so input "  math " arrives as "math"
				// and input made only of spaces arrives as an empty string.
				onClickRight(mEdit_title.getText().toString().trim());
				break;
    		default:
    			break;
		}
	}
	
	/**
	 * Default back behaviour; it does nothing when no activity was stored.
	 */
	protected void onClickLeft() {
		if (mMyActivity != null) {
			mMyActivity.finish();
		}
	}


	/**点击右边按钮*/
	protected void onClickRight(String key){}
	
	public Button getLeftBtn() {
		return mBtn_left;
	}
	
	public Button getRightBtn() {
		return mBtn_right;
	}
	
	public void setVisibilityLeft(int visibility) {
		if (mBtn_left != null) {
			mBtn_left.setVisibility(visibility);
		}
	}
	
	public void setVisibilityRight(int visibility) {
		if (mBtn_right != null) {
			mBtn_right.setVisibility(visibility);
		}
	}
	
	public void setVisibilityTitle(int visibility) {
		if (mEdit_title != null) {
			mEdit_title.setVisibility(visibility);
		}
	}
	
	public void setName(String name) {
		mEdit_title.setText(name);
	}
	
	/**获取标题输入框*/
	public EditText getEidtTitle(){
		return mEdit_title;
	}
}
