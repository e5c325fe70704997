/*
 * Covers joining or renewing a teacher's monthly class with credits and an optional discount code,
 * and opening one of the class's coaching items. openClass() creates the student with the given
 * credits, logs in and reaches the class page of teacher WANG through the online teachers. It
 * keeps the user in mUser and the profile in mDetail, so enterClass() can open the class again
 * after a payment. openOrder() waits until the order page shows the current credits. Screens
 * started for a result are wired back by hand with returnResult(). isMember() reads membership
 * straight from the server's monthly map.
 */
package com.belnelia.student.activity.teacherClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.JinTiDetails.JinTiDetailsActivity;
import com.belnelia.student.activity.VipDingDan.NewVipDingDanActivity;
import com.belnelia.student.activity.chongzhi.ChongZhiActivity;
import com.belnelia.student.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.student.activity.youHuiMiLi.ValidateYHMLActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J19 join or renew a teacher's monthly class (credits, discount code), J20 the class's coaching items. */
public class ClassTest extends AppTestBase {

	private static final String MOB = "13800000011";
	/** 王老师: a monthly class (seed), 300 credits a month, discount code WANG2025 */
	private static final int WANG = 20001;

	/**
	 * Set by openClass(). openOrder() and isMember() read it, so openClass() must run first.
	 */
	private Store.User mUser;
	/**
	 * The teacher's profile. enterClass() reopens the class from it after the class page has
	 * finished.
	 */
	private Activity mDetail;

	/** Logs in and goes teacher tab → online teachers → 王老师's profile → 进入班级. */
	private Activity openClass(int points) {
		mUser = newStudent(MOB, "abc123");
		mUser.points = points;
		TabActivity tab = (TabActivity) tab((TabActivity) logIn(MOB, "abc123"), R.id.activity_maintab_radio_rl_teacher);
		Activity online = tab(tab, R.id.include_layout_teachertab_title_item_tv_onlineteacher);
		row((AdapterView<?>) online.findViewById(R.id.activity_online_teacher_listView), "王老师")
				.findViewById(R.id.item_listview_focus_teacher_rl_all).performClick();
		mDetail = next(online);
		return enterClass();
	}

	private Activity enterClass() {
		TextView button = (TextView) mDetail.findViewById(R.id.activity_teacher_detail_bottom_tv_class);
		// The button only reads "enter class" once the profile has loaded the class.
		waitFor(() -> "进入班级".equals(button.getText().toString()));
		button.performClick();
		Activity cls = next(mDetail);
		waitFor(() -> text(cls, R.id.acitivty_teacherclass_tv_teacher_name).contains("王老师"));
		return cls;
	}

	/** 开通/续费 → the order page with its prices loaded. */
	private Activity openOrder(Activity cls) {
		cls.findViewById(R.id.activity_teacher_detail_bottom_tv_kaitong).performClick();
		Activity order = next(cls);
		assertTrue(order instanceof NewVipDingDanActivity);
		// Compared with mUser.points at each check, so the wait ends only once the page shows the
		// server's current credits.
		waitFor(() -> text(order, R.id.include_class_vip_middle_point_left).equals("剩余学分：" + mUser.points));
		return order;
	}

	/** Hands a finished screen's result to the screen that started it for a result. */
	private static void returnResult(Activity caller, Activity finished) {
		// Forwards the finished screen's result code and intent to the caller, together with the
		// intent of the caller's next recorded start-for-result. Each call therefore pairs with
		// one start-for-result.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean isMember() {
		// A student with no entry in the map counts as no member, by way of the empty set.
		return mServer.mClassApi.mMonthly.getOrDefault(mUser.uid, Collections.emptySet()).contains(WANG);
	}

