/*
 * Posts a notification that opens the given activity when tapped, creating the channel first on
 * API 26 and above. The static mLastShowTime records when any instance last posted one. Each new
 * instance copies it into mFirstTime, which callers compare with the current time to avoid
 * repeating a prompt too soon. Each post takes a new id from the static counter, so notifications
 * add up instead of replacing each other.
 */
package com.belnelia.student.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 通知栏提示：点击后打开指定页面
 */
public class MyNotification {

	private static final String CHANNEL_ID = "belnelia_push";
	/** 上一次弹出通知的时间 */
	private static long mLastShowTime = 0;
	private static int mNotifyId = 0;

	private Context mContext = null;
	/** 上一次弹出通知的时间（创建时取得），调用方据此避免短时间内重复提示 */
	public long mFirstTime = 0;

	public MyNotification(Context context) {
		mContext = context;
		mFirstTime = mLastShowTime;
	}

	/**
	 * 显示通知
	 * 
	 * @param title 标题
	 * @param content 内容
	 * @param icon 图标
	 * @param cls 点击后打开的页面
	 */
	@SuppressWarnings("deprecation")
	public void myShowNotification(String title, String content, int icon, Class<?> cls) {
		NotificationManager nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(mContext, cls);
		// NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP brings
		// an existing instance of cls to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With request code 0 and FLAG_UPDATE_CURRENT, all notifications for the same target share
		// one PendingIntent; FLAG_IMMUTABLE is required on newer Android versions.
		PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel that already exists does nothing new, so calling this on every
			// post is fine.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(mContext);
		}
		builder.setSmallIcon(icon).setContentTitle(title).setContentText(content)
				.setTicker(content).setContentIntent(pi).setAutoCancel(true)
				.setWhen(System.currentTimeMillis());
		// Pre-increment, so the first id is 1 and each later post gets a new one.
		nm.notify(++mNotifyId, builder.build());
		mLastShowTime = System.currentTimeMillis();
		// Also updates this instance, so its later checks see this post.
		mFirstTime = mLastShowTime;
	}
}
