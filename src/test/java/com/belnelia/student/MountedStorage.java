package com.belnelia.student;

import android.os.Environment;

import com.alipay.custom.MyALiPayUtilsCustom;
import com.belnelia.student.application.AppActivitysManager;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.preference.MyPublicPreference;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.umeng.update.UmengUpdateAgent;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The phone the tests run on has its SD card in: external storage is mounted before the app
 * starts (MySDCard reads the state once, when MyAppLication first uses it).
 * Each test is a new start of the app: what the last test left in the singletons is cleared
 * before MyAppLication.onCreate, which does its own set-up (Easemob included).
 */
public class MountedStorage implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			reset(MySPLastLoginAccount.class, "myNotifyPreference");
			reset(MyPreference.class, "myNotifyPreference");
			reset(MyPublicPreference.class, "myNotifyPreference");
			reset(AppActivitysManager.class, "instance");
			reset(MyAppLication.class, "mStrUuId");
			reset(MyAppLication.class, "mStrToKen");
			renew(EMChat.class);
			renew(EMChatManager.class);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		MyAppLication.mHxSDKInitOk = false;
		MyAppLication.hxSDKHelper = new DemoHXSDKHelper();
		MyALiPayUtilsCustom.setNextPayPaid(null); // 支付宝：没有测试自己的调用就不付款
		UmengUpdateAgent.setNextUpdate(null); // 友盟更新：没有测试自己的发布就没有新版本
	}

	private static void reset(Class<?> type, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	private static void renew(Class<?> type) throws ReflectiveOperationException {
		Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		Field field = type.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, constructor.newInstance());
	}
}
