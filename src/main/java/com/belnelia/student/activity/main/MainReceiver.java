/*
 * Registers five broadcast receivers on the given context as soon as it is constructed, all with
 * the same priority. Each broadcast is logged with the page tag and then turned into a call of the
 * matching abstract method. Subclasses can therefore get callbacks as soon as the constructor has
 * run. They must call myDestroy before the context goes away, so that the receivers are
 * unregistered.
 */
package com.belnelia.student.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.belnelia.student.broadcast.NewMZDPBroadcastReceiver;
import com.belnelia.student.broadcast.NewMessageBroadcastReceiver;
import com.belnelia.student.broadcast.NewSystemMessageBroadcastReceiver;
import com.belnelia.student.broadcast.NewTHFDBroadcastReceiver;
import com.belnelia.student.broadcast.NewTaskBroadcastReceiver;
import com.belnelia.utils.log.MyLog;

/**
 * 页面的广播：新任务、系统消息、每周点评、新消息、题后辅导（HandleCMDAction 发出的广播和环信新消息广播），
 * 收到后调用对应的方法；页面销毁时调用 myDestroy 注销
 */
public abstract class MainReceiver {

	/**
	 * Registration and unregistration both go through this context, so it has to be the same one
	 * throughout.
	 */
	private Context mContext = null;
	/** 注册广播的页面标识（日志用） */
	private int mIntTag = 0;
	/** 广播优先级 */
	private int mIntPriority = 0;

	private NewTaskBroadcastReceiver mTaskReceiver = null;
	private NewSystemMessageBroadcastReceiver mSystemReceiver = null;
	private NewMZDPBroadcastReceiver mMZDPReceiver = null;
	private NewMessageBroadcastReceiver mMsgReceiver = null;
	private NewTHFDBroadcastReceiver mTHFDReceiver = null;

	/**
	 * @param context 注册广播的上下文
	 * @param tag 页面标识
	 * @param priority 广播优先级
	 */
	public MainReceiver(Context context, int tag, int priority) {
		mContext = context;
		mIntTag = tag;
		mIntPriority = priority;
		myRegister();
	}

	private void myRegister() {
		// 新任务
		mTaskReceiver = new NewTaskBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(mContext, mIntTag + "：newTask");
				myTaskOk();
			}
		};
		myRegister(mTaskReceiver, "newTask");
		// 系统消息
		mSystemReceiver = new NewSystemMessageBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(mContext, mIntTag + "：newSystemMessage");
				mySystemOk();
			}
		};
		myRegister(mSystemReceiver, "newSystemMessage");
		// 每周点评
		mMZDPReceiver = new NewMZDPBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(mContext, mIntTag + "：newMZDP");
				myMZDPOk();
			}
		};
		myRegister(mMZDPReceiver, "newMZDP");
		// 环信新消息
		mMsgReceiver = new NewMessageBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(mContext, mIntTag + "：newMessage");
				myMsgOk();
			}
		};
		// Unlike the others, this action comes from the chat SDK rather than from a fixed string.
		myRegister(mMsgReceiver, EMChatManager.getInstance().getNewMessageBroadcastAction());
		// 题后辅导
		mTHFDReceiver = new NewTHFDBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(mContext, mIntTag + "：newTHFD");
				myTHFDOk();
			}
		};
		myRegister(mTHFDReceiver, "newTHFD");
	}

	private void myRegister(BroadcastReceiver receiver, String action) {
		IntentFilter intentFilter = new IntentFilter(action);
		// For ordered broadcasts a higher priority receives the intent earlier; every receiver of
		// this instance uses the same value.
		intentFilter.setPriority(mIntPriority);
		mContext.registerReceiver(receiver, intentFilter);
	}

	/** 注销全部广播 */
	public void myDestroy() {
		// The null checks, together with clearing the fields below, make a second call a no-op
		// instead of unregistering twice.
		BroadcastReceiver[] receivers = { mTaskReceiver, mSystemReceiver, mMZDPReceiver, mMsgReceiver, mTHFDReceiver };
		for (BroadcastReceiver receiver : receivers) {
			if (receiver != null) {
				mContext.unregisterReceiver(receiver);
			}
		}
		mTaskReceiver = null;
		mSystemReceiver = null;
		mMZDPReceiver = null;
		mMsgReceiver = null;
		mTHFDReceiver = null;
	}

	/** 新任务 */
	public abstract void myTaskOk();

	/** 新系统消息 */
	public abstract void mySystemOk();

	/** 新每周点评 */
	public abstract void myMZDPOk();

	/** 环信新消息 */
	public abstract void myMsgOk();

	/** 新题后辅导 */
	public abstract void myTHFDOk();
}
