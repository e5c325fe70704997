/*
 * Builds ContentValues rows for the local message store and inserts them, with one adapter open
 * and close per call. Questions go to the MESSAGE table and chat messages to MESSAGEALL. Every row
 * is tagged with the current user's id from MyAppLication, which the lookups in MySearchImpl can
 * filter on.
 */
package com.belnelia.student.entity.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.db.MyDBAdapter;
import com.belnelia.student.javabean.chat.ChatMsgJavaBean;

/**
 * 用于在写入数据库时，封装成相应的数据库对象类
 *
 */
public class MySaveChatMessageImpl {

	public static void saveQuestion2DB(Context context, int qId,
			String content, String photo, String audio, long sendTime) {
		// Column names must match those MySearchImpl reads: photo and audio go in the generic
		// columns tempStr1 and tempStr2 and come back as strPhoto and strAudio.
		ContentValues values = new ContentValues();
		values.put("message_userSelfId", MyAppLication.getUuId());
		values.put("message_Id", qId);
		// 临时数据
		values.put("message_tempStr1", photo);
		values.put("message_tempStr2", audio);
		// 问题数据
		values.put("message_Text", content);
		values.put("message_TimesTamp", sendTime);
		MyDBAdapter myDB = new MyDBAdapter(context);
		myDB.open();
		myDB.insert("MESSAGE", values);
		myDB.close();
	}

	public static void save2DBChatMsg(Context context, String toChatUsername,
			String qid, int isReceive, int type, String txt, String url,
			long sendTime, String messageId, int duration) {
		ContentValues values = new ContentValues();
		values.put("record_userSelfId", MyAppLication.getUuId());
		values.put("record_MsgUserId", toChatUsername);
		// The question id goes in record_tempLong1 and the duration in record_tempLong2;
		// getMsgByQid selects on the first and reads the second back as the duration.
		values.put("record_tempLong1", qid);
		values.put("record_IsReceive", isReceive);
		values.put("record_Type", type);
		values.put("record_Text", txt);
		values.put("record_LocalUri", url);
		values.put("record_TimesTamp", sendTime);
		values.put("record_tempLong2", duration);
		values.put("record_Id", messageId);
		MyDBAdapter myDB = new MyDBAdapter(context);
		myDB.open();
		myDB.insert("MESSAGEALL", values);
		myDB.close();
	}

	/**
	 * 将消息存入到本地数据库
	 * 
	 * @param context
	 * @param chatMsg
	 * @param isReceive
	 */
	public static void save2DBChatMsgByBean(Context context,
			ChatMsgJavaBean chatMsg, int isReceive) {
		try {
			ContentValues values = new ContentValues();
			values.put("record_userSelfId", MyAppLication.getUuId());// 当前用户id
			values.put("record_MsgUserId", chatMsg.meUuid);// 我的Id
			values.put("record_Id", chatMsg.id);// 消息id
			values.put("record_tempLong1", chatMsg.qid);// 问题id
			values.put("record_IsReceive", isReceive);// 是否接收

			values.put("record_Type", chatMsg.type);// 消息类型
			values.put("record_TimesTamp", chatMsg.time);// 时间戳

			// Text, image and voice are each written only when their content or URL is non-null
			// and non-empty, so absent parts leave their columns unset.
			if (chatMsg.text != null && chatMsg.text.content != null && !chatMsg.text.content.equals("")) {
				values.put("record_Text", chatMsg.text.content);// 文字内容
			}
			if (chatMsg.image != null && chatMsg.image.imageUrl != null && !chatMsg.image.imageUrl.equals("")) {
				values.put("record_LocalUri", chatMsg.image.imageUrl);// 图片内容
				values.put("record_ImageHeight", chatMsg.image.imageHeight);// 图片高度
				values.put("record_ImageWidth", chatMsg.image.imageWidth);// 图片宽度
			}
			// Runs after the image branch and writes the same record_LocalUri key, so when a
			// message carries both, the voice URL replaces the image URL.
			if (chatMsg.voice != null && chatMsg.voice.voiceUrl != null && !chatMsg.voice.voiceUrl.equals("")) {
				values.put("record_LocalUri", chatMsg.voice.voiceUrl);// 语音内容
				values.put("record_tempLong2", chatMsg.voice.voiceLength);// 语音时长
			}

			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			myDB.insert("MESSAGEALL", values);
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
