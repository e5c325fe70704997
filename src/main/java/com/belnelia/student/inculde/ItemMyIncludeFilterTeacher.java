/*
 * Binds a filter section made of a title text and a grid, found inside a view that the caller
 * passes in. The constructor locates the section, then myFindView fills in the child widgets and
 * applies an optional title from the setTitle hook.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;

/**
 * 思路： 1. 创建include,继承该类 2. 添加点击事件,为子控件添加inflater.setOnClickListener() 3.
 * 在activity中,包含该include,并在其中实现逻辑
 */
public abstract class ItemMyIncludeFilterTeacher extends MyBaseInclude {
	public TextView mTv_Title = null;
	public GridView mGridView = null;
	private View view ;
	public ItemMyIncludeFilterTeacher(Activity mActivity, View v,int layouId) {
		super(mActivity, layouId);
		// The layout id is also used as the view id to look up inside v, so the included view must
		// carry that id; otherwise view is null and myFindView throws.
		view =v.findViewById(layouId);
		MyLog.d("aaaa", "1111111111_"+view + " - "+layouId);
		mMyActivity =mActivity;
		myFindView();
	}

	@Override
	public void myFindView() {
		mTv_Title = (TextView) view.findViewById(R.id.include_filter_tv_1);
		mGridView = (GridView) view.findViewById(R.id.include_filter_gv);

		if (setTitle() != null) {
			mTv_Title.setText(setTitle());
		}
	}
	 

	/**
	 * Runs from the constructor through myFindView, so a subclass override sees its own fields
	 * still at their default values.
	 */
	protected String setTitle() {
		return null;
	}

	@Override
	public void onClick(View v) {

	}

}
