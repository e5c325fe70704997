/*
 * Reports whether the app's process is running and whether it is in the foreground. It does this
 * by scanning the system ActivityManager's process list for an entry whose process name equals
 * MyServletUrls.ProjectPageName. isGetAppState does the scan and returns both answers in a map
 * under the keys "appIsRunning" and "appIsForeGround". appIsForeGround and appIsRunning each run a
 * fresh scan and read one key from that map, so nothing is kept between calls.
 */
package com.belnelia.utils.appstate;

import android.app.ActivityManager;
import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.log.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1、isGetAppState() 获取app运行状态；
 * 2、appIsRunning() 检查app是否正在运行
 * 3、appIsForeGround() 是否前台运行
 */
public class MyGetAppState {
    private static String PAGETAG = "GetAppState";

    /**
     * 获取app运行状态
     *
     * @return Map<String, Boolean> 包含 appIsRunning 与 appIsForeGround
     */
    public static Map<String, Boolean> isGetAppState() {
        MyLog.d(PAGETAG, "appIs正在运行app：mContext = " + MyAppLication.getInstance() + ";");

        Map<String, Boolean> tempMap = new HashMap<String, Boolean>();

        ActivityManager am = null;
        am = (ActivityManager) MyAppLication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

        // Both keys are set before the scan, so the returned map always holds both. A null process
        // list or no matching process leaves both false.
        tempMap.put("appIsRunning", false);//默认未在Run
        tempMap.put("appIsForeGround", false);//默认未前台
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo temp : list) {
                // The loop stops at the first process whose name matches. Foreground means
                // importance exactly equal to IMPORTANCE_FOREGROUND, so a process with any other
                // importance counts as running only.
                if (MyServletUrls.ProjectPageName
                        .equals(temp.processName)) {

                    MyLog.d(PAGETAG, "appIs"
                            +
                                    MyServletUrls.ProjectPageName
                                    + "在运行");
                    tempMap.put("appIsRunning", true);//在Run

                    if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ==
                            temp.importance) {
                        MyLog.d(PAGETAG, "appIs"
                                +
                                        MyServletUrls.ProjectPageName
                                        + "在前台");
                        tempMap.put("appIsForeGround", true);//在前台运行
                    }

                    break;
                }
            }
        }

        MyLog.d(PAGETAG, "appIsQianTai = " +
                tempMap.get("appIsForeGround") + "前后台"
                + ";");
        MyLog.d(PAGETAG, "appIsRunning = " +
                tempMap.get("appIsRunning") + "是否Run"
                + ";");

        return tempMap;
    }

    /**
     * 检查app是否正在前台运行
     *
     * @return boolean
     */
    public static boolean appIsForeGround() {
        Map<String, Boolean> tempMap = isGetAppState();
        boolean appIsForeGround = false;
        // isGetAppState always returns a map holding both keys with non-null Boolean values, so
        // this reads the flag stored by the scan.
        if (tempMap != null) {
            if (tempMap.containsKey("appIsForeGround")) {
                appIsForeGround = tempMap.get("appIsForeGround");
            }
        }
        return appIsForeGround;
    }

    /**
     * 检查app是否正在运行
     *
     * @return boolean
     */
    public static boolean appIsRunning() {
        Map<String, Boolean> tempMap = isGetAppState();
        boolean appIsRunning = false;
        if (tempMap != null) {
            if (tempMap.containsKey("appIsRunning")) {
                appIsRunning = tempMap.get("appIsRunning");
            }
        }
        return appIsRunning;
    }
}
