package com.belnelia.student.activity.guidePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J01: the first start shows the guide over the login screen; its last page's button closes it for good. */
public class GuidePageTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideUntilItsLastPageButton() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.include_banner_login_page_item_ViewPager);
		Button button = (Button) guide.findViewById(R.id.include_banner_login_page_item_btn_0);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, button.getVisibility());
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertTrue(guide.isFinishing());

		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
