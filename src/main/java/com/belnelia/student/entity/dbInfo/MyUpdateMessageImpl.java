/*
 * Updates existing rows of the local message store: question details and follow-up content in
 * MESSAGE, and the read and send flags of single chat records in MESSAGEALL. Each method puts the
 * changed columns in a ContentValues, builds the WHERE clause by quoting an id, and opens and
 * closes its own adapter. SQLException is caught and its trace printed.
 */
package com.belnelia.student.entity.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.belnelia.student.entity.db.MyDBAdapter;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.log.MyLog;

/**
 * 数据库更新数据类
 *
 */
public class MyUpdateMessageImpl {

	/**
	 * 
	 * 编辑页面保存问题的基本信息
	 * 
	 * @param context
	 * @param tid
	 * @param tea_icon
	 * @param tea_NickName
	 * @param stu_icon
	 * @param stu_NickName
	 * @param qid
	 */
	public static void updataQuestion(Context context, String tid,
			String tea_icon, String tea_NickName, String stu_icon,
			String stu_NickName, String qid) {
		try {
			ContentValues updateValues = new ContentValues();
			// Fills the row saveQuestion2DB created; the stu_ icon and nickname go in the generic
			// columns tempStr3 and tempStr4, which getQuestionImageByQid reads back.
			updateValues.put("message_MsgUserId", tid);
			updateValues.put("message_HeadPicUrl", tea_icon);
			updateValues.put("message_MsgUserName", tea_NickName);
			updateValues.put("message_tempStr3", stu_icon);
			updateValues.put("message_tempStr4", stu_NickName);

			// 转义单引号，防止拼接的where语句被篡改
			String where = "message_Id" + " = '" + String.valueOf(qid).replace("'", "''") + "'";
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			myDB.update("MESSAGE", updateValues, where);
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void updataQuestionThfd(Context context,
			MyQuestionThfdInfoBean bean, String qid) {
		try {
			ContentValues updateValues = new ContentValues();
			// Writes the follow-up fields that getQuestionThfdByQid reads back from the same
			// generic columns.
			updateValues.put("message_tempLong1", bean.lsendTime);
			updateValues.put("message_tempStr5", bean.strContent);
			updateValues.put("message_tempStr6", bean.strPhoto);
			updateValues.put("message_tempStr7", bean.strAudio);
			// Quotes are doubled as in updataQuestion, so qid "7'1" gives message_Id = '7''1';
			// String.valueOf turns a null qid into the text "null".
			String where = "message_Id" + " = '" + String.valueOf(qid).replace("'", "''") + "'";
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			myDB.update("MESSAGE", updateValues, where);
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新本地数据库，已经听过语音
	 * 
	 * @param context
	 * @param isRead
	 * @param messageId
	 */
	public static void updateIsListened(Context context, int isRead,
			String messageId) {
		String messageTrue = messageId;
		// Stripped as in MySearchImpl, so "abc_123" updates record_Id '123'; a messageId with no
		// underscore is used whole.
		if (messageId.contains("_")) {
			messageTrue = messageId.substring(
					messageId.indexOf("_") + "_".length(), messageId.length());
		}
		MyLog.i(context, messageTrue);
		try {
			ContentValues updateValues = new ContentValues();
			updateValues.put("record_IsRead", isRead);
			// The stripped id is matched against every record, not only the current user's, so all
			// rows with that id get the flag.
			String where = "record_Id" + " = '" + messageTrue.replace("'", "''") + "'";
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			myDB.update("MESSAGEALL", updateValues, where);
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新发送状态
	 * 
	 * @param context
	 * @param messageId
	 */
	public static void updateIsSend(Context context, int isSend,
			String messageId) {
		String messageTrue = messageId;
		if (messageId.contains("_")) {
			messageTrue = messageId.substring(
					messageId.indexOf("_") + "_".length(), messageId.length());
		}
		try {
			ContentValues updateValues = new ContentValues();
			// Sets the send flag on the same id form that updateIsListened uses for the read flag.
			updateValues.put("record_IsSend", isSend);
			String where = "record_Id" + " = '" + messageTrue.replace("'", "''") + "'";
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			myDB.update("MESSAGEALL", updateValues, where);
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
