/*
 * Reacts to broadcasts passed to onReceive by branching on the intent action. Boot completion is
 * only logged, the app-start action clears the app's notifications, and a connectivity change goes
 * to myNetWorkChange. myNetWorkChange either starts a Baidu location request, when the network is
 * up and no city is cached, or records the loss in a static counter shared by all instances.
 * startApp and isTopActivity are helpers for subclasses and are not called here.
 */
package com.belnelia.utils.broadcast;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.baidu.location.BDLocation;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.location.MyBDLocationInfo;
import com.belnelia.utils.location.MyGetBDLocation;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.net.MyNetWork;
import com.belnelia.utils.string.MyString;

import java.util.List;

/***
 * 监听系统的广播
 * 
 */
public class MyBaseBroadcastReceiver {
	/**
	 * Static, so shared by every instance; only myNetWorkChange writes it, setting it to 1 when
	 * the network is down.
	 */
	private static int mIntNetWorkChange = 0;
	/***
	 * 程序启动的广播，
	 */
	public static final String ACTION_APP_START = MyServletUrls.ProjectPageName
			+ ".ACTION_APP_START";
	/***
	 * 自定义多重登陆的广播
	 */
	public static final String ACTION_MULTBLE_LOGIN = MyServletUrls.ProjectPageName
			+ ".ACTION_MULTBLE_LOGIN";
	/***
	 * 自定义程序退出的广播
	 */
	public static final String ACTION_APP_EXIT = MyServletUrls.ProjectPageName
			+ ".ACTION_APP_EXIT";
	/***
	 * 自定义收到消息的广播
	 */
	public static final String ACTION_MESSAGE_RECIVE = MyServletUrls.ProjectPageName
			+ ".ACTION_MESSAGE_RECIVE";

	private String PAGETAG = "MyBaseBroadcastReceiver";
	private String action = "";
	private Context mContext = null;

	public MyBaseBroadcastReceiver() {

	}

	public void onReceive(Context context, Intent intent) {
		// Must be stored before myNetWorkChange runs, because the location request there uses this
		// field rather than its own context parameter.
		mContext = context;
		// The intent must carry an action, since each branch below calls equals on it.
		action = intent.getAction();
		MyLog.d(PAGETAG, "action = " + action + ";");
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			MyLog.d(PAGETAG, "系统开机");
		} else if (action.equals(ACTION_APP_START)) {
			MyLog.d(PAGETAG, "开启_OpenFireService");
			// 关闭_notification
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancelAll();
		} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			MyLog.d(PAGETAG, "网络状态变更");
			myNetWorkChange(context);
		}
	}

	/**
	 * 网络状态变更
	 */
	protected void myNetWorkChange(Context context) {
		MyLog.d(PAGETAG, "网络状态变更:mIntNetWorkChange = " + mIntNetWorkChange
				+ ";");
		if (MyNetWork.isNetworkAvailable(context)) {
			MyLog.d(PAGETAG, "网络状态变更:正常");
			// A location request is started only when the cached city is empty, so a reconnect
			// with a known city does nothing further.
			if (MyString.isEmptyStr(MyBDLocationInfo.mStrCity)) {
				MyLog.d(PAGETAG, "网络状态变更:正常重新获取百度Location");
				// The callback ignores the result; this branch only triggers startBaiduLocation.
				new MyGetBDLocation(mContext) {
					@Override
					public void hasLocation(BDLocation location) {

					}
				}.startBaiduLocation();
			}
		} else {
			MyLog.d(PAGETAG, "网络状态异常:，记录异常状态");
			mIntNetWorkChange = 1;
		}
	}

	/***
	 * 开启App
	 */
	protected void startApp(Context mContext) {
		MyLog.d(PAGETAG, "网络正常，开启 " + MyServletUrls.ProjectPageName
				+ " 包名的app;");
		Intent app_intent = mContext
				.getPackageManager()
				.getLaunchIntentForPackage(MyServletUrls.ProjectPageName);
		mContext.startActivity(app_intent);
	}

	/***
	 * App是否位于堆栈的顶层
	 * 
	 * @param packageName
	 * @param context
	 * @return
	 */
	protected boolean isTopActivity(String packageName, Context context) {
		MyLog.d(PAGETAG, "App是否位于堆栈的顶层:即为前台");
		boolean isTop = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent; on newer Android releases this call reports
		// only the caller's own tasks.
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		// An empty task list leaves isTop false.
		if (tasksInfo.size() > 0) {
			isTop = packageName
					.equals(tasksInfo.get(0).topActivity.getPackageName());
		}
		return isTop;
	}
}
