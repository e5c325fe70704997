package com.belnelia.student.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.ForgetPassWordActivity.ForgetPassWordActivity;
import com.belnelia.student.activity.main.MainTabActivity;
import com.belnelia.student.activity.registerData.RegisterDataActivity;
import com.belnelia.student.activity.registerVerify.RegisterVerifyActivity;
import com.belnelia.student.activity.resetpw.ResetPassWordActivity;
import com.belnelia.student.activity.set.setActivity;
import com.belnelia.utils.preference.MySPLastLoginAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J02–J06: log in, register with an SMS code, reset a forgotten password, change the password, log out. */
public class AccountTest extends AppTestBase {

	private static final String MOB = "13800000001";

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logged in, "me" tab → 设置. */
	private Activity settings() {
		return settings((TabActivity) logIn(MOB, "abc123"));
	}

	private Activity settings(TabActivity main) {
		Activity me = tab(main, R.id.activity_maintab_radio_rl_me);
		ListView list = (ListView) me.findViewById(R.id.activity_me_listview);
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		return next(me);
	}

	/** 设置 → 修改密码 */
	private Activity resetPassword() {
		Activity set = settings();
		set.findViewById(R.id.activity_set_include_pw).findViewById(R.id.include_tv_tv_iv_layout_rl_all).performClick();
		return next(set);
	}

