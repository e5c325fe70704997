/*
 * Looks up locally stored questions and chat records. Each method opens its own adapter, runs one
 * parameterised query, maps columns onto beans, then closes the cursor and the adapter. Chat
 * records come from MESSAGEALL, keyed by question id in record_tempLong1 or by message id in
 * record_Id. Questions come from MESSAGE, keyed by message_Id and owner. On SQLException each
 * method prints the trace and returns its default: an empty list, false, or a bean holding
 * whatever fields were set.
 */
package com.belnelia.student.entity.dbInfo;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.belnelia.student.entity.db.MyDBAdapter;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库查找工具
 *
 */
public class MySearchImpl {
	/**
	 * This query and the next have the same SQL text, so both question lookups match the same
	 * rows.
	 */
	public static final String SQLITE_SELECT_QUESTION_BY_QID = "select * from MESSAGE where message_Id = ? and message_userSelfId = ?";
	public static final String SQLITE_SELECT_QUESTION_IMG_BY_QID = "select * from MESSAGE where message_Id = ? and message_userSelfId = ?";
	/**
	 * Not limited to the current user; rows come back oldest first by timestamp.
	 */
	public static final String SQLITE_SELECT_ALLRECORDS_BY_QID = "select * from MESSAGEALL where record_tempLong1 = ? order by record_TimesTamp asc";
	public static final String SQLITE_SELECT_CHAT_BY_MESSAGEID = "select * from MESSAGEALL where record_Id = ? and record_userSelfId = ?";
	public static final String SQLITE_SELECT_IS_READ_BY_MESSAGEID = "select record_IsRead from MESSAGEALL where record_Id = ? ";

