/*
 * Logs the student out. It sends a request to the logout endpoint with a progress dialog. On a
 * reply whose code is 1, it marks the stored login as logged out, logs out of the chat session
 * through MyAppLication, and opens LoginActivity. Any other code shows a failure toast. An empty
 * or unparsable reply shows nothing to the user.
 */
package com.belnelia.student.httpserver;

import android.content.Context;
import android.content.Intent;

import com.belnelia.student.activity.login.LoginActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * com.belnelia.student.httpserver.MyApiLogoutAt.java 作用：用户注销API
 */
public abstract class MyApiLogoutAt extends MyHttpBasePostAsyncTask {

	/**
	 * @param context
	 *            上下文对象
	 */
	public MyApiLogoutAt(Context context) {
		super(context, " 2.30 用户登出");
	}

	@Override
	protected String getUrl() {
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.logoutApi_api).toString();
		return setUrlParamsa(url, null);

	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected void result(String result) {
		if (!MyString.isEmptyStr(result)) {
			try {
				JSONObject resultJson = new JSONObject(result);
				// Defaults to -1 when the reply has no code field, so a reply such as {} falls
				// through to the failure toast.
				int code = -1;
				if (resultJson.has("code")) {
					code = resultJson.getInt("code");

				}
				;
				switch (code) {
				case 1:
					MyToast.showToast("退出成功！");

					MyUserDbInfo myUserDbInfo = new MyUserDbInfo();

					boolean isOK = myUserDbInfo.mySetUserInfoLastLogout();
					// 退出环信，不再收到老师的消息
					MyAppLication.getInstance().logout(null);

					// The chat logout above always runs. Only the return to LoginActivity depends
					// on whether mySetUserInfoLastLogout returned true.
					if (isOK) {
						Intent intent = new Intent(mContextAt,
								LoginActivity.class);
						mContextAt.startActivity(intent);
					}
					break;
				default:
					MyToast.showToast("退出失败！");

					break;
				}
			} catch (JSONException e) {
				// Malformed JSON only prints a stack trace. The user sees neither the success
				// toast nor the failure toast.
				e.printStackTrace();
			}

		}

	}
}
