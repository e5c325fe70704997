/*
 * Sends the user's edited profile to the server and, on success, stores the same data locally
 * before notifying the subclass. getMapRequest turns the subclass's PersonalData into request
 * fields. result parses the JSON reply and either saves and finishes or shows the server's
 * message. getPersonalData is called again in result, so it should return the same data that was
 * sent.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.activity.personalData.PersonalData;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyApiEditUserApiAt extends MyHttpBasePostAsyncTask {

	public MyApiEditUserApiAt(Context mContext) {
		super(mContext, "编辑用户信息（通用）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.editUserApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	/**
	 * Must not return null, because getMapRequest and result read from it directly.
	 */
	protected abstract PersonalData getPersonalData();

	/**
	 * Called only after a code-1 reply has been written to the database; it is skipped on an empty
	 * reply, a parse error, another code or a failed write.
	 */
	protected abstract void onFinish();

	@Override
	protected Map<String, Object> getMapRequest() {
		PersonalData mPersonalData = getPersonalData();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uuid", mPersonalData.uuid);
		map.put("gradePart", mPersonalData.gradePart);
		map.put("gradeId", mPersonalData.gradeId);
		map.put("token", mPersonalData.token);
		map.put("nickname", mPersonalData.nickname);
		map.put("name", mPersonalData.name);
		map.put("sex", mPersonalData.sex);
		// aid is left out when it is 0 or negative; for example, aid 0 sends no aid key at all.
		if (mPersonalData.aid > 0) {
			map.put("aid", mPersonalData.aid);
		}
		// Optional text fields are added only when MyString.isEmptyStr reports them non-empty, so
		// blank ones are omitted.
		if (!MyString.isEmptyStr(mPersonalData.birthday)) {
			map.put("birthday", mPersonalData.birthday);
		}
		if (!MyString.isEmptyStr(mPersonalData.school)) {
			map.put("school", mPersonalData.school);
		}
		if (!MyString.isEmptyStr(mPersonalData.email)) {
			map.put("email", mPersonalData.email);
		}

		if (!MyString.isEmptyStr(mPersonalData.info)) {
			map.put("info", mPersonalData.info);
		}
		if (!MyString.isEmptyStr(mPersonalData.icon)) {
			map.put("icon", mPersonalData.icon);
		}
		if (!MyString.isEmptyStr(mPersonalData.pwd)) {
			map.put("pwd", mPersonalData.pwd);
		}
		if (!MyString.isEmptyStr(mPersonalData.story)) {
			map.put("story", mPersonalData.story);
		}
		return map;
	}

	@Override
	protected void result(String result) {
		if (!MyString.isEmptyStr(result)) {
			try {
				JSONObject resultJson = new JSONObject(result);
				// The defaults mean a reply without code reaches the default branch and toasts an
				// empty message.
				int code = -1;
				String message = "";
				if (resultJson.has("code")) {
					code = resultJson.getInt("code");
				}
				if (resultJson.has("message")) {
					message = resultJson.getString("message");
				}
				switch (code) {
				case 1:
					MyLog.d(this, "成功！");
					MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
					if (myUserDbInfo.mySetUserInfoLastEditPresonalData(this
							.getPersonalData())) {
						MyLog.d(this, "写入数据库——成功！");
						onFinish();
					} else {
						MyLog.d(this, "写入数据库——失败！");
					}
					break;
				default:
					MyToast.showToast(message);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
