/*
 * Holds the views of one task row. myFindView inflates the row layout, binds its icon, name, time,
 * text, image strip and voice controls, tags the row with this holder for reuse, and resets it.
 */
package com.belnelia.student.activity.myTask;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyTaskAdapterItem extends MyBaseAdapterItem {

	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	protected TextView mTvTime = null;
	protected TextView mTvText = null;
	protected LinearLayout mLlImages = null;
	protected RelativeLayout mRl_Voice = null;
	protected TextView mTv_VoiceText = null;
	protected ImageView mIv_VoiceIcon = null;

	public MyTaskAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = null;
		view = myGetResourceLayou(R.layout.listview_my_task);
		mIvIcon = (ImageView) view.findViewById(R.id.listview_my_task_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.listview_my_task_tv_user);
		mTvTime = (TextView) view.findViewById(R.id.listview_my_task_tv_time);
		mTvText = (TextView) view.findViewById(R.id.listview_my_task_tv_text);
		mLlImages = (LinearLayout) view.findViewById(R.id.listview_my_task_ll_imgs);
		mRl_Voice = (RelativeLayout) view.findViewById(R.id.listview_my_task_rl_voice);
		mTv_VoiceText = (TextView) view.findViewById(R.id.listview_my_task_tv_vocie_text);
		mIv_VoiceIcon = (ImageView) view.findViewById(R.id.listview_my_task_iv_voice_icon);

		// The adapter reads this tag back when the list hands it a recycled row.
		view.setTag(this);
		myFormatView();
		return view;
	}

	/**
	 * Clears only the icon and the name, because the adapter sets those only when the item has a
	 * value; the time, text, image and voice views are set on every bind.
	 */
	@Override
	public void myFormatView() {
		mIvIcon.setImageDrawable(null);
		mIvIcon.setImageResource(R.drawable.teather_default);
		mTvName.setText("");
	}

}
