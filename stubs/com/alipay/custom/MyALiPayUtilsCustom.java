// Stand-in for Alipay SDK: billing that answers unpaid; only a test's call to setNextPayPaid makes the next payment paid.
package com.alipay.custom;

import android.os.Handler;

import java.util.function.Consumer;

import com.alipay.utils.PayResult;
import com.belnelia.utils.activitybase.MyBaseActivity;

public abstract class MyALiPayUtilsCustom {

	/** 支付成功 */
	public static final String STATUS_PAID = "9000";
	/** 未支付 */
	public static final String STATUS_UNPAID = "unpaid";

	/** 下一次支付的付款通知，null = 不付款 */
	private static Consumer<String> mNextPayNotify = null;

	private final Handler mHandler;

	public MyALiPayUtilsCustom(MyBaseActivity activity) {
		mHandler = new Handler(activity.getMainLooper());
	}

	/**
	 * 仅供测试：下一次支付视为已付，付款时先把订单号(out_trade_no)交给 notify，
	 * 如支付宝付款后通知商户的服务器
	 */
	public static synchronized void setNextPayPaid(Consumer<String> notify) {
		mNextPayNotify = notify;
	}

	private static synchronized Consumer<String> takeNextPayNotify() {
		Consumer<String> notify = mNextPayNotify;
		mNextPayNotify = null;
		return notify;
	}

	/** 支付订单，结果在主线程交给 onPayResult */
	public void onPay(String orderInfo) {
		Consumer<String> notify = takeNextPayNotify();
		if (notify != null) {
			notify.accept(orderInfo.replaceAll(".*out_trade_no=\"([^\"]*)\".*", "$1"));
		}
		final PayResult payResult = notify != null ? new PayResult(STATUS_PAID, orderInfo)
				: new PayResult(STATUS_UNPAID, "");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onPayResult(payResult);
			}
		});
	}

	protected abstract void onPayResult(PayResult payResult);
}
