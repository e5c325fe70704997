package com.belnelia.student.activity.myQuestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.belnelia.student.R;
import com.belnelia.student.activity.history.HistoryChatActivity;
import com.belnelia.student.activity.history.HistoryQuestionsActivity;
import com.belnelia.student.activity.mychat.MyQuestionDispalyActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MySearchImpl;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiCancelQuestionAt;
import com.belnelia.student.httpserver.MyApiIntoQuestionNewAt;
import com.belnelia.student.httpserver.MyApiSelectQuestionsForMineAt;
import com.belnelia.student.javabean.MyCancelQuestionJavaBean;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.javabean.domain.QuestionListJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderText;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionActivity extends MyBaseActivity
{
	private ImageView mNoNewsImageView;							// 无消息提醒图片
	private PullToRefreshListView mRefeshListView_question;
	private TextView mTv_Tips;

	// ------上拉加载-----------
	private int mSize;
	private int mHadRow = 0;
	private int mLeftListSize;

	private MyQuestionAdapterTT mQuestionAdapterTT;
	public static MyQuestionActivity activityInstance;// 当前实例
	private List<QuestionListJavaBean.user> mList;

	private String mSelected_Qid;

	// 刷新广播接收者
	private MyShuaxinBroadcast receiveBroadCast;
	private MyUnReadBroadcast newMsgBroadCast;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_answer);
		activityInstance = this;

		mSize = 15;
		mLeftListSize = mSize;

		myFindView();
		myInitData();
		myLoadData();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{

		mNoNewsImageView = (ImageView) findViewById(R.id.activity_my_answer_imv_nonews);
		mRefeshListView_question = (PullToRefreshListView) findViewById(R.id.activity_my_answer_refesh_listview);// 加载刷新
		mTv_Tips = (TextView) findViewById(R.id.activity_my_answer_tv_tips);
		mTv_Tips.setVisibility(View.VISIBLE);
		mTv_Tips.setText(getClickableSpan());
		mTv_Tips.setMovementMethod(LinkMovementMethod.getInstance());// 为SpannableString设置响应特效（这里为片段的TextView），如果不设置则不能实现效果

	}

	@Override
	protected void myInitData()
	{
		mQuestionAdapterTT = new MyQuestionAdapterTT(mContext, mActivity)
		{
			@Override
			public void mySetOnClick(final com.belnelia.student.javabean.domain.QuestionListJavaBean.user itemData, final MyQuestionAdapterItem myBaseAdapterItem, int position)
			{
				// 查询问题详细信息
				myBaseAdapterItem.mLlAll.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View arg0)
					{
						mSelected_Qid = itemData.qid;
						int status = itemData.status;

						EMConversation conversation = EMChatManager.getInstance().getConversation(itemData.tid);
						// 清除该会话的未读数
						conversation.resetUnreadMsgCount();

						handleGo2(status);

					}
				});

				// 撤销问题
				myBaseAdapterItem.mTvCancel.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View arg0)
					{
						new MyBuilderText(mContext)
						{
							@Override
							public com.belnelia.utils.dialog.MyBuilderText.ItemDataMyBuilderText setItemDataMyBuilderText()
							{

								com.belnelia.utils.dialog.MyBuilderText.ItemDataMyBuilderText builderText = new MyBuilderText.ItemDataMyBuilderText();
								builderText.myTitle = "提示";
								builderText.myMsg = "确定要撤销该题目吗？";
								builderText.myCancel = "取消";
								builderText.myOk = "确定";

								return builderText;
							}
						}.setPositiveButton(new DialogInterface.OnClickListener()
						// 动作定义
						{
							@Override
							public void onClick(DialogInterface arg0, int arg1)
							{
								myCancelQuestion(itemData.qid);
							}
						}).setNegativeButton(null).setCancelable(true).create().show();

					}
				});

			};

			@Override
			public void myAddPageData(int dataPageSize)
			{
			}
		};
		mList = new ArrayList<QuestionListJavaBean.user>();
		mRefeshListView_question.setAdapter(mQuestionAdapterTT);
	}

	private void myLoadData()
	{
		getData(0);
	}

	@Override
	protected void myOnClick()
	{
		// 设置下拉刷新
		mRefeshListView_question.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				MyLog.d(this, "aaaa_下拉刷新");

				// 刷新请求参数
				mRefeshListView_question.setCanLoadMore(true);
				getData(0);
			}
		});

		// 加载更多
		mRefeshListView_question.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener()
		{

			@Override
			public void onLoadMore()
			{
				MyLog.d(this, "aaaa_加载更多");
				if (mLeftListSize <= 0)
				{// 没有更多内容
					mRefeshListView_question.setCanLoadMore(false);
					mRefeshListView_question.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
				}
				else
				{
					mHadRow = mHadRow + mSize;
					if (mLeftListSize < mSize)
					{// 当剩余数量小于请求数量时，将要请求的数量变为剩余数量
						mSize = mLeftListSize;
					}
					// 刷新请求参数
					getData(mHadRow);
				}
			}
		});
	}

	private void onComplete()
	{
		mRefeshListView_question.onRefreshComplete();
		mRefeshListView_question.onLoadMoreComplete();
	}

	// 设置部分文字可点击
	private SpannableString getClickableSpan()
	{

		// 提示语
		SpannableString spanableInfo = new SpannableString(getString(R.string.history_tips));
		int start = 19;
		int end = 23;
		spanableInfo.setSpan(new ClickableSpan()
		{
			@Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.c));
				ds.setUnderlineText(true);// 可选择直接去去除下划线功能
			}

			@Override
			public void onClick(View arg0)
			{
				mActivity.startActivity(new Intent(mContext, HistoryQuestionsActivity.class));
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTv_Tips.setHighlightColor(Color.TRANSPARENT);// 这里是去掉背景

		return spanableInfo;

	}

	private void getData(final int hadRow)
	{
		if (hadRow == 0)
		{// 重新刷新时恢复默认请求数量
			mSize = 15;
		}
		new MyApiSelectQuestionsForMineAt(mContext)
		{
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("isOver", 0);// 0获取未完成的
				map.put("size", mSize + "");
				map.put("hadRow", hadRow);
				return map;
			}

			@Override
			protected void result(final String result)
			{
				onComplete();
				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<QuestionListJavaBean>()
					{
						@Override
						public void onSuccess(QuestionListJavaBean data)
						{
							if (data.code == 1)
							{
								if (hadRow == 0)
								{
									mHadRow = 0;
									mList.clear();
								}
								if (data.models != null)
								{
									mList.addAll(data.models);
								}

								mLeftListSize = data.page.rows - data.page.hadRow - mSize;
								MyLog.i(this, "剩余的问题量为" + mLeftListSize);
								if (mList.isEmpty())
								{
									mNoNewsImageView.setVisibility(View.VISIBLE);
									mRefeshListView_question.setVisibility(View.GONE);
								}
								else
								{
									mNoNewsImageView.setVisibility(View.GONE);
									mRefeshListView_question.setVisibility(View.VISIBLE);
									mQuestionAdapterTT.mySetList(mList);
									mQuestionAdapterTT.notifyDataSetChanged();
								}
							}
							else
							{
								MyToast.showToast(data.message);
							}
						}

						@Override
						public void onFailure(int errorCode, String errorString)
						{
							MyLog.d(this, "访问失败" + errorCode + errorString);
						}
					});
				}

			}
		}.execute("");
	}

	/**
	 * 撤销问题
	 * 
	 */
	private void myCancelQuestion(final String qid)
	{
		new MyApiCancelQuestionAt(mContext)
		{

			@Override
			protected void result(String result)
			{
				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyCancelQuestionJavaBean>()
					{
						@Override
						public void onSuccess(MyCancelQuestionJavaBean data)
						{
							if (data.code == 1)
							{
								MyToast.showToast("问题已成功撤销");

								// 更新本地保存的学分
								MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
								myUserDbInfo.mySetUserInfoLastXueFen(data.points);

								// 从列表中移除已撤销的问题
								for (int i = 0; i < mList.size(); i++)
								{
									if (mList.get(i).qid.equals(qid))
									{
										mList.remove(i);
										mQuestionAdapterTT.notifyDataSetChanged();
									}
								}
							}
							else
							{
								MyToast.showToast(data.message);
							}

						}

						@Override
						public void onFailure(int errorCode, String errorString)
						{
							MyLog.d(this, "访问失败" + errorCode + errorString);
						}
					});

				}
			}

			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("qid", qid);
				return map;
			}
		}.execute("");
	}

	/**
	 * 根据问题状态跳转到对应的界面
	 * 
	 * @param status
	 */
	private void handleGo2(int status)
	{

		switch (status)
		{
		case 0:
			go2Question();
			break;
		case 1:
		case 2:
			getInfo2Chat();
			break;
		// 历史问题
		case 3:
		case 4:
		case 5:
			go2History();
			break;
		default:
			break;
		}
	}

	// 跳转到问题显示界面
	private void go2Question()
	{
		boolean isMessageIdExist = MySearchImpl.isMessageIdExist(mContext, mSelected_Qid, MyAppLication.getUuId());
		if (isMessageIdExist)
		{
			// 直接调用本地数据库的
			Intent i = new Intent();
			MyQuestionInfoBean myQuestionInfo = new MyQuestionInfoBean();
			myQuestionInfo = MySearchImpl.getQuestionImageByQid(mContext, mSelected_Qid, MyAppLication.getUuId());
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("intent_key_for_question_info", myQuestionInfo);
			i.putExtras(mBundle);
			i.setClass(mContext, MyQuestionDispalyActivity.class);
			startActivity(i);
		}
		else
		{
			// 请求网络
			getInfo2Chat();
		}

	}

	// 跳转到历史问题

	private void go2History()
	{
		boolean isMessageIdExist = MySearchImpl.isMessageIdExist(mContext, mSelected_Qid, MyAppLication.getUuId());
		List<MsgExData> msgExDatas = MySearchImpl.getMsgByQid(mContext, Integer.valueOf(mSelected_Qid));
		if (isMessageIdExist && msgExDatas != null && msgExDatas.size() != 0)
		{
			// 直接调用本地数据库的
			MyLog.i(this, "表存在，直调用本地。");
			Intent i = new Intent(mContext, HistoryChatActivity.class);
			MyQuestionInfoBean myQuestionInfo = new MyQuestionInfoBean();
			myQuestionInfo = MySearchImpl.getQuestionImageByQid(mContext, mSelected_Qid, MyAppLication.getUuId());
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("intent_key_for_question_info", myQuestionInfo);
			i.putExtras(mBundle);

			startActivity(i);
		}
		else
		{
			MyLog.i(this, "表不存在，开始请求数据");
			// 请求网络
			getInfo2Chat();
		}
	}

	/**
	 * 根据选中的Qid请求聊天内容
	 */
	private void getInfo2Chat()
	{
		new MyApiIntoQuestionNewAt(mContext)
		{
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("qid", mSelected_Qid);
				return map;
			}

		}.execute("");
	}

	// 负责问题列表刷新的广播接收者
	private class MyShuaxinBroadcast extends BroadcastReceiver
	{
		public void onReceive(Context arg0, Intent arg1)
		{
			getData(0);
		}
	}

	// 负责未读消息刷新的广播接收者
	private class MyUnReadBroadcast extends BroadcastReceiver
	{
		public void onReceive(Context arg0, Intent arg1)
		{
			mQuestionAdapterTT.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (receiveBroadCast == null)
		{
			receiveBroadCast = new MyShuaxinBroadcast();
			IntentFilter intentFilter = new IntentFilter("shuaxinquestionlist");
			intentFilter.setPriority(9);
			mContext.registerReceiver(receiveBroadCast, intentFilter);
		}

		if (newMsgBroadCast == null)
		{
			newMsgBroadCast = new MyUnReadBroadcast();
			IntentFilter intentFilter = new IntentFilter("unreadmessage");
			intentFilter.setPriority(9);
			mContext.registerReceiver(newMsgBroadCast, intentFilter);
		}
		if (mQuestionAdapterTT != null)
		{
			mQuestionAdapterTT.notifyDataSetChanged();
		}
	}

	public void onDestroy()
	{
		super.onDestroy();

		try
		{
			mContext.unregisterReceiver(receiveBroadCast);
			receiveBroadCast = null;

			mContext.unregisterReceiver(newMsgBroadCast);
			newMsgBroadCast = null;
		}
		catch (Exception e)
		{

		}

	}
}
