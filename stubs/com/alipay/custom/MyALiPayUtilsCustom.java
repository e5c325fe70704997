// Stand-in for Alipay SDK: billing that answers unpaid; only a test's call to setNextPayPaid makes the next payment paid.
package com.alipay.custom;

import android.os.Handler;

import com.alipay.utils.PayResult;
import com.belnelia.utils.activitybase.MyBaseActivity;

public abstract class MyALiPayUtilsCustom {

	/** 支付成功 */
	public static final String STATUS_PAID = "9000";
	/** 未支付 */
	public static final String STATUS_UNPAID = "unpaid";

	private static boolean mNextPayPaid = false;

	private final Handler mHandler;

	public MyALiPayUtilsCustom(MyBaseActivity activity) {
		mHandler = new Handler(activity.getMainLooper());
	}

	/** 仅供测试：下一次支付视为已付 */
	public static synchronized void setNextPayPaid() {
		mNextPayPaid = true;
	}

	private static synchronized boolean takeNextPayPaid() {
		boolean paid = mNextPayPaid;
		mNextPayPaid = false;
		return paid;
	}

	/** 支付订单，结果在主线程交给 onPayResult */
	public void onPay(String orderInfo) {
		final PayResult payResult = takeNextPayPaid() ? new PayResult(STATUS_PAID, orderInfo)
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
