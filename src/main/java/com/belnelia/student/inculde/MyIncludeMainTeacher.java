/*
 * Runs the teacher section of a main screen: a banner slideshow, a collapsible teacher block
 * holding a list or an empty-state image and text, and title, follow and search texts. myFindView
 * binds the views, starts with the list hidden and preloads three drawables for the title. Callers
 * size the block with myShowList and fill the banner with mySetBannerList. Title taps toggle the
 * block here, while follow and search taps go to abstract callbacks.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.home.SlideShowView;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.javabean.MyBannerModelsJavaBean;
import com.belnelia.utils.includebase.MyBaseInclude;

import java.util.ArrayList;

public abstract class MyIncludeMainTeacher extends MyBaseInclude
{
	@SuppressWarnings("unused")
	private Activity mActivity = null;
	
	public RelativeLayout mRlAll = null; // 选择老师 一共的布局
	private SlideShowView mShowView = null;
	private RelativeLayout mRlTeacherEmply = null;
	private TextView mTvTitle = null;
	private TextView mTvFouse = null;
	public ListView mListView = null;
	private TextView mTvFilter = null;
	private TextView mTvEmply = null;
	private ImageView mIvEmply = null;
	
	private Drawable drawable1 = null;
	private Drawable drawable2 = null;
	private Drawable drawable3 = null;
	
	/**
	 * Tracks whether the teacher block is expanded; it starts true, so the first tap on the title
	 * collapses it.
	 */
	private boolean isShow = true;
	

	public MyIncludeMainTeacher(Activity activity, Context context, int R_layout)
	{
		super(context, R_layout);
		mActivity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void myFindView()
	{
		if (mView != null) 
		{
			mRlAll = (RelativeLayout) mView.findViewById(R.id.include_main_teacher_layout_rl_all);
			mRlTeacherEmply = (RelativeLayout) mView.findViewById(R.id.include_main_teacher_layout_rl_emply);
			mTvTitle = (TextView) mView.findViewById(R.id.include_main_teacher_layout_tv_teacher);
			mTvFouse = (TextView) mView.findViewById(R.id.include_main_teacher_layout_tv_fouse_teacher);
			mListView = (ListView) mView.findViewById(R.id.include_main_teacher_layout_list);
			mTvFilter = (TextView) mView.findViewById(R.id.include_main_teacher_layout_tv_search);
			mTvEmply = (TextView) mView.findViewById(R.id.include_main_teacher_layout_tv_emply);
			mIvEmply = (ImageView) mView.findViewById(R.id.include_main_teacher_layout_iv_emply);
			
			mShowView = (SlideShowView) mView.findViewById(R.id.include_main_teacher_layout_pager);
			
			// Stays hidden until myShowList is called with true.
			mListView.setVisibility(View.GONE); // 初始化隐藏listView
			
			mTvTitle.setOnClickListener(this);
			mTvFouse.setOnClickListener(this);
			mTvFilter.setOnClickListener(this);
			
			drawable1 = mActivity.getResources().getDrawable(R.drawable.pack_off);
			// Bounds are set by hand because setCompoundDrawables, used in onClick, draws a
			// drawable only within its own bounds.
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			drawable2 = mActivity.getResources().getDrawable(R.drawable.pack_on);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
			drawable3 = mActivity.getResources().getDrawable(R.drawable.sy_listtittle_ic);
			drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
			
		}
	}
	
	/**
	 *  控制 列表的显示 与 隐藏
	 * @param flag 是否显示列表
	 * @param counts 要显示的条目数
	 */
	public void myShowList(boolean flag, int counts)
	{
		// The height is applied to the surrounding block, not to the list, so the block grows with
		// the item count.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTeacherEmply.getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		
		if (flag) // 显示
		{
			mListView.setVisibility(View.VISIBLE);
			mTvEmply.setVisibility(View.GONE);
			mIvEmply.setVisibility(View.GONE);
			
			// Each item counts as 110 before getMyDp, so 3 items pass 330; the hidden case uses
			// 110.0, the same as one item, to hold the empty-state image and text.
			layoutParams.height = MyAppLication.getMyDp(counts * 110);
		}else // 隐藏
		{
			mListView.setVisibility(View.GONE);
			mTvEmply.setVisibility(View.VISIBLE);
			mIvEmply.setVisibility(View.VISIBLE);
			
			layoutParams.height = MyAppLication.getMyDp(110.0);
		}
		
		mRlTeacherEmply.setLayoutParams(layoutParams);
	}
	
	public void mySetBannerList(ArrayList<MyBannerModelsJavaBean> list)
	{
		// The list must not be null; an empty list makes the slideshow INVISIBLE, so it keeps its
		// space in the layout, unlike GONE.
		if (!list.isEmpty()) 
		{
			mShowView.setList(list);
			mShowView.setVisibility(View.VISIBLE);
		}else
		{
			mShowView.setVisibility(View.INVISIBLE);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
			// 选择老师
			case R.id.include_main_teacher_layout_tv_teacher:
				if (isShow) 
				{
					// drawable3 stays on the left in both states; the right drawable switches
					// between drawable2 when collapsed and drawable1 when expanded.
					mTvTitle.setCompoundDrawables(drawable3, null, drawable2, null);
					mRlTeacherEmply.setVisibility(View.GONE);
					isShow = false;
				}else 
				{
					mTvTitle.setCompoundDrawables(drawable3, null, drawable1, null);
					mRlTeacherEmply.setVisibility(View.VISIBLE);
					isShow = true;
				}
				break;
				
			case R.id.include_main_teacher_layout_tv_fouse_teacher:
				onClickFouse();
				break;
				
			// 选择老师搜索按钮
			case R.id.include_main_teacher_layout_tv_search:
				onClickSearch();
				break;

			default:
				break;
		}
	}
	
	protected abstract void onClickSearch();
	
	protected abstract void onClickFouse();

}
