package com.belnelia.student.activity.chongzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.custom.MyALiPayUtilsCustom;
import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** J22 buy credits with Alipay, J23 recharge with a card, J24 the bills. */
public class RechargeTest extends AppTestBase {

	private static final String MOB = "13800000021";

	private Store.User mUser;
	private TabActivity mMain;
	private Activity mMe;

	/** Logs in and opens the "me" tab. */
	private void logInToMe() {
		mUser = newStudent(MOB, "abc123");
		mMain = (TabActivity) logIn(MOB, "abc123");
		mMe = tab(mMain, R.id.activity_maintab_radio_rl_me);
	}

	/** 我 → 充值 */
	private Activity openRecharge() {
		ListView list = (ListView) mMe.findViewById(R.id.activity_me_listview);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		return next(mMe);
	}

	/** The tile of an Alipay recharge type, once the types have arrived. */
	private View tile(Activity recharge, int position) {
		AdapterView<?> grid = (AdapterView<?>) recharge.findViewById(R.id.activity_chongzhi_gridview);
		waitFor(() -> grid.getAdapter().getCount() > position);
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_gridview_chongzhi_rl_all);
	}

	/** 充值卡充值: types the card password into the dialog. */
	private void useCard(Activity recharge, String pwd) {
		ShadowToast.reset();
		recharge.findViewById(R.id.activity_chongzhi_tv_chongzhikamima).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_item_text_edit_edit)).setText(pwd);
		dialog.findViewById(R.id.dialog_item_text_edit_btn_ok).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	private static long localPoints() {
		MyUserDbInfo info = new MyUserDbInfo();
		info.myGetUserInfoLast();
		return info.mLong_points;
	}

	@Test
	public void buyCreditsWithAlipay() {
		logInToMe();
		Activity recharge = openRecharge();
		View tile = tile(recharge, 1);
		assertTrue(texts(tile).contains("500"));
		MyALiPayUtilsCustom.setNextPayPaid(mServer.mClassApi::markPaid);
		tile.performClick();
		waitFor(recharge::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(500, mUser.points);
		// 回到“我”：显示本地保存的新余额
		Activity me = tab(mMain, R.id.activity_maintab_radio_rl_me);
		assertEquals("学分   500", ((TextView) me.findViewById(R.id.include_personal_title_tv_xuefen)).getText().toString());
	}

	@Test
	public void anUnpaidOrderAddsNoCredits() {
		logInToMe();
		Activity recharge = openRecharge();
		// 支付宝里没有付款
		tile(recharge, 1).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		// 支付宝说已付，服务器却没有收到付款通知：以服务器的订单状态为准
		MyALiPayUtilsCustom.setNextPayPaid(orderNumber -> { });
		tile(recharge, 1).performClick();
		waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(recharge.isFinishing());
		assertEquals(0, mUser.points);
	}

	@Test
	public void rechargeCardAddsItsCreditsOnce() {
		logInToMe();
		Activity recharge = openRecharge();
		useCard(recharge, "8888000011110001");
		assertEquals("充值成功，获得500学分", ShadowToast.getTextOfLatestToast());
		assertTrue(recharge.isFinishing());
		assertEquals(500, mUser.points);
		assertEquals(500, localPoints());

		Activity again = openRecharge();
		useCard(again, "8888000011110001");
		assertEquals("充值卡已被使用", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		assertEquals(500, mUser.points);
	}

	@Test
	public void billsListRechargesAndSpendingApart() throws Exception {
		logInToMe();
		useCard(openRecharge(), "8888000011110002");
		// 花学分：开通王老师的包月班级一个月(J19)
		assertEquals(1, call(mUser, "joinStudyApi.api", "tid", "20001", "months", "1").get("code").getAsInt());

		Activity recharge = openRecharge();
		recharge.findViewById(R.id.include_title_2btn_1tv_btn_right).performClick();
		Activity bills = next(recharge);
		View recharges = tab((TabActivity) bills, R.id.include_layout_my_teachertab_title_item_tv_focus).findViewById(R.id.activity_focus_teacher_listView);
		waitFor(() -> texts(recharges).contains("学分"));
		assertTrue(texts(recharges).contains("充值卡充值 +1000学分"));
		assertFalse(texts(recharges).contains("包月"));
		View spending = tab((TabActivity) bills, R.id.include_layout_my_teachertab_title_item_tv_vip).findViewById(R.id.activity_focus_teacher_listView);
		waitFor(() -> texts(spending).contains("学分"));
		assertTrue(texts(spending).contains("开通王老师包月班级1个月 -300学分"));
		assertFalse(texts(spending).contains("充值"));
	}
}
