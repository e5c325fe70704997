/*
 * Logs a student in with two steps. First it sends the account and password to the app server. If
 * the reply parses with code 1, it logs into the chat server through EMChatManager, using the
 * returned uid and the same password. Only after both steps succeed does it cache the user's
 * details, set them on MyAppLication, record the last login account, and switch from the caller's
 * Activity to MainTabActivity. Every failure shows a toast and calls onErr, with 1 for the
 * app-server step and 2 for the chat step.
 */
package com.belnelia.student.httpserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.belnelia.student.activity.main.MainTabActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.student.javabean.LoginJavaBean;
import com.belnelia.utils.CacheUtils;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

/**
 * 
 * com.belnelia.student.httpserver.MyApiLoginAt.java 作用：登陆 API
 */
public abstract class MyApiLoginAt extends MyHttpBasePostAsyncTask {
	// Activity
	private Activity mActivity = null;
	// 账号
	private String mStrAccount;
	// 密码
	private String mStrPassword;

	/**
	 * Context context：上下文对象
	 * 
	 * Activity activity：Activity上下文
	 * 
	 * String strAccount：登陆账号 （手机号）
	 * 
	 * String strPassWord：登陆密码
	 */
	public MyApiLoginAt(Context context, Activity activity,
			String strAccount, String strPassWord) {
		// The activity must not be null, because it is later used to run work on the UI thread and
		// to start and finish screens. The password is kept because the chat login reuses it.
		super(context, " 2.2登陆 API");
		this.mActivity = activity;
		this.mStrAccount = strAccount;
		this.mStrPassword = strPassWord;

	}

	@Override
	protected String getUrl() {
		String url = new StringBuilder()
				.append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.loginApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

	@Override
	protected void result(String result) {
		// An empty reply counts as a failed app login and reports error id 1, so the chat step is
		// never attempted.
		if (MyString.isEmptyStr(result)) {
			MyToast.showToast("登陆服务器失败！请重新登陆");
			onErr(1);
		} else {
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
					new MyBaseJavaBeanCallBack<LoginJavaBean>() {

						@Override
						public void onSuccess(LoginJavaBean data) {
							MyLog.i(this, "data" + data + data.toString());
							// Only code 1 leads on to the chat login. Any other code reports error
							// id 1 and shows the server's own message text.
							switch (data.code) {
							case 1:
								// 登陆成功
								// 存储数据
								MyLog.d(this ,"myServer login OK,and now login HXServer ");
								// The login reply is written into the user store, which is closed
								// right away. The chat step later reads the record back through a
								// fresh MyUserDbInfo instead of using data.
								MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
								myUserDbInfo.mySetUserInfoLast(data);
								myUserDbInfo.onDestroy();
								
								// 登陆成功后登陆聊天服务器
								toLoginHXServer(data.user.uid + "");

								break;
							default:
								onErr(1);
								MyToast.showToast(data.message);
								break;
							}
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							// A reply that cannot be parsed is reported like a rejected login:
							// error id 1 plus the parser's error text.
							onErr(1);
							MyToast.showToast(errorString);

						}
					});
		}
	}

	/**
	 * 登陆聊天服务器，成功后保存登陆信息并进入主界面
	 */
	private void toLoginHXServer(String strUid) {
		
		// The chat account name is the uid as a string, and its password is the one typed for the
		// app login. The two logins only both succeed if the passwords match.
		MyLog.d(MyApiLoginAt.this ,"myServer login OK,and now login HXServer strUid:" + strUid);
		
		// 登陆
		EMChatManager.getInstance().login(strUid, mStrPassword/* password */,
				new EMCallBack() {// 回调
					@Override
					public void onSuccess() {
						MyToast.showToast("登陆成功");
						// The storage updates and the screen change are sent to mActivity's UI
						// thread, so they run there whatever thread delivers this callback.
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Reads back the record saved after the app login. It supplies the
								// uuid, grade part, nickname and token cached below. For example,
								// a gradePart of 3 is stored as the text "3".
								MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
								myUserDbInfo.myGetUserInfoLast();
								
								// 保存登陆信息
								CacheUtils.putString(mContextAt, "uuid",
										myUserDbInfo.mStr_uuId);
								CacheUtils.putString(mContextAt, "password",
										mStrPassword);

								CacheUtils.putString(mContextAt, "gradePart",
										myUserDbInfo.mLong_gradePart + "");
								CacheUtils.putString(mContextAt, "nickName",
										myUserDbInfo.mStr_nickname);
								CacheUtils.putString(mContextAt, "token",
										myUserDbInfo.mStr_token);
								MyLog.d(this , "登陆聊天服务器成功！");
								
								//公共类 应用程序
								MyAppLication.setUuId(myUserDbInfo.mStr_uuId);
								// 个人偏好(未读数等)改用这个学生的文件
								new MyPreference(mContextAt);
								MyAppLication.setToKen(myUserDbInfo.mStr_token);
								
								//赋值到工具类中
								MySPLastLoginAccount.getInstance().setLastLoginAccountPassWord(mStrAccount, mStrPassword);
								
								// The main screen is started before this Activity finishes, so
								// pressing back from it does not return to the login screen.
								mActivity.startActivity(new Intent(mContextAt, MainTabActivity.class));
								mActivity.finish();
							}
						});
					}

					@Override
					public void onError(int code, String message) {
						MyLog.d(this, "登陆聊天服务器失败！");
						MyToast.showToast("登陆聊天服务器失败！请重新登陆");
						// Unlike the success path, this call is not sent through runOnUiThread.
						// The user record saved after the app login stays in the store.
						onErr(2);
					}

					@Override
					public void onProgress(int progress, String status) {

					}
				});
	}

	/**
	 * Receives 1 for any app-server failure and 2 for a chat-server failure, so callers can tell
	 * the two steps apart.
	 */
	protected abstract void onErr(int errId);
}