	@Test
	public void logInChecksFieldsAndPasswordThenStaysLoggedIn() {
		newStudent(MOB, "abc123");
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.activity_login_bt_login).performClick();
		waitForToast("请输入手机号");
		type(login, R.id.activity_login_user_name, MOB);
		type(login, R.id.activity_login_user_password, "wrong1");
		login.findViewById(R.id.activity_login_bt_login).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("密码"));
		assertNull(shadowOf(login).getNextStartedActivity());

		assertEquals(MainTabActivity.class, logIn(MOB, "abc123").getClass());
		// 下次启动：自动登录
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(MOB, ((EditText) again.findViewById(R.id.activity_login_user_name)).getText().toString());
		assertEquals(MainTabActivity.class, next(again).getClass());
	}

	@Test
	public void registerWithSmsCodeLogsTheNewStudentIn() {
		newStudent("13800000002", "abc123");
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.activity_login_bt_register).performClick();
		Activity verify = start(shadowOf(login).getNextStartedActivity());
		assertTrue(verify instanceof RegisterVerifyActivity);

		type(verify, R.id.activity_register_verify_edit_phone, "13800000002");
		verify.findViewById(R.id.activity_register_verify_btn_send_auth_code).performClick();
		waitForToast("该手机号已经有注册了");

		type(verify, R.id.activity_register_verify_edit_phone, MOB);
		verify.findViewById(R.id.activity_register_verify_btn_send_auth_code).performClick();
		waitFor(() -> mServer.mStore.smsCode(MOB, false) != null);
		type(verify, R.id.activity_register_verify_edit_auth_code, "000000".equals(mServer.mStore.smsCode(MOB, false)) ? "111111" : "000000");
		ShadowToast.reset();
		verify.findViewById(R.id.activity_register_verify_next_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(shadowOf(verify).getNextStartedActivity());

		type(verify, R.id.activity_register_verify_edit_auth_code, mServer.mStore.smsCode(MOB, false));
		verify.findViewById(R.id.activity_register_verify_next_btn).performClick();
		Activity data = next(verify);
		assertTrue(data instanceof RegisterDataActivity);
		EditText password = (EditText) data.findViewById(R.id.activity_register_data_pw).findViewById(R.id.include_tv_edit);
		password.setText("abc123");
		// 密码打出来不明文显示
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		((EditText) data.findViewById(R.id.activity_register_data_name).findViewById(R.id.include_tv_edit)).setText("小明");
		data.findViewById(R.id.activity_register_data_study).findViewById(R.id.include_tv_edit_button).performClick();
		// 先出现的是请求的进度框，等年级选择框
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		EditText study = (EditText) data.findViewById(R.id.activity_register_data_study).findViewById(R.id.include_tv_edit);
		waitFor(() -> study.getText().length() > 0);
		data.findViewById(R.id.activity_register_data_btn_in).performClick();
		assertEquals(MainTabActivity.class, next(data).getClass());
		Store.User user = mServer.mStore.userByMob(MOB);
		assertEquals("小明", user.nickname.isEmpty() ? user.name : user.nickname);
		assertTrue(user.gradePart > 0);
	}

	@Test
	public void forgottenPasswordIsResetBySms() {
		newStudent(MOB, "abc123");
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.activity_login_login_forget).performClick();
		Activity forget = next(login);
		assertTrue(forget instanceof ForgetPassWordActivity);
		type(forget, R.id.activity_forget_password_edit_phone, "13900000009");
		forget.findViewById(R.id.activity_forget_password_btn_send_auth_code).performClick();
		waitForToast("手机号未注册");

		type(forget, R.id.activity_forget_password_edit_phone, MOB);
		forget.findViewById(R.id.activity_forget_password_btn_send_auth_code).performClick();
		waitFor(() -> mServer.mStore.smsCode(MOB, true) != null);
		type(forget, R.id.activity_forget_password_edit_auth_code, mServer.mStore.smsCode(MOB, true));
		forget.findViewById(R.id.activity_forget_password_next_btn).performClick();
		waitFor(forget::isFinishing);
		assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
		String sms = mServer.mStore.mLastSms.get(MOB);
		String newPassword = sms.substring(sms.indexOf('：') + 1);
		assertEquals(MainTabActivity.class, logIn(MOB, newPassword).getClass());
	}

	@Test
	public void changePasswordNeedsTheOldOne() {
		newStudent(MOB, "abc123");
		Activity reset = resetPassword();
		assertTrue(reset instanceof ResetPassWordActivity);
		type(reset, R.id.activity_reset_pw_edit_old_pw, "nope12");
		type(reset, R.id.activity_reset_pw_edit_new_pw, "xyz789");
		type(reset, R.id.activity_reset_pw_edit_new_pw_again, "xyz789");
		reset.findViewById(R.id.activity_reset_pw_next_btn).performClick();
		waitForToast("原密码错误");
		assertFalse(reset.isFinishing());

		type(reset, R.id.activity_reset_pw_edit_old_pw, "abc123");
		reset.findViewById(R.id.activity_reset_pw_next_btn).performClick();
		waitFor(reset::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		// 下次启动：用新密码自动登录
		assertEquals(MainTabActivity.class, next(Robolectric.setupActivity(LoginActivity.class)).getClass());
	}

	@Test
	public void logOutClearsTheStoredUserAndRefusesTheToken() {
		Store.User user = newStudent(MOB, "abc123");
		TabActivity main = (TabActivity) logIn(MOB, "abc123");
		// 首页收环信的消息
		tab(main, R.id.activity_maintab_radio_rl_home);
		Activity set = settings(main);
		assertTrue(set instanceof setActivity);
		set.findViewById(R.id.activity_set_btn_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		assertTrue(next(set) instanceof LoginActivity);
		assertNull(user.token);
		// 退出后收不到老师的消息：老师布置的任务没有通知
		mServer.mMessageApi.addTask(user.uid, 20001, "完成练习册第3页", null, "");
		waitFor(() -> true);
		NotificationManager nm = (NotificationManager) set.getSystemService(Activity.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		waitFor(() -> true);
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void anAccountErrorLeadsBackToLogin() {
		Store.User user = newStudent(MOB, "abc123");
		Activity reset = resetPassword();
		synchronized (mServer.mStore) {
			user.token = "logged-in-elsewhere";
		}
		type(reset, R.id.activity_reset_pw_edit_old_pw, "abc123");
		type(reset, R.id.activity_reset_pw_edit_new_pw, "xyz789");
		type(reset, R.id.activity_reset_pw_edit_new_pw_again, "xyz789");
		reset.findViewById(R.id.activity_reset_pw_next_btn).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		assertTrue(next(reset) instanceof LoginActivity);
		assertEquals("", MySPLastLoginAccount.getInstance().getLastLoginAccountPassWord().passWordMd5);
	}
}
