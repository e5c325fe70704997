/*
 * Drives a title bar with left and right buttons, a title text and a hint text. myFindView binds
 * the views and registers the include as click listener on both buttons. It then applies three
 * optional hooks: setTitle for the text, setBackGround for the bar color and setBackIcon for a
 * drawable to the left of the left button. onClick routes left taps to onClickLeft, which finishes
 * the activity unless overridden, and right taps to onClickRight.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;

/**
 * 带俩按钮，一个Tv
 *
 */
public abstract class MyIncludeTitle2Btn1Tv extends MyBaseInclude {
	//总布局
	public RelativeLayout mRl_All = null;
	//标题
	public TextView mTv_title = null;
	//按钮——左右
	private Button mBtn_left = null;
	private Button mBtn_right = null;
	//标题提示
	private TextView mTv_title_hint = null;
	
	public MyIncludeTitle2Btn1Tv(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_title_2btn_1edit_rl_all);
			mTv_title = (TextView) mView.findViewById(R.id.include_title_2btn_1tv_tv_title);
			mBtn_left = (Button) mView.findViewById(R.id.include_title_2btn_1tv_btn_left);
			mBtn_right = (Button) mView.findViewById(R.id.include_title_2btn_1tv_btn_right);
			
			mTv_title_hint = (TextView) mView.findViewById(R.id.include_title_2btn_1tv_tv_hint);
			
			mBtn_left.setOnClickListener(this);
			mBtn_right.setOnClickListener(this);
			
			// Each hook is called twice, once for the check and once for the value, so overrides
			// should return the same result each time.
			if(setTitle() != null){
				mTv_title.setText(setTitle());
			}
			
			// A value of -1 means keep the layout's background. As an ARGB color int, -1 is opaque
			// white, so white cannot be chosen through this hook.
			if(setBackGround() != -1){
				mRl_All.setBackgroundColor(setBackGround());
			}
			
			if(setBackIcon() != -1){
				Drawable dr = mMyActivity.getResources().getDrawable(setBackIcon());
				// Bounds must be set before setCompoundDrawables, which draws the drawable at its
				// own bounds.
				dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
				mBtn_left.setCompoundDrawables(dr, null, null, null);
			}
		}
	}
	
	protected String setTitle(){
		return null;
	};
	
	/**设置背景颜色*/
	protected int setBackGround(){
		return -1;
	};
	
	/**设置返回图片*/
	protected int setBackIcon(){
		return -1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.include_title_2btn_1tv_btn_left:
				onClickLeft();
				break;
			case R.id.include_title_2btn_1tv_btn_right:
				onClickRight();
				break;
    		default:
    			break;
		}
	}
	
	protected void onClickLeft() {
		if (mMyActivity != null) {
			mMyActivity.finish();
		}
	}


	/**点击右边按钮*/
	protected void onClickRight(){}
	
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
		if (mTv_title != null) {
			mTv_title.setVisibility(visibility);
		}
	}
	
	public void setName(String name) {
		// Requires myFindView to have bound the title, since mTv_title starts null.
		mTv_title.setText(name);
	}
	
	public void setTitleHint(String name){
		// The hint only ever becomes visible here. An empty name leaves the hint's current text
		// and visibility unchanged.
		if(!MyString.isEmptyStr(name)){
			mTv_title_hint.setText(name);
			mTv_title_hint.setVisibility(android.view.View.VISIBLE);
		}
	}
	
	/**获取标题控件*/
	public TextView getTitleView(){
		return mTv_title;
	}
}
