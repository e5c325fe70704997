/*
 * Holds process-wide state and runs one-time setup when the app process starts. onCreate runs its
 * steps in order: base state (instance, SD card files, screen density), then logging and
 * server-domain selection, the Easemob chat helper, the Baidu map manager, the image loader, and
 * last a global timeout handler. Static accessors expose the instance, the current activity, a
 * dp-to-pixel conversion, and a cached uuid and token. The uuid and token fall back to the last
 * stored user record when empty. Chat account calls delegate to the shared DemoHXSDKHelper.
 */
package com.belnelia.student.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.easemob.EMCallBack;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.belnelia.student.DemoHXSDKHelper;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.entity.servlet.MyServletUrlAddress;
import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.httpbase.MyTimeOutHandler;
import com.belnelia.utils.location.MyBDMapManager;
import com.belnelia.utils.location.MyGetBDLocation;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;

public class MyAppLication extends Application {

	public static BMapManager mBMapMan = null;

	public static boolean mHasUpDataVision = true;
	public static boolean mHasUpdataUserInfo = true;
	/**
	 * This class only reads this flag, in the log line after the chat helper's init, and never
	 * sets it.
	 */
	public static boolean mHxSDKInitOk = false;// 环信初始化成功标志

	public static final String HXSDKTAG = "My_HxSDK";
	
	private static MyAppLication instance;
	/**
	 * Screen density scale, which stays 0 until myInit runs.
	 */
	private static float dp = 0;

	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
	protected Context mContext = MyAppLication.this;
	private static DisplayMetrics dm = null;
	// 应用UUid
	private static String mStrUuId = null;
	private static String mStrToKen = null;

	@Override
	public void onCreate() {
		super.onCreate();
		myInit();// 初始化
		myGetLogShow();// 显示log
		myInitHXSDK();// 初始化环信
		myBaiduMapViewInit();// 初始化百度地图
		myInitImageLoader();
		myTimeOutHandlerInit();// 超时处理handler的初始化
	}

	// 自己的初始化///////////////////////////////////////////////////////
	private void myInit() {
		// Set before any other init step, so getInstance returns this object from then on.
		instance = this;
		MySDCard.initFile();
		dp = getApplicationContext().getResources().getDisplayMetrics().density;
		dm = new DisplayMetrics();
	}

	public static DisplayMetrics getDisplayMetrics() {
		return dm;
	}

	// 环信的初始化///////////////////////////////////////////////////////
	private void myInitHXSDK() {
		hxSDKHelper.onInit(mContext);
		MyLog.d(HXSDKTAG, "环信初始化是否成功？: " + mHxSDKInitOk);

		MyLog.e("dev调试", "环信初始化！！！");

	}

	public static MyAppLication getInstance() {
		return instance;
	}

	// 获取百度地图定位///////////////////////////////////////////////////////

	public void myGetBaiduLocationNow(final MyBaseCallback myCallback, Context cxt) {
		// With a null context nothing starts and the callback never fires. Otherwise each
		// hasLocation call triggers onCallback without passing the location, and a null callback
		// is ignored.
		if (cxt != null) {
			MyGetBDLocation myGetBDLocation = new MyGetBDLocation(cxt) {

				@Override
				public void hasLocation(BDLocation location) {
					if (myCallback != null) {
						myCallback.onCallback();
					}
				}

			};
			myGetBDLocation.startBaiduLocation();
		}
	}

	// 百度地图的初始化///////////////////////////////////////////////////////
	public void myBaiduMapViewInit() {
		// 初始化百度地图单类

		mBMapMan = MyBDMapManager.getInstance(mContext);
	}

	/**
	 * 获取环信帐号
	 * 
	 * @return
	 */
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}

	/**
	 * 设置环信帐号
	 * 
	 * @param username
	 */
	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	/**
	 * 设置环信密码
	 * 
	 * @param pwd
	 */
	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	/**
	 * 退出登录
	 */
	public void logout(EMCallBack emCallBack) {
		hxSDKHelper.logout(emCallBack);
	}

	public static Context getCurrentContext() {
		// Does the same lookup as getCurrentActivity, typed as a Context.
		return AppActivitysManager.getAppManager().currentActivity();
	}

	public static void setUuId(String strUuId) {
		mStrUuId = strUuId;
	}

	public static String getUuId() {
		// This is a lazy fallback. When MyString.isEmptyStr reports the cached uuid empty, the
		// uuid is read from the last stored user record and cached for later calls.
		if (MyString.isEmptyStr(mStrUuId)) {
			MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
			myUserDbInfo.myGetUserInfoLast();
			mStrUuId = myUserDbInfo.mStr_uuId;
		}
		return mStrUuId;
	}

	public static void setToKen(String strToKen) {
		mStrToKen = strToKen;
	}

	public static String getToKen() {
		// Same lazy fallback as getUuId, here for the stored token.
		if (MyString.isEmptyStr(mStrToKen)) {
			MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
			myUserDbInfo.myGetUserInfoLast();
			mStrToKen = myUserDbInfo.mStr_token;
		}
		return mStrToKen;
	}

	public static int getMyDp(double i) {
		// Converts dp to pixels, rounding to nearest for positive input: density 2.0 and i = 3.3
		// give 6.6 + 0.5 = 7.1, which is cast to 7. Before myInit, dp is 0, so every call yields
		// 0.
		return (int) (dp * i + 0.5);
	}

	public static Activity getCurrentActivity() {
		return AppActivitysManager.getAppManager().currentActivity();
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
		// Releases the map manager obtained in myBaiduMapViewInit.
		MyBDMapManager.destroy();// 销毁地图
	}

	private void myGetLogShow() {
		// 获取log的显示事件
		MyLog.appLicationInit();
		L.disableLogging();
		MyServletUrlAddress myServletYuMing = new MyServletUrlAddress();
		// The server domain is chosen from the network value read through MyLog, after
		// MyLog.appLicationInit has run.
		myServletYuMing.setYuMing(MyLog.getIntWangLuo());
	}

	private void myInitImageLoader() {

		// LIFO order loads the most recently requested image first. Both caches cap images at
		// 480x800, and the memory cache is limited to 2 * 1024 * 1024 = 2,097,152 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()//禁止内存中缓存多个图片大小
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())//缓存名为MD5加密后的地址
				.tasksProcessingOrder(QueueProcessingType.LIFO)//设置图片加载顺序(后进先出)
				.memoryCacheExtraOptions(480, 800)//即内存缓存文件的最大长宽
				.diskCacheExtraOptions(480, 800, null)//即保存的每个缓存文件的最大长宽  
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))//设置缓存内存的上限-这里为2M
				.memoryCacheSize(2 * 1024 * 1024)// Hard memory cache size of 2M bytes.
				.writeDebugLogs() //为调试启用LOG日志
				.build();
		ImageLoader.getInstance().init(config);
	}

	// 超时Handler初始化
	private void myTimeOutHandlerInit() {
		// 注册超时handler
		MyTimeOutHandler.registerTimeOutHandler(new MyHandler() {

			// Each message delivered to the registered handler is forwarded unchanged to
			// MyTimeOutHandler's shared processing.
			@Override
			public void handleMessage(Message msg) {
				// 交给超时处理
				MyTimeOutHandler.myTimeOutHandlerMessage(msg);
			}

		});
	}

}
