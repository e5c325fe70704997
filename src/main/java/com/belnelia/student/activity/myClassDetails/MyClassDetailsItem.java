package com.belnelia.student.activity.myClassDetails;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.imageview.RoundedImageView;

public class MyClassDetailsItem extends MyBaseAdapterItem {
	
	protected RelativeLayout mRlAll;
	protected RoundedImageView mIvHeadIcon;
	protected TextView mTvName;
	protected TextView mTvAge;
	protected TextView mTvSubject;
	
	public MyClassDetailsItem(Context context) {
		super(context);
	}
	@Override
	public View myFindView(final int position, View convertView) {
		View view = myGetResourceLayou(R.layout.item_listview_class_details);
		mRlAll = (RelativeLayout)view.findViewById(R.id.item_listview_class_details_rl_all);
		mIvHeadIcon = (RoundedImageView)view.findViewById(R.id.item_listview_class_details_iv_head);
		mTvName = (TextView)view.findViewById(R.id.item_listview_class_details_tv_name);
		mTvAge = (TextView)view.findViewById(R.id.item_listview_class_details_tv_age);
		mTvSubject = (TextView)view.findViewById(R.id.item_listview_class_details_tv_sub);
		// The age field is hidden in every row, even though myFormatView still clears it.
		mTvAge.setVisibility(View.GONE);
		convertView = view;
		// The adapter reads this tag back when it reuses the view, so it must be set before the
		// view is returned.
		convertView.setTag(this);
		myFormatView();
		return convertView;

	}

	@Override
	public void myFormatView() {
		mIvHeadIcon.setImageResource(R.drawable.student);
		mTvName.setText("");
		mTvAge.setText("");
		mTvSubject.setText("");
	}

}
