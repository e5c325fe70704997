/*
 * Manages a row layout with a left label, a middle edit box inside a container and a right image
 * button. myFindView binds them, wires the right button to the onClickRight hook and applies the
 * optional setTvLeft and setEditHint texts. The getters and visibility setters let callers adjust
 * the row afterwards.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeLeft1TvMiddle1EditRight1Btn extends MyBaseInclude
{
	private LinearLayout mLl_Big = null;
	
	private TextView mTv_left = null;
	
	private RelativeLayout mRl_middle = null;
	private EditText mEdit_middle = null;
	
	private ImageView mIb_right = null;

	public MyIncludeLeft1TvMiddle1EditRight1Btn(Activity activity, int R_layout)
	{
		super(activity, R_layout);
	}
	
	/**
	 * Empty by default; subclasses override it to react to taps on the right button.
	 */
	protected void onClickRight()
	{
		
	}

	@Override
	public void myFindView()
	{
		if (mView != null) 
		{
			mLl_Big = (LinearLayout) mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_ll);
			mTv_left = (TextView) mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_tv_left);
			
			mRl_middle = (RelativeLayout) mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_rl_middle);
			mEdit_middle = (EditText) mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle);
			
			mIb_right = (ImageView) mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_ib_right);
			mIb_right.setOnClickListener(this);
			
			// Each hook is called twice, once to test for null and once to use the value, so an
			// override should return the same text both times.
			if (setTvLeft() != null) 
			{
				mTv_left.setText(setTvLeft());
			}
			if (setEditHint() != null) 
			{
				mEdit_middle.setHint(setEditHint());
			}
		}
	}
	
	/**
	 *  设置中间输入框最大输入长度
	 * @param maxLength
	 */
	public void mySetEditMiddleMaxLength(int maxLength)
	{
		// Replaces any filters already on the edit box with one LengthFilter, so with 10 an
		// eleventh character is rejected; nothing happens before myFindView has found the edit
		// box.
		InputFilter[] filters;  
		filters = new InputFilter[1];  
		filters[0] = new InputFilter.LengthFilter(maxLength);
		if (mEdit_middle != null) 
		{
			mEdit_middle.setFilters(filters);
		}
	}
	
	protected String setTvLeft()
	{
		return null;
	}
	
	protected String setEditHint()
	{
		return null;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
			case R.id.include_left_1tv_middle_1edit_right_1btn_ib_right:
				onClickRight();
				break;

			default:
				break;
		}
	}
	
	public LinearLayout getBigLl()
	{
		return mLl_Big;
	}
	
	public TextView getLeftText()
	{
		return mTv_left;
	}
	
	public EditText getMiddleEdit()
	{
		return mEdit_middle;
	}
	
	public ImageView getRightImageView()
	{
		return mIb_right;
	}
	
	/**
	 * 是否显示左标题
	 * @param flag View.VISIBLE: 可见 	View.GONE：消失
	 */
	public void setVisibilityLeftTv(int flag)
	{
		if (mTv_left != null) 
		{
			mTv_left.setVisibility(flag);
		}
	}
	
	/**
	 * 是否显示右边按钮
	 * @param flag View.VISIBLE: 可见 	View.GONE：消失
	 */
	public void setVisibilityRightIb(int flag)
	{
		if (mIb_right != null) 
		{
			mIb_right.setVisibility(flag);
		}
	}
	
	/**
	 * 标题输入框是否显示
	 * @param flag View.VISIBLE: 可见 	View.GONE：消失
	 */
	public void setVisibilityTitleEdit(int flag)
	{
		// The edit box and its container are switched together, so GONE removes the whole middle
		// area instead of leaving an empty frame.
		if (mEdit_middle != null) 
		{
			mEdit_middle.setVisibility(flag);
		}
		if (mRl_middle != null) 
		{
			mRl_middle.setVisibility(flag);
		}
	}
	
	
}
