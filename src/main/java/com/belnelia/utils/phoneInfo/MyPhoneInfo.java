/*
 * Gathers screen, system, app-version and device-id details into public static fields.
 * getMyPhoneInfo does the work only while the model string is empty; myHuiShou clears it with the
 * other fields, so the next call refills them. Separate static helpers return the first
 * non-loopback local IP, the wifi MAC address, memory info logged in kilobytes, and whether a
 * string is exactly 11 digits.
 */
package com.belnelia.utils.phoneInfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @类描述：获取手机的参数类
 *
 */
public class MyPhoneInfo {
	private static String PAGETAG = "MyPhoneInfo" ;
	//手机的状态栏高度
	public static int mIntZhuangTaiLanGaoDu = -1;
	//手机屏幕的宽度
	public static int mIntKuangDu = -1;
	//手机屏幕的高度
	public static int mIntGaoDu = -1;
	//系统版本号
	public static String mStrXiTongBanBenHao = "";//2.3.5,4.3,4.4=19,4.1.1
	//手机型号
	public static String mStrShouJiXingHao = "";
	//软件版本号
	public static double mDoubleRuanJianBanBenHao = 0;
	//手机分辨率
	public static String mStrFenBianLv = "";
	//手机设备ID
	public static String mStrDeviceId = "100000000000000";
	//获取手机网络类型
	public static String mIntMobileType = "1"; 
	/**
	 * 获取需要的手机信息
	 * @param context	上下文
	 * @param activity	窗口对象
	 */
	public static void getMyPhoneInfo(Context context,Activity activity){
		// The model string is the "already filled" marker. myHuiShou clears it, so the next call
		// refreshes the fields.
		if(MyString.isEmptyStr(mStrShouJiXingHao)){
			// Status-bar height is taken as the top edge of the activity's visible display frame,
			// in pixels.
			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			mIntZhuangTaiLanGaoDu = frame.top;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Width and height come from the default display, in pixels.
            mIntKuangDu = wm.getDefaultDisplay().getWidth();
            mIntGaoDu = wm.getDefaultDisplay().getHeight();
            mStrXiTongBanBenHao = android.os.Build.VERSION.RELEASE;
            mStrShouJiXingHao = android.os.Build.MODEL;
            // Parses the version name as a double: '1.2' becomes 1.2, while '1.2.3' or the empty
            // string returned on lookup failure throw NumberFormatException out of this method.
            mDoubleRuanJianBanBenHao = Double.valueOf(getAppVersionName(context));
            DisplayMetrics dm = new DisplayMetrics(); 
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
            // Stored as a pixel count, not as width by height: 1080 x 1920 gives '2073600'.
            mStrFenBianLv = ""+(dm.heightPixels * dm.widthPixels);
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// An empty or null id leaves mStrDeviceId as it was: the default on a first fill, or
			// '' after myHuiShou.
			if(!MyString.isEmptyStr(tm.getDeviceId())){
				mStrDeviceId = tm.getDeviceId();
			}

            MyLog.d(PAGETAG, "MyPhoneInfo = 手机信息: 状态栏高度 = "+mIntZhuangTaiLanGaoDu+
            		"、屏幕宽度 = "+ mIntKuangDu+
            		"、屏幕高度 = "+mIntGaoDu+
            		"、系统版本号 = "+mStrXiTongBanBenHao+
            		"、手机型号 = "+mStrShouJiXingHao +
            		"、本地软件版本号= "+mDoubleRuanJianBanBenHao+
            		"、屏幕分辨率= "+mStrFenBianLv+
            		"、手机设备ID= "+mStrDeviceId+";");
		}
	}
	/**
	 * 每次存储后,手机的参数需要回收。可以直接赋数值，因为
	 * 如果赋值成功会执行getMyPhoneInfo方法，会给变量赋值。
	 * 如果，赋值不成功也不会造成数据错误
	 * .回收内存操作
	 */
	public void myHuiShou(){
		// Mobile type is not reset. Clearing the model lets getMyPhoneInfo refill the fields.
		mStrShouJiXingHao = "";
		// An instance method that resets static fields, so calling it on any instance clears the
		// shared values.
		mIntZhuangTaiLanGaoDu = -1;
		//手机屏幕的宽度
		mIntKuangDu = -1;
		//手机屏幕的高度
		mIntGaoDu = -1;
		//系统版本号
		mStrXiTongBanBenHao = "";
		//软件版本号
		mDoubleRuanJianBanBenHao = 0;
		//手机分辨率
		mStrFenBianLv = "";
		//手机设备ID
		mStrDeviceId = "";
	}

    /**
     * Returns '' when versionName is null or empty, or when the package lookup throws, since
     * versionName then keeps its initial ''.
     */
    private static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
	 * address whose text lacks '::', which drops compressed IPv6 forms. Returns null when none
	 * qualifies or when enumeration throws SocketException.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					String tempIP = inetAddress.getHostAddress()
							.toString();
					// Logs every candidate, loopback included, before filtering.
					MyLog.d("WifiPreference IpAddress", "tempIP = {"+tempIP+"} ;");
					if (!inetAddress.isLoopbackAddress()) {
						String mIP = inetAddress.
								getHostAddress().toString();
						if(!mIP.contains("::")){
							return mIP;
						}
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取手机的mac地址

	 * @param mContext
	 */
	public static String getLocalMacAddress(Context mContext) {
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 显示android系统的内存
	 * 
	 * @param context
	 *            上下文
	 */
	public static MemoryInfo getDisplayBriefMemory(Context context) {
		// 得到ActivityManager
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// 创建MemoryInfo对象
		MemoryInfo info = new MemoryInfo();

		// 给MemoryInfo对象赋值
		activityManager.getMemoryInfo(info);

		// 系统剩余内存:(info.availMem / 1024)K
		MyLog.d(PAGETAG, "系统剩余内存:" + (info.availMem >> 10) + "k");
		// 系统是否处于低内存运行
		MyLog.d(PAGETAG, "系统是否处于低内存运行：" + info.lowMemory);
		// 当系统剩余内存低于threshold时就看成低内存运行
		MyLog.d(PAGETAG, "当系统剩余内存低于" + info.threshold
				+ "时就看成低内存运行");
		// 返回对象
		return info;
	}
    /*
	 * 判断电话号码是否有效,正则表达式验证方式.
	 */
	public static boolean checkAccountValid(String mStrPhone)
	{
		//正则表达式
		Pattern p = Pattern.compile("^[0-9]{11}$");
		//定义表达式
		Matcher m = p.matcher(mStrPhone);
		//验证.
		return m.matches();
	}

}
