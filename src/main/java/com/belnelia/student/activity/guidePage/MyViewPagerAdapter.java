/*
 * Adapts a list of ImageViews to the pager: each page view is set to CENTER_CROP and given no
 * click action, while a subclass supplies the views through setListImageView, as GuidePageActivity
 * does.
 */
package com.belnelia.student.activity.guidePage;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.belnelia.utils.baseadapter.MyBaseViewPageAdapter;

/**
 * viewPager适配器
 */
public abstract class MyViewPagerAdapter  extends MyBaseViewPageAdapter{

	public MyViewPagerAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected void mySetItemView(ImageView imageView, int position) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
	
	@Override
	protected void mySetItemOnClick(ImageView imageView, int position) {
		
	}

}
