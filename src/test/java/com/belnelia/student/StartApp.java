package com.belnelia.student;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.student.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README), not part of the test suite: starts the app as Android does, against
 * the replacement server, and prints what each screen shows.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		Activity guide = next(login);
		print(guide);
		// 翻到引导页最后一页，点“立即体验”
		ViewPager pager = (ViewPager) guide.findViewById(R.id.include_banner_login_page_item_ViewPager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		waitFor(() -> true);
		print(guide);
		guide.findViewById(R.id.include_banner_login_page_item_btn_0).performClick();
		print(login);
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			EditText edit = (EditText) view;
			System.out.println("[" + edit.getText() + "] (" + edit.getHint() + ")");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
		} else if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			System.out.println("(page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + ")");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
