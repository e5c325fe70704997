/*
 * Builds a home title bar with a head icon, a title, question and message buttons and two red dot
 * badges. myFindView binds the views and sends taps on the icon and the two buttons to three
 * abstract callbacks. setTitle, myShowHead and the red dot methods update the bar, and the getters
 * expose the views for further changes.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.imageview.RoundedImageView;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;

public abstract class MyIncludeMainTitle extends MyBaseInclude 
{
	private RoundedImageView mIv_HeadIcon = null;
	
	private TextView mTvTitle = null;
	
	private Button mBtn_Question = null;
	private Button mBtn_Message = null;
	
	private ImageView mIv_PersonalRedPoint = null; // 个人信息的红点
	private ImageView mIv_RedPoint = null; // 消息的红点

	public MyIncludeMainTitle(Activity activity, int R_layout) 
	{
		super(activity, R_layout);
	}

	@Override
	public void myFindView() 
	{
		if (mView != null) 
		{
			mIv_HeadIcon = (RoundedImageView) mView.findViewById(R.id.include_main_title_layout_iv_head);
			mTvTitle = (TextView) mView.findViewById(R.id.include_main_title_layout_tv_home_title);
			mBtn_Question = (Button) mView.findViewById(R.id.include_main_title_layout_btn_qus);
			mBtn_Message = (Button) mView.findViewById(R.id.include_main_title_layout_btn_msg);
			
			mIv_PersonalRedPoint = (ImageView) mView.findViewById(R.id.include_main_title_layout_iv_personal_red_point);
			mIv_RedPoint = (ImageView) mView.findViewById(R.id.include_main_title_layout_iv_red_point);
			
			mIv_HeadIcon.setOnClickListener(this);
			mBtn_Question.setOnClickListener(this);
			mBtn_Message.setOnClickListener(this);
		}
	}
	
	/**
	 * Needs myFindView to have bound mTvTitle first, as the text is set without a null check.
	 */
	public void setTitle(String title)
	{
		mTvTitle.setText(title);
	}
	
	public void myShowHead(String headUrl)
	{
		// A non-empty URL is loaded through MyImageDownLoader; an empty one shows the bundled
		// me_head image, replacing any earlier picture.
		if (!MyString.isEmptyStr(headUrl)) 
		{
			MyImageDownLoader.displayImage(headUrl, mIv_HeadIcon, false, true, 2);
		}else
		{
			mIv_HeadIcon.setImageResource(R.drawable.me_head);
		}
	}
	
	public void myShowPersonalRedPoint(boolean flag)
	{
		// GONE rather than INVISIBLE, so a hidden dot takes no space.
		if (flag) 
		{
			mIv_PersonalRedPoint.setVisibility(View.VISIBLE);
		}else
		{
			mIv_PersonalRedPoint.setVisibility(View.GONE);
		}
	}
	
	public void myShowRedPoint(boolean flag)
	{
		if (flag) 
		{
			mIv_RedPoint.setVisibility(View.VISIBLE);
		} else 
		{
			mIv_RedPoint.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View view) 
	{
		// In myFindView only the head icon and the two buttons get this listener, so the title and
		// red dots are not handled here.
		switch (view.getId()) 
		{
			case R.id.include_main_title_layout_iv_head:
				onClickHeadIcon();
				break;
				
			case R.id.include_main_title_layout_btn_qus:
				onClickQus();
				break;
				
			case R.id.include_main_title_layout_btn_msg:
				onClickMsg();
				break;

			default:
				break;
		}
	}
	
	public RoundedImageView getHeadIcon()
	{
		return mIv_HeadIcon;
	}
	
	public ImageView getRedPoint()
	{
		return mIv_RedPoint;
	}
	
	public Button getQusBtn()
	{
		return mBtn_Question;
	}
	
	public Button getMsgBtn()
	{
		return mBtn_Message;
	}
	
	protected abstract void onClickHeadIcon();
	
	protected abstract void onClickQus();
	
	protected abstract void onClickMsg();
	
}