	/** The row of a list whose texts hold the given words. */
	private View row(AdapterView<?> list, String words) {
		// A one-element array lets the wait's lambda hand the found row back.
		View[] found = new View[1];
		waitFor(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View v = list.getAdapter().getView(i, null, list);
				// The row is searched only if getView returned one.
				if (v != null && texts(v).contains(words)) {
					found[0] = v;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	@Test
	public void joinClassForFourMonthsWithDiscountCodeAndCredits() {
		// 1000 credits covers the discounted four months, and 120 are left.
		Activity cls = openClass(1000);
		assertEquals("开通", text(cls, R.id.activity_teacher_detail_bottom_tv_kaitong));
		Activity order = openOrder(cls);
		assertEquals("所需学分：300", text(order, R.id.include_class_vip_middle_point_need));
		// 先选四个月：原价 270 学分/月
		order.findViewById(R.id.include_class_vip_middle_rl_four).performClick();
		// Four months at 270 credits each: 4 × 270 = 1080.
		assertEquals("所需学分：1080", text(order, R.id.include_class_vip_middle_point_need));

		order.findViewById(R.id.activity_teacher_vip_dingdan_yhml).performClick();
		Activity code = next(order);
		assertTrue(code instanceof ValidateYHMLActivity);
		// 另一个老师班级的密令
		((EditText) code.findViewById(R.id.activity_validate_youhuimili_edit_mili)).setText("ZHANG2025");
		code.findViewById(R.id.activity_validate_youhuimili_btn_ok).performClick();
		waitFor(() -> "优惠密令与班级不匹配".equals(ShadowToast.getTextOfLatestToast()));
		// A code for another teacher's class is refused, and the code page stays open for another
		// try.
		assertFalse(code.isFinishing());
		((EditText) code.findViewById(R.id.activity_validate_youhuimili_edit_mili)).setText("WANG2025");
		code.findViewById(R.id.activity_validate_youhuimili_btn_ok).performClick();
		waitFor(code::isFinishing);
		returnResult(order, code);

		// 密令有效：订单页重新取价，仍是四个月，优惠价 220 学分/月
		waitFor(() -> text(order, R.id.include_class_vip_middle_point_need).equals("所需学分：880"));
		assertEquals("所需费用：88元", text(order, R.id.include_class_vip_middle_money_need));
		assertTrue(text(order, R.id.activity_teacher_vip_dingdan_yhml).startsWith("优惠密令已验证"));
		order.findViewById(R.id.activity_vipdingdan_next_btn).performClick();
		waitFor(order::isFinishing);
		assertEquals("开通成功！", ShadowToast.getTextOfLatestToast());
		// 1000 - 880 = 120 credits remain.
		assertEquals(120, mUser.points);
		assertTrue(isMember());
		returnResult(cls, order);
		// Once the order's result reaches the class page, the class page finishes too.
		assertTrue(cls.isFinishing());

		Activity again = enterClass();
		assertEquals("续费", text(again, R.id.activity_teacher_detail_bottom_tv_kaitong));
		assertEquals("你已经是该班级成员", text(again, R.id.activity_teacher_detail_bottom_tv_inclass));
		// Four months show as 120 days, 4 × 30.
		assertEquals("120天", text(again, R.id.activity_teacher_detail_bottom_tv_time));
	}

	@Test
	public void payingNeedsTheAgreementAndEnoughCredits() {
		// 100 credits is less than the 300 one month costs.
		Activity order = openOrder(openClass(100));
		order.findViewById(R.id.activity_vipdingdan_text_agrement).performClick();
		// The agreement link opens the agreement text.
		assertTrue(next(order) instanceof RegisterAgreementActivity);
		CheckBox agreed = (CheckBox) order.findViewById(R.id.activity_vipdingdan_checkbox);
		// With the box unchecked, paying is refused with a toast.
		agreed.setChecked(false);
		order.findViewById(R.id.activity_vipdingdan_next_btn).performClick();
		waitFor(() -> "请确认用户协议!".equals(ShadowToast.getTextOfLatestToast()));
		agreed.setChecked(true);
		order.findViewById(R.id.activity_vipdingdan_next_btn).performClick();
		waitFor(() -> "您的学分不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
		// A refused payment keeps the order page open, charges nothing and adds no membership.
		assertFalse(order.isFinishing());
		assertEquals(100, mUser.points);
		assertFalse(isMember());

		// 订单页隐藏了支付宝一栏：学分不够时经“充值”去充值页
		order.findViewById(R.id.include_class_vip_middle_point_chongzhi).performClick();
		assertTrue(next(order) instanceof ChongZhiActivity);
		// 充值了 500 学分(J23)
		synchronized (mServer.mStore) {
			// 100 + 500 = 600 credits, enough for one month at 300.
			mUser.points += 500;
		}

		order.findViewById(R.id.activity_vipdingdan_next_btn).performClick();
		waitFor(order::isFinishing);
		// 600 - 300 = 300 credits remain, and one month shows as 30 days.
		assertEquals(300, mUser.points);
		assertEquals("30天", text(enterClass(), R.id.activity_teacher_detail_bottom_tv_time));
	}

	@Test
	public void coachingItemOpensWithItsQuestionAndAnswer() {
		// Credits play no part in opening a coaching item.
		Activity cls = openClass(0);
		// 最新的在前
		row((AdapterView<?>) cls.findViewById(R.id.acitivty_teacherclass_list), "二次函数顶点式")
				.findViewById(R.id.item_listview_jin_ti_ll_all).performClick();
		Activity coach = next(cls);
		assertTrue(coach instanceof JinTiDetailsActivity);
		View question = coach.findViewById(R.id.activity_jin_ti_details_include_question);
		View answer = coach.findViewById(R.id.activity_jin_ti_details_include_answer);
		// The answer loads asynchronously, and the question is checked once the answer is there.
		waitFor(() -> texts(answer).contains("顶点为 (2,-1)"));
		assertTrue(texts(question).contains("把 y=x²-4x+3 化成顶点式"));
		// 这道题没有考点分析
		assertEquals(View.GONE, coach.findViewById(R.id.activity_jin_ti_details_include_exam).getVisibility());
	}
}
