/*
 * Binds a filter panel with a confirm text, a VIP checkbox, a hint text and two filter rows, and
 * forwards confirm taps to the abstract onClickQueding. The callback carries no arguments, so the
 * subclass reads the chosen filters from the public fields.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeFilterSearchTeacher extends MyBaseInclude
{
	public TextView mTv_Queding = null;
	
	public CheckBox mCb_Vip = null;
	
	public TextView mTv_Hint = null;
	
	public ItemMyIncludeFilterTeacher mFilterTeacherByJieduan = null;
	public ItemMyIncludeFilterTeacher mFilterTeacherBySubject = null;
	
	@SuppressWarnings("unused")
	private Activity mActivity = null;

	public MyIncludeFilterSearchTeacher(Activity activity, int R_layout)
	{
		super(activity, R_layout);
		mActivity = activity;
		myFindView();
	}

	@Override
	public void myFindView()
	{
		if (mView != null) 
		{
			mTv_Queding = (TextView) mView.findViewById(R.id.include_filter_tv_queding);
			mTv_Queding.setOnClickListener(this);
			
			mCb_Vip = (CheckBox) mView.findViewById(R.id.include_filter_cb_vip);
			mTv_Hint = (TextView) mView.findViewById(R.id.include_filter_tv_hint);
			
			mFilterTeacherByJieduan = new ItemMyIncludeFilterTeacher(mActivity, mView, R.id.include_filter_include_jieduan)
			{
				@Override
				public String setTitle()
				{
					return "阶段";
				}
			};
			
			mFilterTeacherBySubject = new ItemMyIncludeFilterTeacher(mActivity, mView, R.id.include_filter_include_subject)
			{
				@Override
				public String setTitle()
				{
					return "科目";
				}
			};
		}
	}
	
	/**
	 * Hides the mFilterTeacherByJieduan row and the VIP checkbox and swaps in a different hint;
	 * the bound views are used without checks, so myFindView must have run on a non-null view
	 * first.
	 */
	public void myHideJieDuan()
	{
		mFilterTeacherByJieduan.getView().setVisibility(View.GONE);
		mCb_Vip.setVisibility(View.GONE);
		mTv_Hint.setText("全不选择即恢复为时间排序");
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
			// In myFindView only the confirm text is given this listener, so this is the only id
			// handled here.
			case R.id.include_filter_tv_queding:
				onClickQueding();
				break;

			default:
				break;
		}
	}

	public abstract void onClickQueding();
	
}
