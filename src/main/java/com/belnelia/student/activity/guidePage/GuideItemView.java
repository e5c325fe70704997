/*
 * Holds the views of one guide page inflated from item_guide_page: findView inflates them and
 * resets them, and myFormatView clears the image and hides the action button.
 */
package com.belnelia.student.activity.guidePage;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class GuideItemView extends MyBaseAdapterItem {

	public View mView = null;

	public ImageView mIvBg;
	public Button mBtn_action;

	public GuideItemView(Context context) {
		super(context);
	}

	public void findView() {
		mView = myGetResourceLayou(R.layout.item_guide_page);
		mIvBg = (ImageView) mView.findViewById(R.id.item_guide_page_iv_bg);
		mBtn_action = (Button) mView
				.findViewById(R.id.item_guide_page_item_btn_action);
		myFormatView();
	}

	/**
	 * Returns the given view untouched, so findView, not this method, must run before the fields
	 * are used.
	 */
	@Override
	public View myFindView(int position, View view) {
		return view;
	}

	@Override
	public void myFormatView() {
		mIvBg.setImageDrawable(null);
		mBtn_action.setVisibility(View.GONE);
	}

}
