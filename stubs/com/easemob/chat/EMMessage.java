// Stand-in for Easemob chat SDK: a chat message: type, body, sender, recipient, attributes, id and time.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

	public enum Type {
		TXT, CMD
	}

	public boolean isDelivered = false;

	Type mType;
	MessageBody mBody = null;
	String mFrom = null;
	String mTo = null;
	private final String mMsgId = UUID.randomUUID().toString();
	private final long mMsgTime = System.currentTimeMillis();
	private final Map<String, Object> mAttributes = new HashMap<String, Object>();

	private EMMessage(Type type) {
		mType = type;
	}

	/** 本机用户发出的消息 */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.mFrom = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** 本机用户收到的消息 */
	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.mTo = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	public Type getType() {
		return mType;
	}

	public void addBody(MessageBody body) {
		mBody = body;
	}

	public MessageBody getBody() {
		return mBody;
	}

	public String getFrom() {
		return mFrom;
	}

	/** 发送方（测试扮演对方时用） */
	public void setFrom(String from) {
		mFrom = from;
	}

	/** 接收方 */
	public void setReceipt(String to) {
		mTo = to;
	}

	public String getMsgId() {
		return mMsgId;
	}

	public long getMsgTime() {
		return mMsgTime;
	}

	public void setAttribute(String key, int value) {
		mAttributes.put(key, value);
	}

	public void setAttribute(String key, String value) {
		mAttributes.put(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		Object value = mAttributes.get(key);
		if (value == null) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return value.toString();
	}

	public String getStringAttribute(String key, String defaultValue) throws EaseMobException {
		Object value = mAttributes.get(key);
		return value == null ? defaultValue : value.toString();
	}

	// 进程内传递：只写消息id，读出时从聊天管理器取回同一条消息
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the id goes into the parcel, so createFromParcel gives back the instance held by
		// EMChatManager, or null once a new login, logout or clearConversation has dropped it; the
		// real SDK message parcels its own fields.
		dest.writeString(mMsgId);
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel source) {
			return EMChatManager.getInstance().getMessage(source.readString());
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
