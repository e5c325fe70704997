/*
 * Binds GuideItemData entries to GuideItemView pages for a pager. mySetItemView() creates and
 * inflates each page view. The typed mySetItemView shows the page's image and, when flagged, its
 * button. The instantiate and destroy hooks add or remove the page's root view held in
 * mListItemView.
 */
package com.belnelia.student.activity.guidePage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseViewPagerAdapterTT;

/**
 * viewPager适配器
 */
public abstract class MyViewPagerAdapterTT extends MyBaseViewPagerAdapterTT<GuideItemView,GuideItemData>{

	public MyViewPagerAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected void mySetItemView(GuideItemView itemView,GuideItemData itemData, int position) {
		// A failure while setting the image is ignored so the button step still runs.
		try {
			itemView.mIvBg.setImageResource(itemData.mDrId);
			itemView.mIvBg.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		// The button is only ever made visible here; findView hides it when the page is built, so
		// pages without the flag keep it hidden.
		if (itemData.mIsShowBtn) {
			itemView.mBtn_action.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroyItemView(View view, int position) {
		((ViewPager) view).removeView(mListItemView.get(position).mView);
	}

	@Override
	protected void onInstantiateItemView(View view, int position) {
		((ViewPager) view).addView(mListItemView.get(position).mView, 0);
	}

	@Override
	public GuideItemView mySetItemView() {
		GuideItemView guideItemView = new GuideItemView(mContext);
		guideItemView.findView();
		return guideItemView;
	}

}
