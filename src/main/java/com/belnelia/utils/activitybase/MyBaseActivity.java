/*
 * Base activity whose lifecycle methods do shared setup for every subclass. On create it hides the
 * title bar, records the page name, gathers phone info, registers with AppActivitysManager and
 * registers a new-message receiver. On resume and pause it reports the page name to MyUmeng. On
 * destroy it unregisters the receiver and removes itself from the manager. The empty my* hooks and
 * onClick are left for subclasses to fill in.
 */
package com.belnelia.utils.activitybase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.easemob.chat.EMChatManager;
import com.belnelia.student.activity.myQuestion.MyQuestionActivity;
import com.belnelia.student.application.AppActivitysManager;
import com.belnelia.student.broadcast.NewMessageBroadcastReceiver;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.umeng.MyUmeng;

/**
 * 自定义 activity 基类,初始处理
 * 
 */
public class MyBaseActivity extends Activity implements OnClickListener {
	/** 类名 */
	public String TAG = "MyBaseActivity";
	/** 页面tag */
	public String PAGETAG = "";
	/** 上下文 */
	public Context mContext = null;
	/** 对象实体 */
	public Activity mActivity = null;
	/** 广播 */
	public NewMessageBroadcastReceiver msgReceiver = null;

	/**
	 * 动态注册新消息广播<br>
	 */
	private void myRegisterReceiver() {
		// The null check stops the same instance from registering its receiver a second time.
		if (msgReceiver == null) {
			msgReceiver = new NewMessageBroadcastReceiver() {
				@Override
				public void sendOK() {
					MyLog.d(this, "接收消息完毕");
					// 当前页面是我的问题页时,通知其刷新未读消息
					if (AppActivitysManager.getAppManager().currentActivity() == MyQuestionActivity.activityInstance) {
						Intent i = new Intent();
						i.setAction("unreadmessage");
						AppActivitysManager.getAppManager().currentActivity()
								.sendBroadcast(i);

					}
				}
			};

			IntentFilter intentFilter = new IntentFilter(EMChatManager
					.getInstance().getNewMessageBroadcastAction());
			// Priority 3 places this receiver among other ordered receivers for the Easemob
			// new-message action.
			intentFilter.setPriority(3);
			registerReceiver(msgReceiver, intentFilter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去标题
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any setContentView, so subclasses have to set
		// their layout only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PAGETAG = MyString.getActivtyName(this);
		mContext = this;
		mActivity = this;
		MyPhoneInfo.getMyPhoneInfo(mContext, mActivity);
		AppActivitysManager.getAppManager().addActivity(this);

		myRegisterReceiver();
	}

	protected void onResume() {
		super.onResume();
		MyUmeng.onResume(this, PAGETAG);
	};

	protected void onPause() {
		super.onPause();
		MyUmeng.onPause(this, PAGETAG);
	}

	/**
	 * 找控件
	 */
	protected void myFindView() {
	};

	/**
	 * 初始化数据
	 */
	protected void myInitData() {
	}

	/**
	 * 设置数据
	 */
	protected void mySetView() {
	};

	/**
	 * 给控件设置事件
	 */
	protected void myOnClick() {
	};

	@Override
	public void onClick(View v) {
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Exceptions from unregistering are swallowed so that removal from AppActivitysManager
		// below still runs. Clearing the field allows a later registration.
		try {
			if (msgReceiver != null) {
				unregisterReceiver(msgReceiver);
				msgReceiver = null;
			}
		} catch (Exception e) {
		}
		AppActivitysManager.getAppManager().finishActivity(this);
	}
}
