/*
 * View holder for one system-message row: myFindView inflates listview_system_message, keeps its
 * icon, title, time and text views, and stores itself as the view's tag so the adapter can recover
 * it when the row is reused.
 */
package com.belnelia.student.activity.systemQuestion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

  /**
 * 适配器的成员
 *
 */
public class SystemMsgAdapterItem extends MyBaseAdapterItem {
	
	public LinearLayout mLlAll = null;
	
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	protected TextView mTvTime = null;
	protected TextView mTvText = null;
	
	public SystemMsgAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// convertView is ignored and a new layout is always inflated; the adapter calls this only
		// when it has no view to reuse.
		View view = myGetResourceLayou(R.layout.listview_system_message);
		
		mLlAll = (LinearLayout)view.findViewById(R.id.activity_system_ll_all);
		mIvIcon =(ImageView)view.findViewById(R.id.activity_system_iv_icon);
		mTvName =(TextView)view.findViewById(R.id.activity_system_tv_user);
		mTvTime =(TextView)view.findViewById(R.id.activity_system_tv_time);
		mTvText =(TextView)view.findViewById(R.id.activity_system_tv_text);
		
		view.setTag(this);
		myFormatView();
		return view;
	}

	/**
	 * Resets the icon to the default drawable and clears the title, so a reused row keeps no
	 * earlier title when the next message has none.
	 */
	@Override
	public void myFormatView() {
		mIvIcon.setImageDrawable(null);
		mIvIcon.setImageResource(R.drawable.icon_96);
		mTvName.setText("");
	}

}
