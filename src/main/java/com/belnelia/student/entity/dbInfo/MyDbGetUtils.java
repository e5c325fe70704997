/*
 * Reads typed values from the current row of a cursor whose column names share one prefix, so
 * callers pass only the suffix. Each getter falls back to -1, or "-1" for text, when no cursor was
 * given, and close releases the cursor this helper was handed.
 */
package com.belnelia.student.entity.dbInfo;

import android.database.Cursor;

/**
 * 数据库转Java对象工具类
 *
 */
public class MyDbGetUtils {
	private Cursor cursor = null;
	/**
	 * Prepended to every key: with "record_" and "Text" the column read is "record_Text".
	 */
	private String DbStr = null;

	public MyDbGetUtils(Cursor cursor, String DbStr) {
		this.cursor = cursor;
		this.DbStr = DbStr;
	}

	public void close() {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 获取String数据
	 * 
	 * @param cursorKey
	 * @return
	 */
	public String getStrFromDb(String cursorKey) {
		// Stays "-1" when there is no cursor and also when the column value is null.
		String reStr = "-1";
		if (cursor != null) {
			if (cursor.getString(cursor.getColumnIndex(DbStr + cursorKey)) != null) {
				reStr = cursor.getString(cursor.getColumnIndex(DbStr
						+ cursorKey));
			}
		}
		return reStr;
	}

	/**
	 * 获取Int数据
	 * 
	 * @param cursorKey
	 * @return
	 */
	public int getIntFromDb(String cursorKey) {
		int reInt = -1;
		if (cursor != null) {
			reInt = cursor.getInt(cursor.getColumnIndex(DbStr + cursorKey));
		}
		return reInt;
	}

	/**
	 * 获取long型数据
	 * 
	 * @param cursorKey
	 * @return
	 */
	public long getLongFromDb(String cursorKey) {
		long reLong = -1l;
		if (cursor != null) {
			reLong = cursor.getLong(cursor.getColumnIndex(DbStr + cursorKey));
		}
		return reLong;
	}

	/**
	 * 获取double类型数据
	 * 
	 * @param cursorKey
	 * @return
	 */
	public double getDoubleFromDb(String cursorKey) {
		double reDouble = -1;
		if (cursor != null) {
			reDouble = cursor.getDouble(cursor
					.getColumnIndex(DbStr + cursorKey));
		}
		return reDouble;
	}
}
