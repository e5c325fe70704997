/*
 * Runs a RegisterCodeTimer countdown that reports to a handler. setHandler stores the handler and
 * the seconds in static fields, and it must be called before startService. Each start cancels any
 * running timer and counts again from the full time; stopping the service cancels it.
 */
package com.belnelia.student.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.belnelia.utils.RegisterCodeTimer;

/**
 * 验证码倒计时服务：startService 开始倒计时，stopService 停止
 */
public class RegisterCodeTimerService extends Service {

	/** 接收倒计时消息的界面Handler */
	private static Handler mHandler = null;
	/** 倒计时秒数 */
	private static int mIntSeconds = 60;

	private RegisterCodeTimer mRegisterCodeTimer = null;

	/**
	 * 设置接收倒计时的Handler和秒数，在 startService 之前调用
	 */
	public static void setHandler(Handler handler, int seconds) {
		mHandler = handler;
		mIntSeconds = seconds;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 再次开始时重新计时
		if (mRegisterCodeTimer != null) {
			mRegisterCodeTimer.cancel();
		}
		// Converts seconds to milliseconds, with ticks every 1000 ms; for example 60 gives 60,000
		// ms and 60 ticks. The long literal keeps the product from overflowing an int.
		mRegisterCodeTimer = new RegisterCodeTimer(mIntSeconds * 1000L, 1000, mHandler);
		mRegisterCodeTimer.start();
		// The system will not restart the service with a new countdown after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (mRegisterCodeTimer != null) {
			mRegisterCodeTimer.cancel();
			mRegisterCodeTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is used only through start and stop.
		return null;
	}
}
