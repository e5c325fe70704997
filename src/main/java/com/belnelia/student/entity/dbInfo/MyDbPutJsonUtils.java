/*
 * Copies chosen keys from a JSON object into one ContentValues under prefixed column names, ready
 * for an insert or update. Callers make one put call per field, each adding to the same map, then
 * take the collected map from getContentValues. Each put reports whether its key was copied.
 */
package com.belnelia.student.entity.dbInfo;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库ContentValues工具
 *
 */
public class MyDbPutJsonUtils {
	private JSONObject reJson = null;
	private ContentValues args = null;
	/**
	 * Used only for column names; the JSON lookup uses the bare key, so key "Text" with prefix
	 * "record_" reads "Text" and writes "record_Text".
	 */
	private String DbStr = null;

	public MyDbPutJsonUtils(JSONObject reJson, String DbStr) {
		this.reJson = reJson;
		args = new ContentValues();
		this.DbStr = DbStr;
	}

	public ContentValues getContentValues() {
		// Returns the field itself, so puts made after this call still show up in the returned
		// map.
		return args;
	}

	/**
	 * 填充String数据
	 * 
	 * @param reJsonKey
	 */
	public boolean putStrToDb(String reJsonKey) {
		// False when there is no JSON, the key is absent, or the value cannot be converted; an
		// absent key is skipped without logging.
		boolean isOk = false;
		if (reJson != null) {
			if (reJson.has(reJsonKey)) {
				try {
					args.put(DbStr + reJsonKey, reJson.getString(reJsonKey));
					isOk = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isOk;
	}

	/**
	 * 填充Int数据
	 * 
	 * @param reJsonKey
	 */
	public boolean putIntToDb(String reJsonKey) {
		boolean isOk = false;
		if (reJson != null) {
			if (reJson.has(reJsonKey)) {
				try {
					// org.json converts numeric strings, so "12" yields 12, while a non-numeric
					// value throws and leaves the map unchanged.
					args.put(DbStr + reJsonKey, reJson.getInt(reJsonKey));
					isOk = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isOk;
	}

	/**
	 * 填充long型数据
	 * 
	 * @param reJsonKey
	 */
	public boolean putLongToDb(String reJsonKey) {
		boolean isOk = false;
		if (reJson != null) {
			if (reJson.has(reJsonKey)) {
				try {
					args.put(DbStr + reJsonKey, reJson.getLong(reJsonKey));
					isOk = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isOk;
	}

	/**
	 * 填充double类型数据
	 * 
	 * @param reJsonKey
	 */
	public boolean putDoubleToDb(String reJsonKey) {
		boolean isOk = false;
		if (reJson != null) {
			if (reJson.has(reJsonKey)) {
				try {
					args.put(DbStr + reJsonKey, reJson.getDouble(reJsonKey));
					isOk = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isOk;
	}

	/**
	 * 填充boolean型数据
	 * 
	 * @param reJsonKey
	 */
	public boolean putBooleanToDb(String reJsonKey) {
		boolean isOk = false;
		if (reJson != null) {
			if (reJson.has(reJsonKey)) {
				try {
					args.put(DbStr + reJsonKey, reJson.getBoolean(reJsonKey));
					isOk = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isOk;
	}
}
