/*
 * Registers three chat-SDK broadcast receivers on the given context for one chat screen: new
 * messages, delivery acks and command messages. The constructor registers all three at once, and
 * onDestroy must be called to unregister them. New messages refresh the adapter and scroll the
 * list to its end, and delivery acks mark the matching message delivered. Command messages for the
 * open question show a toast, store a preference value and finish the activity, and every command
 * message is then passed to HandleCMDAction.
 */
package com.belnelia.student.activity.mychat;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.ListView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.belnelia.student.broadcast.CMDMessageBroadcastReceiver;
import com.belnelia.student.broadcast.DeliveryAckMessageBroadcastReceiver;
import com.belnelia.student.broadcast.NewMessageBroadcastReceiver;
import com.belnelia.utils.CMDActionValues;
import com.belnelia.utils.HandleCMDAction;
import com.belnelia.utils.broadcast.MyBaseBroadcastReceiver;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.toast.MyToast;

public class ChatBoardcast extends MyBaseBroadcastReceiver {

	private MessageAdapter mAdapter = null;
	private Context mContext = null;
	public Activity mActivity = null;
	private ListView mListView = null;

	private NewMessageBroadcastReceiver msgReceiver;
	public DeliveryAckMessageBroadcastReceiver deliveryAckMessageReceiver;
	private CMDMessageBroadcastReceiver cmdMessageBroadcastReceiver = null;

	/**
	 * mContext must be an Activity, since it is cast to one for finishing the screen; any other
	 * context throws ClassCastException here.
	 */
	public ChatBoardcast(Context mContext, MessageAdapter mAdapter,
			ListView mListView) {
		this.mContext = mContext;
		this.mAdapter = mAdapter;
		this.mActivity = (Activity) mContext;
		this.mListView = mListView;

		initBoardcast();
	}

	private void initBoardcast() {
		myRegisterChatReceiver();
		myRegisterDeliveryAckReceiver();
		myRegisterCMDReceiver();
	}

	private void myRegisterChatReceiver() {
		msgReceiver = new NewMessageBroadcastReceiver() {
			@Override
			public void sendOK() {
				MyLog.d(mContext, "CHAT新消息");
				mAdapter.refresh();
				// getCount() - 1 is the last row, so with 10 rows position 9, the newest message,
				// is selected.
				mListView.setSelection(mListView.getCount() - 1);
			}
		};
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		// Priority 6 sets where these receivers run among other receivers of the same action when
		// the broadcast is ordered.
		intentFilter.setPriority(6);
		mContext.registerReceiver(msgReceiver, intentFilter);
	}

	private void myRegisterDeliveryAckReceiver() {
		deliveryAckMessageReceiver = new DeliveryAckMessageBroadcastReceiver() {
			@Override
			public void sendOK(String mId, String formid) {
				// The conversation is looked up by the sender id; if the conversation or the
				// message is missing, nothing is marked, but the adapter is still notified.
				EMConversation conversation = EMChatManager.getInstance()
						.getConversation(formid);
				if (conversation != null) {
					// 把message设为已送达
					EMMessage msg = conversation.getMessage(mId);

					if (msg != null) {

						msg.isDelivered = true;
					}
				}

				mAdapter.notifyDataSetChanged();

			}
		};
		IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(EMChatManager
				.getInstance().getDeliveryAckMessageBroadcastAction());
		deliveryAckMessageIntentFilter.setPriority(6);
		mContext.registerReceiver(deliveryAckMessageReceiver,
				deliveryAckMessageIntentFilter);
	}

	private void myRegisterCMDReceiver() {
		// The null check keeps a repeated call from registering a second command receiver; only
		// onDestroy clears the field.
		if (cmdMessageBroadcastReceiver == null) {
			cmdMessageBroadcastReceiver = new CMDMessageBroadcastReceiver() {

				@Override
				public void sendOK(EMMessage message) {
					CmdMessageBody cmdMsgBody = (CmdMessageBody) message
							.getBody();
					String action = cmdMsgBody.action;// 获取反向定义的action

					String attr_qid = null;
					String attr_tid = null;

					// If reading qid throws, the tid read is skipped as well; the exception is
					// printed and any attribute not read stays null.
					try {
						if (message.getStringAttribute("qid") != null) {
							attr_qid = message.getStringAttribute("qid");
						}

						if (message.getStringAttribute("tid") != null) {
							attr_tid = message.getStringAttribute("tid");
						}

					} catch (EaseMobException e1) {
						e1.printStackTrace();
					}

					if (attr_qid != null) {
						// Only commands for the question currently open in ChatActivity, compared
						// through its static mQid, close this screen; mQid must not be null when a
						// qid arrives.
						if (ChatActivity.mQid.equals(attr_qid)) {

							// An action equal to the upload value clears the conversation named by
							// tid before finishing; an action ending with the repeat value only
							// finishes. Both branches then call setQuestionSX(1L).
							if (action
									.equals(CMDActionValues.ACTION_UPLOAD)) {
								MyToast.showToast("提问一小时时限已到，下次继续加油哦！");
								EMChatManager.getInstance().clearConversation(
										String.valueOf(attr_tid));
								mActivity.finish();
								MyPreference.getInstance().setQuestionSX(1L);
							} else if (action
									.endsWith(CMDActionValues.ACTION_REPEAT)) {
								MyToast.showToast("时间超过15分钟未回应，抢题无效！");
								mActivity.finish();
								MyPreference.getInstance().setQuestionSX(1L);
							}
						}
					}

					// Runs for every command message, whether or not it matched the open question,
					// using this receiver's context.
					try {
						HandleCMDAction.handleCMDAction(
								ChatBoardcast.this.mContext, message);
					} catch (EaseMobException e) {
						e.printStackTrace();
					}

				}
			};
			IntentFilter intentFilter = new IntentFilter(EMChatManager
					.getInstance().getCmdMessageBroadcastAction());
			intentFilter.setPriority(6);
			mContext.registerReceiver(cmdMessageBroadcastReceiver,
					intentFilter);
		}
		// Called on every pass, after the receivers are registered, even when the command receiver
		// already existed.
		EMChat.getInstance().setAppInited();
	}

	/**
	 * Each receiver is unregistered and its field nulled, so a second call does nothing. An
	 * exception from one unregister call is swallowed and skips the receivers after it.
	 */
	public void onDestroy() {
		try {
			if (msgReceiver != null) {
				mContext.unregisterReceiver(msgReceiver);
				msgReceiver = null;
			}

			if (deliveryAckMessageReceiver != null) {
				mContext.unregisterReceiver(deliveryAckMessageReceiver);
				deliveryAckMessageReceiver = null;
			}

			if (cmdMessageBroadcastReceiver != null) {
				mContext.unregisterReceiver(cmdMessageBroadcastReceiver);
				cmdMessageBroadcastReceiver = null;
			}

		} catch (Exception e) {
		}

	}

}
