/*
 * Deletes every stored chat record for one question and one counterpart from the MESSAGEALL table,
 * opening and closing its own adapter for the call.
 */
package com.belnelia.student.entity.dbInfo;

import android.content.Context;
import android.database.SQLException;

import com.belnelia.student.entity.db.MyDBAdapter;

/**
 * 数据库删除工具类
 *
 */
public class MyDeleteMessageImpl {

	/**
	 * 根据问题回话ID删除
	 * 
	 * @param context
	 * @param qid
	 */
	public static void deleteRecordByQid(Context context, String tid,
			String qid) {
		try {
			String where = "record_tempLong1" + " = ? and "
					+ "record_MsgUserId" + " = ?";
			// Order matches the placeholders: qid for record_tempLong1, then tid for
			// record_MsgUserId.
			String[] whereValue = { qid, tid };
			MyDBAdapter myDB = new MyDBAdapter(context);
			myDB.open();
			myDB.delete("MESSAGEALL", where, whereValue);
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
