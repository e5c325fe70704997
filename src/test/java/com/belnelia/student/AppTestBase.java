package com.belnelia.student;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.server.ApiServer;
import com.belnelia.utils.Md5Utils;
import com.belnelia.server.Store;
import com.belnelia.student.activity.login.LoginActivity;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.upyun.UpYunStrings;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the replacement server of stubs/ on 127.0.0.1, the app pointed at it,
 * and the ways a user goes through the screens (start at the LAUNCHER, log in, follow a screen's start).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ApiServer mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new ApiServer();
		String base = mServer.start(0);
		// MyAppLication.onCreate has already picked its own address; the test's setting comes after it
		MyServletUrls.UrlAddress = base;
		UpYunStrings.mStrUpYunHost = base.substring(0, base.length() - 1);
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	/** A registered student, as the register screens leave one in the server's store. */
	protected Store.User newStudent(String mob, String password) {
		synchronized (mServer.mStore) {
			Store.User user = mServer.mStore.newUser(mob);
			user.nickname = "学生" + mob.substring(mob.length() - 4);
			user.pwd = Md5Utils.encode(password);
			return user;
		}
	}

	/** A call to the server as the student, as the app makes it (the server's store under its lock). */
	protected JsonObject call(Store.User user, String api, String... keyValues) throws Exception {
		Map<String, String> p = new HashMap<>();
		p.put("uuid", String.valueOf(user.uid));
		p.put("token", user.token);
		for (int i = 0; i < keyValues.length; i += 2) {
			p.put(keyValues[i], keyValues[i + 1]);
		}
		synchronized (mServer.mStore) {
			return mServer.mRoutes.get(api).call(p);
		}
	}

	/** Starts the app at the LAUNCHER (the guide seen before) and logs in there; returns the screen it opens. */
	protected Activity logIn(String mob, String password) {
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.activity_login_user_name)).setText(mob);
		((EditText) login.findViewById(R.id.activity_login_user_password)).setText(password);
		login.findViewById(R.id.activity_login_bt_login).performClick();
		return next(login);
	}

	/** Waits for the screen to start its next screen (after the server's answers), and starts it. */
	protected Activity next(Activity from) {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return start(started[0]);
	}

	/** Starts the screen the Intent names, as Android does: only a screen the app's manifest declares. */
	protected Activity start(Intent intent) {
		return start(intent, null);
	}

	/** Taps a tab of a tab screen, as the user does, and starts the page that tab holds (Robolectric's TabActivity doesn't run its pages). */
	protected Activity tab(TabActivity host, int tabId) {
		host.findViewById(tabId).performClick();
		return start(shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent(), host);
	}

	@SuppressWarnings("unchecked")
	private Activity start(Intent intent, Activity parent) {
		assertNotNull("not in the manifest: " + intent, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		try {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
			shadowOf(controller.get()).setParent(parent);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds: server answers arrive from a background thread. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** All the text a view shows, its children's and a list's rows included. */
	protected static String texts(View v) {
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
			}
			return sb.toString();
		}
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
		}
		return sb.toString();
	}
}
