package com.belnelia.student.activity.myQuestion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyQuestionAdapterItem extends MyBaseAdapterItem
{
	public LinearLayout mLlAll = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	protected TextView mTvTime = null;
	protected TextView mTvCancel = null;
	protected TextView mTvStatus = null;
	protected TextView mTvMsg = null;

	public MyQuestionAdapterItem(Context context)
	{
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.listview_my_answer);
		mLlAll = (LinearLayout) view.findViewById(R.id.activity_my_question_rl_all);
		mIvIcon = (ImageView) view.findViewById(R.id.listview_my_answer_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.listview_my_answer_tv_user);
		mTvTime = (TextView) view.findViewById(R.id.listview_my_answer_tv_time);
		mTvCancel = (TextView) view.findViewById(R.id.listview_my_answer_tv_cancel);
		mTvStatus = (TextView) view.findViewById(R.id.listview_my_answer_tv_text);
		mTvMsg = (TextView) view.findViewById(R.id.activity_my_question_tv_msg);

		view.setTag(this);
		myFormatView();

		return view;
	}

	@Override
	public void myFormatView()
	{
		mTvCancel.setVisibility(View.GONE);
		mIvIcon.setImageDrawable(null);
		mIvIcon.setImageResource(R.drawable.me_student);
		mTvName.setText("");
		mTvMsg.setVisibility(View.GONE);
	}
}
