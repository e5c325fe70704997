/*
 * Holds one stored chat message as public m-prefixed fields, with getter and setter pairs that
 * read and write those same fields without checks. The type code decides which field matters:
 * content for text, the URL field for voice or image. Duration holds the voice length.
 */
package com.belnelia.student.javabean.domain;

public class MsgExData {
	public int mId;
	public String mTeacherId;
	public int mMessageId;
	public int mIsReceive;
	public int mType;// 消息类型，1：文本2：语音3：图片
	public String mContent;// 文本内容
	public String mMyUrl;// 语音/图片 路径
	/**
	 * This is a boxed Long, so it can be null; unboxing it into a long while it is unset throws a
	 * NullPointerException.
	 */
	public Long mSendTime;// 消息时间，时间戳
	public int mDuration;// 声音长度
	public String mMsgId;//UUID 消息ID
	public int getId() {
		return mId;
	}
	public void setId(int mId) {
		this.mId = mId;
	}
	public String getTeacherId() {
		return mTeacherId;
	}
	public void setTeacherId(String mTeacherId) {
		this.mTeacherId = mTeacherId;
	}
	public int getMessageId() {
		return mMessageId;
	}
	public void setMessageId(int mMessageId) {
		this.mMessageId = mMessageId;
	}
	public int getIsReceive() {
		return mIsReceive;
	}
	public void setIsReceive(int mIsReceive) {
		this.mIsReceive = mIsReceive;
	}
	public int getType() {
		return mType;
	}
	public void setType(int mType) {
		this.mType = mType;
	}
	public String getContent() {
		return mContent;
	}
	public void setContent(String mContent) {
		this.mContent = mContent;
	}
	
	public String getMyUrl() {
		return mMyUrl;
	}
	public void setMyUrl(String mMyUrl) {
		this.mMyUrl = mMyUrl;
	}
	public Long getSendTime() {
		return mSendTime;
	}
	public void setSendTime(Long mSendTime) {
		this.mSendTime = mSendTime;
	}
	public int getDuration() {
		return mDuration;
	}
	public void setDuration(int mIsRead) {
		this.mDuration = mIsRead;
	}
	/**
	 * Unlike the other pairs, these accessor names keep the m prefix.
	 */
	public String getmMsgId() {
		return mMsgId;
	}
	public void setmMsgId(String mMsgId) {
		this.mMsgId = mMsgId;
	}
	
	
	
}
