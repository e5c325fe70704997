/*
 * Gates Android log output behind one static flag, isLogShow, kept in step with a boolean
 * persisted through MySPLog. appLicationInit copies the stored value into the flag at startup, and
 * changeIsLogShowInit inverts the stored value; both go through setIsLogShow, which updates the
 * field and the preference together. The i, d, e, v and w methods write only when the flag is on
 * and the message is non-null, and their Object overloads derive the tag from the caller's class
 * name.
 */
package com.belnelia.utils.log;

import android.util.Log;

public final class MyLog {
    public static int IntDeBugUser = 0;
    public static boolean isDeBug = false;
    /**
     * Starts false, so nothing is logged until appLicationInit or changeIsLogShowInit has run.
     */
    private static boolean isLogShow = false;
    private static int IntWangLuo = 1 ;//1为正式，0为备用，-1为内网

    public static int getIntWangLuo(){
        return IntWangLuo;
    }

    /**
     * Maps IntWangLuo values 1, 0 and -1 to a label; any other value yields the empty string.
     */
    public static String getStrWangLuo(){
        String strWangLuo = "";
        switch (IntWangLuo){
            case 1:
                strWangLuo = "正式";
                break;
            case 0:
                strWangLuo = "外网";
                break;
            case -1:
                strWangLuo = "内网";
                break;
        }
        return strWangLuo;
    }
    public static boolean getIsLogShow(){
        return isLogShow;
    }

    /**
     * Call at startup before logging is needed; it goes through MySPLog, whose constructor needs
     * MyAppLication.getInstance() to be available.
     */
    public static void appLicationInit(){
      setIsLogShow(MySPLog.getInstance().getIsLogShow());
    }
    /**
     * Inverts the persisted value rather than the in-memory field, so a stored true becomes false
     * in both places even if the field differs.
     */
    public static void changeIsLogShowInit(){
        boolean LastIsLogShow = MySPLog.getInstance().getIsLogShow();
        if(LastIsLogShow){
            LastIsLogShow = false;
        }else{
            LastIsLogShow = true;
        }
        setIsLogShow(LastIsLogShow);
    }


    /**
     * The field is set first, then the preference; getInstance() refreshes MySPLog's editor right
     * before the write.
     */
    private static void setIsLogShow(boolean isLogShow) {
        MyLog.isLogShow = isLogShow;
        MySPLog.getInstance().setIsLogShow(isLogShow);
    }

    public static void i(String PAGETAG, String msg) {
        if (isLogShow && msg != null) {
            Log.i(PAGETAG, msg);
        }
    }
    public static void i(String PAGETAG, String msg,Throwable e) {
        if (isLogShow && msg != null) {
            Log.i(PAGETAG, msg,e);
        }
    }

    /**
     * The tag is computed only when the message will be written, so disabled logging skips the
     * class-name work; a null obj drops the message just as a null msg does.
     */
    public static void i(Object obj, String msg) {
        String PAGETAG = null;
        if (isLogShow && msg != null && obj != null) {
            PAGETAG = subFromEndToStart(obj.getClass().getName(), ".");
            Log.i(PAGETAG, msg);
        }
    }
    public static void d(String PAGETAG, String msg) {
        if (isLogShow && msg != null) {
            Log.d(PAGETAG, msg);
        }
    }

    public static void d(Object obj, String msg) {
        String PAGETAG = null;
        if (isLogShow && msg != null && obj != null) {
            PAGETAG = subFromEndToStart(obj.getClass().getName(), ".");
            Log.d(PAGETAG, msg);
        }
    }
    public static void e(String PAGETAG, String msg) {
        if (isLogShow && msg != null) {
            Log.e(PAGETAG, msg);
        }
    }

    public static void e(Object obj, String msg) {
        String PAGETAG = null;
        if (isLogShow && msg != null && obj != null) {
            PAGETAG = subFromEndToStart(obj.getClass().getName(), ".");
            Log.e(PAGETAG, msg);
        }
    }
    public static void e(String PAGETAG, String msg,Throwable e) {
        if (isLogShow && msg != null) {
            Log.e(PAGETAG, msg, e);
        }
    }
    public static void v(String PAGETAG, String msg) {
        if (isLogShow && msg != null) {
            Log.v(PAGETAG, msg);
        }
    }

    public static void v(Object obj, String msg) {
        String PAGETAG = null;
        if (isLogShow && msg != null && obj != null) {
            PAGETAG = subFromEndToStart(obj.getClass().getName(), ".");
            Log.v(PAGETAG, msg);
        }
    }

    public static void w(String PAGETAG, String msg,Exception e) {
        if (isLogShow && msg != null) {
            Log. w(PAGETAG, msg, e);
        }
    }

    public static void w(String PAGETAG, String msg) {
        if (isLogShow && msg != null) {
            Log. w(PAGETAG, msg);
        }
    }

    public static void w(Object obj, String msg) {
        String PAGETAG = null;
        if (isLogShow && msg != null && obj != null) {
            PAGETAG = subFromEndToStart(obj.getClass().getName(), ".");
            Log. w(PAGETAG, msg);
        }
    }
    public static void w(String PAGETAG, String msg,Throwable e) {
        if (isLogShow && msg != null) {
            Log. w(PAGETAG, msg, e);
        }
    }
    /**
     * Takes the text after the last stripChars, then cuts at the first '$'. Example:
     * 'com.example.MainActivity$1' gives 'MainActivity$1', then 'MainActivity'. With no stripChars
     * present, lastIndexOf is -1 and the whole string is kept; null or empty input returns null.
     */
    private static String subFromEndToStart(String str, String stripChars) {
        String strTemp = null;
        if (isEmptyStr(str)) {
            return null;
        }
        int length = str.length();
        int index = str.lastIndexOf(stripChars);
        strTemp = str.substring(index + 1, length);
        if(strTemp.contains("$")){
            int i = strTemp.indexOf("$");
            strTemp = strTemp.substring(0, i);
        }
        return strTemp;

    }

    private static boolean isEmptyStr(String str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

}
