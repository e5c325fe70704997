// Stand-in for Easemob chat SDK: in-process chat: login, conversations and messages in memory, delivery by broadcast.
package com.easemob.chat;

import android.content.Intent;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

	private static EMChatManager instance = new EMChatManager();

	private final EMChatOptions mChatOptions = new EMChatOptions();
	/** 本机登录的用户 */
	private String mCurrentUser = null;
	/** 会话：对方用户名 -> 会话 */
	private final Map<String, EMConversation> mConversations = new HashMap<String, EMConversation>();
	/** 所有消息：消息id -> 消息 */
	private final Map<String, EMMessage> mMessages = new HashMap<String, EMMessage>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public String getNewMessageBroadcastAction() {
		return "com.easemob.chat.NEW_MESSAGE";
	}

	public String getDeliveryAckMessageBroadcastAction() {
		return "com.easemob.chat.DELIVERY_ACK";
	}

	public String getCmdMessageBroadcastAction() {
		return "com.easemob.chat.CMD_MESSAGE";
	}

	public EMChatOptions getChatOptions() {
		return mChatOptions;
	}

	/**
	 * The password is ignored and any non-empty user name succeeds at once; the real SDK checks
	 * the account with its server.
	 */
	public void login(String user, String password, EMCallBack callback) {
		if (user == null || user.length() == 0) {
			callback.onError(-1, "用户名为空");
			return;
		}
		synchronized (this) {
			// 换了用户，上一个用户的会话不再属于本机
			if (!user.equals(mCurrentUser)) {
				mConversations.clear();
				mMessages.clear();
			}
			mCurrentUser = user;
		}
		callback.onSuccess();
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			mCurrentUser = null;
			mConversations.clear();
			mMessages.clear();
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	synchronized String getCurrentUser() {
		return mCurrentUser;
	}

	/** 与某用户的会话，没有则新建 */
	public synchronized EMConversation getConversation(String userName) {
		EMConversation conversation = mConversations.get(userName);
		if (conversation == null) {
			conversation = new EMConversation();
			mConversations.put(userName, conversation);
		}
		return conversation;
	}

	public synchronized void clearConversation(String userName) {
		EMConversation conversation = mConversations.remove(userName);
		if (conversation != null) {
			for (EMMessage message : conversation.getMessages()) {
				mMessages.remove(message.getMsgId());
			}
		}
	}

	public synchronized EMMessage getMessage(String msgId) {
		return mMessages.get(msgId);
	}

	/**
	 * 发送消息：存入与接收方的会话；接收方是本机登录用户时即投递给本机（存入与发送方的会话、未读数加一、发广播）
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		// Only a message to the user logged in here is delivered, and onSuccess runs before this
		// method returns; the real SDK sends through its server.
		Intent intent = null;
		synchronized (this) {
			if (message.mFrom == null) {
				message.mFrom = mCurrentUser;
			}
			if (message.mFrom == null || message.mTo == null) {
				callback.onError(-1, "未登录或没有接收方");
				return;
			}
			mMessages.put(message.getMsgId(), message);
			if (message.mTo.equals(mCurrentUser)) {
				intent = deliver(message);
			} else if (message.mType != EMMessage.Type.CMD) {
				getConversation(message.mTo).addMessage(message, false);
			}
		}
		callback.onSuccess();
		if (intent != null) {
			EMChat.getInstance().sendBroadcast(intent);
		}
	}

	private Intent deliver(EMMessage message) {
		Intent intent;
		if (message.mType == EMMessage.Type.CMD) {
			// 透传消息不进会话
			intent = new Intent(getCmdMessageBroadcastAction());
			intent.putExtra("message", message);
		} else {
			getConversation(message.mFrom).addMessage(message, true);
			intent = new Intent(getNewMessageBroadcastAction());
		}
		intent.putExtra("msgid", message.getMsgId());
		intent.putExtra("from", message.mFrom);
		return intent;
	}
}
