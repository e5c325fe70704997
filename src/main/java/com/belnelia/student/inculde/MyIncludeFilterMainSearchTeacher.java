/*
 * Wraps an inflated teacher-filter layout: it binds a confirm text, a search input area with its
 * text, and two ItemMyIncludeFilterTeacher rows, then routes their clicks to two abstract
 * callbacks. The constructor stores the activity before calling myFindView, so the filter rows are
 * built with it. The public fields let the subclass read the rows and the search text when a
 * callback fires.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeFilterMainSearchTeacher extends MyBaseInclude 
{
	public TextView mTv_Queding = null;
	
	public RelativeLayout mRlInput = null;
	public TextView mTvSearch = null;
	
	public ItemMyIncludeFilterTeacher mFilterTeacherByJieduan = null;
	public ItemMyIncludeFilterTeacher mFilterTeacherBySubject = null;
	
	@SuppressWarnings("unused")
	private Activity mActivity = null;

	public MyIncludeFilterMainSearchTeacher(Activity activity, Context context, int R_layout)
	{
		super(context, R_layout);
		mActivity = activity;
		myFindView();
	}

	@Override
	public void myFindView()
	{
		if (mView != null) 
		{
			mTv_Queding = (TextView) mView.findViewById(R.id.include_filter_teacher_tv_queding);
			mTv_Queding.setOnClickListener(this);
			
			mRlInput = (RelativeLayout) mView.findViewById(R.id.include_filter_teacher_include_rl_input);
			mRlInput.setOnClickListener(this);
			mTvSearch = (TextView) mView.findViewById(R.id.include_filter_teacher_include_edit);
			mTvSearch.setOnClickListener(this);
			
			// Each filter row is an anonymous subclass whose only change is the fixed title it
			// returns; both rows share the same activity and root view.
			mFilterTeacherByJieduan = new ItemMyIncludeFilterTeacher(mActivity, mView, R.id.include_filter_teacher_include_jieduan)
			{
				@Override
				public String setTitle()
				{
					return "阶段";
				}
			};
			
			mFilterTeacherBySubject = new ItemMyIncludeFilterTeacher(mActivity, mView, R.id.include_filter_teacher_include_subject)
			{
				@Override
				public String setTitle()
				{
					return "科目";
				}
			};
			
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
			case R.id.include_filter_teacher_tv_queding:
				// The search text is trimmed before it is handed over, so " abc " arrives as "abc"
				// and blank input arrives as an empty string.
				onClickQueding(mTvSearch.getText().toString().trim());
				break;
				
			// A tap on the surrounding input area and a tap on the text itself lead to the same
			// callback.
			case R.id.include_filter_teacher_include_rl_input:
			case R.id.include_filter_teacher_include_edit:
				onClickInput();
				break;

			default:
				break;
		}
	}
	
	public abstract void onClickQueding(String name);
	
	public abstract void onClickInput();

}
