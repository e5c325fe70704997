/*
 * Opens the guide page on first launch and fills the account field with the last login account.
 * When a stored password value exists and MyUserDbInfo finds a last user, it logs in with that
 * value straight away. Manual login checks that both fields are filled and sends the Md5Utils
 * encoding of the typed password. Both paths go through toLogin, which posts the account and hash
 * via MyApiLoginAt and keeps the login button disabled until an error re-enables it. Register and
 * forgot-password only open their pages.
 */
package com.belnelia.student.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.ForgetPassWordActivity.ForgetPassWordActivity;
import com.belnelia.student.activity.guidePage.GuidePageActivity;
import com.belnelia.student.activity.registerVerify.RegisterVerifyActivity;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiLoginAt;
import com.belnelia.utils.Md5Utils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.preference.LastLoginAccount;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页（启动页）：首次启动显示引导页；已登录过的用户自动登录
 */
public class LoginActivity extends MyBaseActivity {

	private EditText mEtUserName = null;
	private EditText mEtPassword = null;
	private Button mBtnLogin = null;
	private Button mBtnRegister = null;
	private TextView mTvForget = null;
	private LastLoginAccount mLastLoginAccount = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		myFindView();
		// myInitData has to run before mySetView, which reads mLastLoginAccount.
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mEtUserName = (EditText) findViewById(R.id.activity_login_user_name);
		mEtPassword = (EditText) findViewById(R.id.activity_login_user_password);
		mBtnLogin = (Button) findViewById(R.id.activity_login_bt_login);
		mBtnRegister = (Button) findViewById(R.id.activity_login_bt_register);
		mTvForget = (TextView) findViewById(R.id.activity_login_login_forget);
	}

	@Override
	protected void myInitData() {
		// 首次启动显示引导页
		if (!MySPLastLoginAccount.getInstance().getSeenGuidePage()) {
			// The guide page opens on top, but the rest of setup, auto-login included, still runs.
			startActivity(new Intent(mContext, GuidePageActivity.class));
		}
		mLastLoginAccount = MySPLastLoginAccount.getInstance().getLastLoginAccountPassWord();
	}

	@Override
	protected void mySetView() {
		mEtUserName.setText(mLastLoginAccount.account);
		// 上次登录的用户没有退出时自动登录
		if (!MyString.isEmptyStr(mLastLoginAccount.passWordMd5) && new MyUserDbInfo().myGetUserInfoLast()) {
			toLogin(mLastLoginAccount.account, mLastLoginAccount.passWordMd5);
		}
	}

	@Override
	protected void myOnClick() {
		mBtnLogin.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		mTvForget.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_login_bt_login:
			// The account is trimmed but the password is not, so spaces count as part of the
			// password.
			String strAccount = mEtUserName.getText().toString().trim();
			String strPassword = mEtPassword.getText().toString();
			if (MyString.isEmptyStr(strAccount)) {
				MyToast.showToast("请输入手机号");
			} else if (MyString.isEmptyStr(strPassword)) {
				MyToast.showToast("请输入密码");
			} else {
				toLogin(strAccount, Md5Utils.encode(strPassword));
			}
			break;
		case R.id.activity_login_bt_register:
			startActivity(new Intent(mContext, RegisterVerifyActivity.class));
			break;
		case R.id.activity_login_login_forget:
			startActivity(new Intent(mContext, ForgetPassWordActivity.class));
			break;
		}
	}

	private void toLogin(final String strAccount, final String strPasswordMd5) {
		// Disabled to block duplicate requests while one is in flight; within this class, only
		// onErr turns it back on.
		mBtnLogin.setEnabled(false);
		new MyApiLoginAt(mContext, mActivity, strAccount, strPasswordMd5) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("mob", strAccount);
				map.put("pwd", strPasswordMd5);
				map.put("isIos", MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
				map.put("isTeacher", MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
				return map;
			}

			@Override
			protected void onErr(int errId) {
				mBtnLogin.setEnabled(true);
			}
		}.execute("");
	}
}
