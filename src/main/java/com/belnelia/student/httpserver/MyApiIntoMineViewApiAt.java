/*
 * Loads the data for the student's Me section. It posts the session uuid and token, and on a
 * code-1 reply saves the userlevel object through MyUserDbInfo and then calls toFormatView. An
 * empty body, unparseable JSON or any other code is dropped without calling back into the
 * subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.string.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @function 进入我模块（学生端）
 * 
 */
public abstract class MyApiIntoMineViewApiAt extends MyHttpBasePostAsyncTask {

	public MyApiIntoMineViewApiAt(Context mContext) {
		super(mContext, "进入我模块（学生端）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress
				+ MyServletUrls.intoMineViewApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> paramter = new HashMap<String, Object>();
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token", MyAppLication.getToKen());
		return paramter;
	}

	@Override
	protected void result(String result) {
		if (!MyString.isEmptyStr(result)) {
			try {
				JSONObject resultJson = new JSONObject(result);
				// A reply lacking code keeps -1, which matches no case, so nothing is saved or
				// shown.
				int code = -1;
				if (resultJson.has("code")) {
					code = resultJson.getInt("code");
				}
				switch (code) {
				case 1:
					// getJSONObject throws if userlevel is missing, and the catch then skips both
					// the save and toFormatView.
					JSONObject userlevel = resultJson
							.getJSONObject("userlevel");
					MyUserDbInfo myUserDbInfo=new MyUserDbInfo();
					myUserDbInfo.mySetUserInfoLastMeTitleInfo(userlevel);
					// Called only on code 1, after the level info has been handed to MyUserDbInfo.
					toFormatView();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @function 格式化视图
	 */
	protected abstract void toFormatView();
}
