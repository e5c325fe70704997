package com.belnelia.student.activity.myQuestion;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.belnelia.student.javabean.domain.QuestionListJavaBean.user;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MyQuestionAdapterTT extends MyBaseAdapterTT<MyQuestionAdapterItem, user>
{
	private int mIntPicMaxCount = -1;

	public MyQuestionAdapterTT(Context context, Activity activity)
	{
		super(context, activity);
	}

	@Override
	public void mySetList(List<user> list)
	{
		if (list != null)
		{
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	private List<user> setMaxList(List<user> list)
	{
		if (mIntPicMaxCount != -1)
		{
			ArrayList<user> tempList = new ArrayList<user>();
			for (int i = 0; i < list.size(); i++)
			{
				if (i < mIntPicMaxCount)
				{
					tempList.add(list.get(i));
				}
			}
			list = tempList;
			return list;
		}
		else
		{
			return list;
		}
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position)
	{

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position)
	{

	}

	@Override
	protected View myInitItem(int position, View convertView)
	{

		MyQuestionAdapterItem myBaseAdapterItem = null;
		if (convertView == null)
		{
			myBaseAdapterItem = new MyQuestionAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		}
		else
		{
			myBaseAdapterItem = (MyQuestionAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}

		setBaseItemT(myBaseAdapterItem, position, convertView);

		return convertView;
	}

	@Override
	public void myAddListData(int pages)
	{
	}

	@Override
	public void mySetView(final user itemData, final MyQuestionAdapterItem myBaseAdapterItem, int position)
	{
		// 图片
		if (!MyString.isEmptyStr(itemData.icon))
		{
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon, true, 2);
		}
		// 名字
		myBaseAdapterItem.mTvName.setText(itemData.nickName);

		// 1===================================显示状态信息
		if (!MyString.isEmptyStr(itemData.getStatusMsg()))
		{
			myBaseAdapterItem.mTvStatus.setText(itemData.getStatusMsg());
		}
		// 2===================================来撤销问题的控件
		if (itemData.getStatus() == 0)
		{
			myBaseAdapterItem.mTvCancel.setVisibility(View.VISIBLE);
		}
		else
		{
			myBaseAdapterItem.mTvCancel.setVisibility(View.GONE);
		}
		// 3===================================问题的时间
		long sendtime = (System.currentTimeMillis() - itemData.time) / 1000;
		if (sendtime < 60)
		{
			myBaseAdapterItem.mTvTime.setText("刚刚");
		}
		else if (sendtime >= 60 && sendtime < 3600)
		{
			myBaseAdapterItem.mTvTime.setText((sendtime / 60 + 1) + "分钟前");
		}
		else if (sendtime >= 3600 && sendtime < 24 * 3600)
		{
			myBaseAdapterItem.mTvTime.setText((sendtime / 3600 + 1) + "小时前");
		}
		else
		{
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String str_Time = sDateFormat.format(new Date(itemData.time));
			myBaseAdapterItem.mTvTime.setText(str_Time);
		}

		// 4==================================未读消息数
		if (itemData.status == 1 || itemData.status == 2)
		{
			EMConversation conversation = EMChatManager.getInstance().getConversation(itemData.tid);
			if (conversation.getUnreadMsgCount() > 0)
			{
				// 显示与此用户的消息未读数
				myBaseAdapterItem.mTvMsg.setText(String.valueOf(conversation.getUnreadMsgCount()));
				myBaseAdapterItem.mTvMsg.setVisibility(View.VISIBLE);
			}
			else
			{
				myBaseAdapterItem.mTvMsg.setVisibility(View.INVISIBLE);
			}
		}
	}
}
