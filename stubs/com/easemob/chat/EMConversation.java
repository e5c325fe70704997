// Stand-in for Easemob chat SDK: the in-memory conversation with one peer: its messages and unread count.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private final List<EMMessage> mMessages = new ArrayList<EMMessage>();
	private int mUnreadMsgCount = 0;

	EMConversation() {
	}

	synchronized void addMessage(EMMessage message, boolean unread) {
		mMessages.add(message);
		if (unread) {
			mUnreadMsgCount++;
		}
	}

	synchronized List<EMMessage> getMessages() {
		return new ArrayList<EMMessage>(mMessages);
	}

	public synchronized int getUnreadMsgCount() {
		return mUnreadMsgCount;
	}

	public synchronized void resetUnreadMsgCount() {
		mUnreadMsgCount = 0;
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage message : mMessages) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}
}
