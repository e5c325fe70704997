package com.belnelia.student.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.belnelia.server.MessageApi;
import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.ForgetPassWordActivity.ForgetPassWordActivity;
import com.belnelia.student.activity.main.MainSixActivity;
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
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(mServer.mStore.smsCode("13800000002", false));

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
		((EditText) data.findViewById(R.id.activity_register_data_pw).findViewById(R.id.include_tv_edit)).setText("abc123");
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
		Store.User user = newStudent(MOB, "abc123");
		String oldPwd = user.pwd;
		Activity forget = Robolectric.setupActivity(ForgetPassWordActivity.class);
		type(forget, R.id.activity_forget_password_edit_phone, "13900000009");
		forget.findViewById(R.id.activity_forget_password_btn_send_auth_code).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(mServer.mStore.smsCode("13900000009", true));

		type(forget, R.id.activity_forget_password_edit_phone, MOB);
		forget.findViewById(R.id.activity_forget_password_btn_send_auth_code).performClick();
		waitFor(() -> mServer.mStore.smsCode(MOB, true) != null);
		type(forget, R.id.activity_forget_password_edit_auth_code, mServer.mStore.smsCode(MOB, true));
		forget.findViewById(R.id.activity_forget_password_next_btn).performClick();
		waitFor(() -> !oldPwd.equals(user.pwd));
		String sms = mServer.mStore.mLastSms.get(MOB);
		String newPassword = sms.substring(sms.indexOf('：') + 1);
		assertEquals(MainTabActivity.class, logIn(MOB, newPassword).getClass());
	}

	@Test
	public void changePasswordNeedsTheOldOne() {
		newStudent(MOB, "abc123");
		logIn(MOB, "abc123");
		Activity reset = Robolectric.setupActivity(ResetPassWordActivity.class);
		type(reset, R.id.activity_reset_pw_edit_old_pw, "nope12");
		type(reset, R.id.activity_reset_pw_edit_new_pw, "xyz789");
		type(reset, R.id.activity_reset_pw_edit_new_pw_again, "xyz789");
		reset.findViewById(R.id.activity_reset_pw_next_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("登陆成功"));
		assertEquals(mServer.mStore.userByMob(MOB).pwd, com.belnelia.server.ApiServer.md5("abc123"));

		type(reset, R.id.activity_reset_pw_edit_old_pw, "abc123");
		reset.findViewById(R.id.activity_reset_pw_next_btn).performClick();
		waitFor(reset::isFinishing);
		// 下次启动：用新密码自动登录
		assertEquals(MainTabActivity.class, next(Robolectric.setupActivity(LoginActivity.class)).getClass());
	}

	@Test
	public void logOutClearsTheStoredUserAndRefusesTheToken() {
		Store.User user = newStudent(MOB, "abc123");
		Activity main = logIn(MOB, "abc123");
		// 首页收环信的消息
		start(new Intent(main, MainSixActivity.class));
		String token = user.token;
		Activity set = Robolectric.setupActivity(setActivity.class);
		set.findViewById(R.id.activity_set_btn_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		assertTrue(next(set) instanceof LoginActivity);
		assertNull(user.token);
		assertNotNull(token);
		// 退出后收不到老师的消息：老师布置的任务没有通知
		MessageApi.of(mServer.mStore).addTask(user.uid, 20001, "完成练习册第3页", null, "");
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
		logIn(MOB, "abc123");
		synchronized (mServer.mStore) {
			user.token = "logged-in-elsewhere";
		}
		Activity reset = Robolectric.setupActivity(ResetPassWordActivity.class);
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
