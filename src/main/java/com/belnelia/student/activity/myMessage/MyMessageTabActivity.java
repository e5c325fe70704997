package com.belnelia.student.activity.myMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.student.R;
import com.belnelia.student.activity.main.MainReceiver;
import com.belnelia.student.activity.myQuestion.MyQuestionActivity;
import com.belnelia.student.activity.myTask.MyTaskActivity;
import com.belnelia.student.activity.otherMessage.OtherMessageActivity;
import com.belnelia.student.activity.systemQuestion.SystemQuestionActivity;
import com.belnelia.student.inculde.ItemMyIncludeMyMessageTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;

/**
 * 我的消息->“四个”tab
 * 
 */
public class MyMessageTabActivity extends MyBaseTabActivity {

	/** 标识 */
	private static TabHost mTabHost = null;

	private Intent mIntentMyQuestion = null;
	private Intent mIntentSystemQuestion = null;
	private Intent mIntentTeacherPingJia = null;
	private Intent mIntentMyTask = null;
	/**
	 * These tags connect the title buttons to the tabs, and the receiver compares them with
	 * getCurrentTabTag().
	 */
	private String mStrMyQuestion = "QuestionTab_MyQuestion";
	private String mStrSystemQuestion = "QuestionTab_SystemQuestion";
	private String mStrTeacherPingJia = "QuestionTab_TeacherPingJia";
	private String mStrMyTask = "QuestionTab_MyTask";
	
	/** 自定义titile */
	private ItemMyIncludeMyMessageTabTitle mItemMyIncludeMyMessageTabTitle = null;
	
	/**
	 * This count comes from MyPreference; only whether it is greater than 0 matters, since the
	 * badge text is set to empty.
	 */
	private int mInt_UnreadTask = 0;
	
	/**短连接 广播*/
	private MainReceiver mReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_messagetab);
		// myFindView runs before myInitData here, so the title callbacks must not use mTabHost
		// until myInitData has assigned it.
		myFindView();
		myInitData();
		myAddTabAll();
		myRegisterReceiver();
	}

	@Override
	protected void myFindView() {
		mItemMyIncludeMyMessageTabTitle = new ItemMyIncludeMyMessageTabTitle(mActivity,R.id.activity_my_messagetab_inculde_title) {

			@Override
			public void myOnClickBack() {
				MyMessageTabActivity.this.finish();
			}
			@Override
			public void myOnClickSelect() {
				
			}
			@Override
			public void myOnClickMyQuestion() {
				mTabHost.setCurrentTabByTag(mStrMyQuestion);
			}
			@Override
			public void myOnClickTeacherPingJia() {
				mTabHost.setCurrentTabByTag(mStrTeacherPingJia);
			}
			@Override
			public void myOnClickMyTask() {
				mTabHost.setCurrentTabByTag(mStrMyTask);
			}
			@Override
			public void myOnClickSystemQuestion() {
				mTabHost.setCurrentTabByTag(mStrSystemQuestion);
			}
		};
		// 隐藏老师评价和右侧按钮
		mItemMyIncludeMyMessageTabTitle.mTvTeacherPingJia.setVisibility(View.GONE);
		mItemMyIncludeMyMessageTabTitle.mBtn_right.setVisibility(View.GONE);
		// 未读消息显示
		getUnReadMessage();
	}
	/**未读消息显示*/
	private void getUnReadMessage() {
		mInt_UnreadTask = MyPreference.getInstance().getUnReadTask();
		if(mInt_UnreadTask > 0){
			mItemMyIncludeMyMessageTabTitle.mTv_UnreadTask.setVisibility(View.VISIBLE);
			mItemMyIncludeMyMessageTabTitle.mTv_UnreadTask.setText("");
		}else{
			mItemMyIncludeMyMessageTabTitle.mTv_UnreadTask.setVisibility(View.GONE);
		}
	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();
		// 我的信息
		mIntentMyQuestion = new Intent(mContext, MyQuestionActivity.class);
		// 系统消息
		mIntentTeacherPingJia = new Intent(mContext, SystemQuestionActivity.class);
		// 我的任务
		mIntentMyTask = new Intent(mContext, MyTaskActivity.class);
		// 其他消息
		mIntentSystemQuestion = new Intent(mContext, OtherMessageActivity.class);
	}

	/**四个tab*/
	private void myAddTabAll() {
		// Tabs are added in this order; the default tab is then chosen by tag, not by position.
		myAddTab(mTabHost, mStrMyQuestion, mIntentMyQuestion);
		myAddTab(mTabHost, mStrTeacherPingJia, mIntentTeacherPingJia);
		myAddTab(mTabHost, mStrMyTask, mIntentMyTask);
		myAddTab(mTabHost, mStrSystemQuestion, mIntentSystemQuestion);
		// 默认显示“我的消息”项
		mTabHost.setCurrentTabByTag(mStrMyQuestion);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean myBoolAction = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 监听手机返回按钮
			// Back always finishes this activity, and every other key is reported as not handled.
			this.finish();
			myBoolAction = true;
			break;
		}
		return myBoolAction;
	}
	
	/**注册广播*/
	private void myRegisterReceiver() {
		// The receiver is released in onDestroy through myDestroy.
		mReceiver = new MainReceiver(mContext, 2015081006, 6) {
			@Override
			public void myTaskOk() {
				MyLog.i(this, "newTask");
				// This compares references with ==, which only matches because the tab was
				// registered with this same String object.
				if(mTabHost.getCurrentTabTag() == mStrMyTask){
					// This depends on MyTaskActivity.activityInstance having been created, which
					// happens once its tab has been shown.
					MyTaskActivity.activityInstance.refresh();
					// 当前页就是我的任务，则将未读消息条数设置为0
					MyPreference.getInstance().setUnReadTask(0);
					mItemMyIncludeMyMessageTabTitle.mTv_UnreadTask.setVisibility(View.GONE);
				}else{
					// 未读消息显示
					getUnReadMessage();
					// 更新子页面UI
					mTabHost.setCurrentTabByTag(mTabHost.getCurrentTabTag());
				}
			}
			@Override
			public void mySystemOk() {
				// 更新子页面UI
				if(mTabHost.getCurrentTabTag() == mStrSystemQuestion){
					OtherMessageActivity.activityInstance.refresh();
				}else{
					// Calling myFindView again builds a new title object and reads the unread
					// count again, so the badge updates.
					myFindView();
				}
			}
			@Override
			public void myMZDPOk() {
				// 更新子页面UI
				if(mTabHost.getCurrentTabTag() == mStrSystemQuestion){
					OtherMessageActivity.activityInstance.refresh();
				}else{
					myFindView();
				}
			}
			@Override
			public void myMsgOk() {
			}
			@Override
			public void myTHFDOk() {
			}
		};
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mReceiver!=null){
			mReceiver.myDestroy();
		}
	}
}