	/**
	 * 根据问题ID，查找会话
	 * 
	 * @param context
	 * @param qid
	 * @return
	 */
	public static List<MsgExData> getMsgByQid(Context context, int qid) {
		// Stays empty when nothing matches or the query fails.
		List<MsgExData> rlt = new ArrayList<MsgExData>();
		try {
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			String[] searchKey = new String[] { String.valueOf(qid) };
			Cursor cursor = myDB.search(SQLITE_SELECT_ALLRECORDS_BY_QID,
					searchKey);
			while (cursor.moveToNext()) {
				MsgExData bean = new MsgExData();
				bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				bean.setTeacherId(cursor.getString(cursor
						.getColumnIndex("record_MsgUserId")));
				// Each bean gets the queried qid as its message id, while the record's own id goes
				// into mMsgId below.
				bean.setMessageId(qid);
				bean.setType(cursor.getInt(cursor.getColumnIndex("record_Type")));
				bean.setIsReceive(cursor.getInt(cursor
						.getColumnIndex("record_IsReceive")));
				bean.setContent(cursor.getString(cursor
						.getColumnIndex("record_Text")));
				bean.setMyUrl(cursor.getString(cursor
						.getColumnIndex("record_LocalUri")));
				bean.setSendTime(cursor.getLong(cursor
						.getColumnIndex("record_TimesTamp")));
				bean.setDuration(cursor.getInt(cursor
						.getColumnIndex("record_tempLong2")));
				bean.setmMsgId(cursor.getString(cursor
						.getColumnIndex("record_Id")));
				rlt.add(bean);
			}
			cursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rlt;
	}

	/**
	 * 根据messageId查找聊天记录
	 * 
	 * @param context
	 * @param messageId
	 * @return
	 */
	public static boolean isChatMessageIdExist(Context context,
			String messageId, String userSelfId) {
		// Only the part after the first underscore is matched: "abc_123" becomes "123", "a_b_c"
		// becomes "b_c", and an id without an underscore is used as is.
		String messageTrue = messageId;
		if (messageId.contains("_")) {
			messageTrue = messageId.substring(
					messageId.indexOf("_") + "_".length(), messageId.length());
		}
		try {
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			String[] searchKey = new String[] { messageTrue, userSelfId };
			Cursor cursor = myDB.search(SQLITE_SELECT_CHAT_BY_MESSAGEID,
					searchKey);
			// One matching row is enough to show the record exists, so the first move decides the
			// result.
			if (cursor.moveToFirst()) {
				cursor.close();
				myDB.close();
				return true;
			}
			cursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据messageId查找听取状态
	 * 
	 * @param context
	 * @param messageId
	 * @return
	 */
	public static boolean getMsgIsRead(Context context, String messageId) {
		boolean isRead = false;
		try {
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			String messageTrue = messageId;
			if (messageId.contains("_")) {
				messageTrue = messageId.substring(
						messageId.indexOf("_") + "_".length(),
						messageId.length());
			}
			String[] searchKey = new String[] { messageTrue };
			Cursor cursor = myDB.search(SQLITE_SELECT_IS_READ_BY_MESSAGEID,
					searchKey);
			// Reads only the first matching row; any non-zero record_IsRead counts as read, and no
			// row leaves the result false.
			if (cursor.moveToNext()) {
				int temp = cursor.getInt(cursor
						.getColumnIndex("record_IsRead"));
				if (temp != 0) {
					isRead = true;
				} else {
					isRead = false;
				}
			}
			cursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isRead;
	}

	/**
	 * 根据messageId，查找问题
	 * 
	 * @param context
	 * @param messageId
	 * @return
	 */
	public static boolean isMessageIdExist(Context context, String messageId,
			String userSelfId) {
		try {
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			// Unlike the chat lookup, the message id is used exactly as given, with no prefix
			// stripped.
			String[] searchKey = new String[] { messageId, userSelfId };
			Cursor cursor = myDB.search(SQLITE_SELECT_QUESTION_BY_QID,
					searchKey);
			if (cursor.moveToFirst()) {
				cursor.close();
				myDB.close();
				return true;
			}
			cursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据qid，查找问题
	 * 
	 * @param context
	 * @param qid
	 * @return
	 */
	public static MyQuestionInfoBean getQuestionImageByQid(Context context,
			String qid, String myselfId) {
		// Created before the query, so a bean is returned even when no row matches, with its
		// fields left unset.
		MyQuestionInfoBean bean = new MyQuestionInfoBean();
		try {
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			String[] searchKey = new String[] { qid, myselfId };
			Cursor cursor = myDB.search(SQLITE_SELECT_QUESTION_IMG_BY_QID,
					searchKey);
			// If several rows match, each one overwrites the fields, so the last row's values are
			// kept.
			while (cursor.moveToNext()) {
				bean.qid = cursor.getString(cursor
						.getColumnIndex("message_Id"));
				if (cursor.getString(cursor
						.getColumnIndex("message_MsgUserId")) != null) {
					// The counterpart id is stored as text and parsed as an int after trimming, so
					// " 42 " gives 42; a null column leaves tid unchanged.
					bean.tid = Integer.valueOf(cursor.getString(
							cursor.getColumnIndex("message_MsgUserId")).trim())
							.intValue();
				}
				bean.strTeaIcon = cursor.getString(cursor
						.getColumnIndex("message_HeadPicUrl"));
				bean.strTeaNickName = cursor.getString(cursor
						.getColumnIndex("message_MsgUserName"));
				bean.strStuIcon = cursor.getString(cursor
						.getColumnIndex("message_tempStr3"));
				bean.strStuNickName = cursor.getString(cursor
						.getColumnIndex("message_tempStr4"));
				bean.strContent = cursor.getString(cursor
						.getColumnIndex("message_Text"));
				bean.strPhoto = cursor.getString(cursor
						.getColumnIndex("message_tempStr1"));
				bean.strAudio = cursor.getString(cursor
						.getColumnIndex("message_tempStr2"));
				bean.lsendTime = cursor.getLong(cursor
						.getColumnIndex("message_TimesTamp"));
			}
			cursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bean == null ? null : bean;
	}

	/**
	 * 根据qid，查找问题
	 * 
	 * @param context
	 * @param qid
	 * @return
	 */
	public static MyQuestionThfdInfoBean getQuestionThfdByQid(Context context,
			String qid, String myselfId) {
		MyQuestionThfdInfoBean bean = new MyQuestionThfdInfoBean();
		try {
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			String[] searchKey = new String[] { qid, myselfId };
			Cursor cursor = myDB.search(SQLITE_SELECT_QUESTION_IMG_BY_QID,
					searchKey);
			while (cursor.moveToNext()) {
				// These generic columns hold the follow-up written by updataQuestionThfd: text,
				// photo and audio in tempStr5 to tempStr7, and the send time in tempLong1.
				bean.strContent = cursor.getString(cursor
						.getColumnIndex("message_tempStr5"));
				bean.strPhoto = cursor.getString(cursor
						.getColumnIndex("message_tempStr6"));
				bean.strAudio = cursor.getString(cursor
						.getColumnIndex("message_tempStr7"));
				bean.lsendTime = cursor.getLong(cursor
						.getColumnIndex("message_tempLong1"));
			}
			cursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Null is returned instead of the bean when MyString.isEmptyStr is true for the audio, the
		// text and the photo alike.
		if (MyString.isEmptyStr(bean.strAudio)
				&& MyString.isEmptyStr(bean.strContent)
				&& MyString.isEmptyStr(bean.strPhoto)) {
			bean = null;
		}
		return bean == null ? null : bean;
	}
}
