/*
 * Counts down for a verification-code button and posts the button text to the given Handler. Each
 * tick sends IN_RUNNING with the seconds left, and the end sends END_RUNNING with the retry text.
 */
package com.belnelia.utils;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * 获取验证码按钮的倒计时，每一秒和结束时把按钮文字发给界面的Handler
 */
public class RegisterCodeTimer extends CountDownTimer {

	/** 倒计时进行中（界面按 1001 处理） */
	public static final int IN_RUNNING = 1001;
	/** 倒计时结束 */
	public static final int END_RUNNING = 1002;

	private Handler mHandler = null;

	public RegisterCodeTimer(long millisInFuture, long countDownInterval, Handler handler) {
		super(millisInFuture, countDownInterval);
		mHandler = handler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (mHandler != null) {
			// Integer division drops the fraction, so 59,400 ms left shows 59 seconds.
			mHandler.obtainMessage(IN_RUNNING, (millisUntilFinished / 1000) + "秒后重新获取").sendToTarget();
		}
	}

	@Override
	public void onFinish() {
		if (mHandler != null) {
			mHandler.obtainMessage(END_RUNNING, "重新获取验证码").sendToTarget();
		}
	}
}
