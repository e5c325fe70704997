/*
 * Holds the views of one grid cell and sizes them to a square derived from the screen width.
 * myFindView inflates the cell layout, stores this holder as the view's tag so BoxAdapter can
 * reuse it, and calls myFormatView. That method clears the icon's image and background, hides the
 * name text, and sets the cell height and icon size to mIntWH.
 */
package com.belnelia.student.activity.box;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

public class BoxAdapterItem extends MyBaseAdapterItem
{
	protected RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;

	public BoxAdapterItem(Context mContext)
	{
		super(mContext);
		
		// The side is 27% of MyPhoneInfo.mIntKuangDu, truncated: a value of 1080 gives (int) 291.6
		// = 291.
		mIntWH = (int)(MyPhoneInfo.mIntKuangDu * 0.27);
	}
	
	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.item_gridview_setup);
		
		mRlAll = (RelativeLayout) view.findViewById(R.id.item_gridview_setup_rl_all);
		mIvIcon = (ImageView) view.findViewById(R.id.item_gridview_setup_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.item_gridview_setup_tv_name);

		// BoxAdapter.myInitItem reads this tag to reuse the holder for a recycled view.
		view.setTag(this);

		myFormatView();
		return view;
	}

	/**
	 * 格式化view<br>
	 * 避免ListView 复用view 的数据干扰
	 */
	public void myFormatView()
	{
		mIvIcon.setImageDrawable(null);
		mIvIcon.setBackgroundDrawable(null);
		
		mTvName.setVisibility(View.GONE);
		// The container's params are fetched and resized only on the first call; the icon's width
		// and height are reset on every call.
		if (layoutParamsRl == null) 
		{
			layoutParamsRl = (RelativeLayout.LayoutParams) mRlAll.getLayoutParams();
			layoutParamsRl.height = mIntWH;
			
			mRlAll.setLayoutParams(layoutParamsRl);
		}
		if (layoutParams == null) 
		{
			layoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
		}
		layoutParams.width = mIntWH;
		layoutParams.height = mIntWH;
		
		mIvIcon.setLayoutParams(layoutParams);

	}
	
	/**
	 * Field initializers run before the constructor body, so the value set in the constructor
	 * replaces this 0.
	 */
	private int mIntWH = 0;
	private RelativeLayout.LayoutParams layoutParamsRl = null;
	private RelativeLayout.LayoutParams layoutParams = null;
	
}
