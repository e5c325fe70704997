/*
 * Binds a labelled input row with a title, an edit field, a pointer icon and a button, and changes
 * the row background as the field gains or loses focus. myFindView fills the title and hint from
 * the abstract setTitle and setHint hooks, which every subclass must supply. It also hides the
 * pointer icon until setSanJiaoShow shows it. The other methods read, set, enable or disable the
 * field and toggle the button, and all of them assume myFindView has bound the views.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;

/**
 * 公用设置布局
 */
public abstract class MyIncludeTitleEdit extends MyBaseInclude {
	//总布局
	public RelativeLayout mRl_All = null;
	//标题
	private TextView mTv_title = null;
	//内容
	private EditText mEditText = null;
	//尖角
	private ImageView mImageSan = null;
	//按钮
	public Button mButton = null;
	
	public MyIncludeTitleEdit(Activity activity, int R_layout) {
		super(activity, R_layout);
	}
	
	@Override
	public void myFindView() {
		if (mView != null) {
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_tv_edit_rl_all);
			mTv_title = (TextView) mView.findViewById(R.id.include_tv_edit_title);
			mEditText = (EditText) mView.findViewById(R.id.include_tv_edit);
			mImageSan = (ImageView) mView.findViewById(R.id.include_tv_edit_san);
			mImageSan.setVisibility(View.GONE);
			mButton = (Button) mView.findViewById(R.id.include_tv_edit_button);
			
			if(setTitle() != null){
				mTv_title.setText(setTitle());
			}
			
			if(setHint() != null){
				mEditText.setHint(setHint());
			}
			
			// On focus the row gets one background. On losing focus it gets another only when the
			// trimmed text is empty, so a filled field keeps the first.
			mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						mRl_All.setBackgroundResource(R.drawable.bg_login_input_f);
					}else{
						if(MyString.isEmptyStr(mEditText.getText().toString().trim())){
							mRl_All.setBackgroundResource(R.drawable.bg_login_ionput_f);
						}
					}
				}
			});
		}
	}
	
	protected abstract String setTitle();
	protected abstract String setHint();
	
	@Override
	public void onClick(View v) {
		
	}
	
	public void isShowClickBtn(boolean isShow){
		if(isShow){
			mButton.setVisibility(View.VISIBLE);
		}else{
			mButton.setVisibility(View.GONE);
		}
	}
	
	public EditText getEdit(){
		return mEditText;
	}
	
	/**
	 * Returns the text trimmed, so "  abc " gives "abc".
	 */
	public String getEditText(){
		return mEditText.getText().toString().trim();
	}
	
	public void setEditText(String str){
		mEditText.setText(str);
	}
	
	public void setEnabled(boolean b){
		mEditText.setEnabled(b);
	}
	
	public void setSanJiaoShow(boolean isShow){
		if(isShow){
			mImageSan.setVisibility(View.VISIBLE);
		}else{
			mImageSan.setVisibility(View.GONE);
		}
	}
}
