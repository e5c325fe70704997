/*
 * Fetches the number of unread post-question tutoring items for the session user, stores it in
 * MyPreference and then calls the abstract refresh so a subclass can redraw from the stored value.
 * It runs without a progress dialog.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyApiCoachNumForUnLookedApiAt extends MyHttpBasePostAsyncTask {

	public MyApiCoachNumForUnLookedApiAt(Context context) {
		super(context, " 101 获取学生未查看题后辅导数量(学生)");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.coachNumForUnLookedApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> paramter = new HashMap<String, Object>();
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token", MyAppLication.getToKen());
		return paramter;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

	@Override
	protected void result(String result) {
		if (!MyString.isEmptyStr(result)) {
			JSONObject resultJson;
			try {
				resultJson = new JSONObject(result);
				// code starts at -1, so a reply with no code field lands in default and changes
				// nothing.
				int code = -1;
				if (resultJson.has("code")) {
					code = resultJson.getInt("code");
				}
				switch (code) {
				case 1:
					if (resultJson.has("coachNum")) {
						int num = resultJson.getInt("coachNum");
						// The count is stored before refresh runs, so refresh sees the new value;
						// for example, coachNum 3 saves 3 and then refreshes.
						MyPreference.getInstance().setUnReadTHFD(num);
					}
					// refresh runs for any code 1 reply, even one without coachNum, and in that
					// case the previously stored count stays in place.
					refresh();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				// A malformed body, or a code or coachNum that is not an integer, throws before
				// refresh is reached, so nothing is stored and nothing is redrawn.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 刷新
	 */
	public abstract void refresh();
}
