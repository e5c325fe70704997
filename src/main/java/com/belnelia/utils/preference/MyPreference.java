/*
 * Keeps an ignored-version string, two JSON array strings, three long values and four unread
 * counts in a SharedPreferences file named "setInfo" followed by MyAppLication.getUuId(). One
 * instance is held in a static field, and the preferences object and editor are static too, so
 * every holder of an instance reads and writes the same file. Each getInstance call takes a fresh
 * editor, and each setter puts one value and commits it at once. Getters read straight from the
 * preferences and fall back to a fixed default when the key is absent.
 */
package com.belnelia.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelia.student.application.MyAppLication;

public class MyPreference {
    public final static String PREFERENCE_NAME = "setInfo";

    private static MyPreference myNotifyPreference;
    /**
     * Assigned only in getInstance, and every setter writes through it, so getInstance must have
     * run at least once before any setter is called.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences mSharedPreferences;


    /**
     * These strings are the stored keys; renaming one leaves values already written under the old
     * key unreachable.
     */
    private String SHARED_KEY_VERSION_IGNORE = "shared_key_version_ignore";
    private String SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM = "shared_key_uploader_my_photo_album";
    private String SHARED_KEY_UPLOADER_ERR_JSONARRAY = "shared_key_uploader_err_jsonarray";

    private String SHARED_KEY_LISTVIEW_SHUAXIN = "shared_key_listview_shuaxin";
    private String SHARED_KEY_VIPTEACHER_SHUAXIN = "shared_key_vipteacher_shuaxin";
    private String SHARED_KEY_FOCUSTEACHER_SHUAXIN = "shared_key_focusteacher_shuaxin";

    private String SHARED_KEY_UNREADTASK_MOUNTS = "shared_key_unreadtask_mounts";
    private String SHARED_KEY_UNREADSYSTEM_MOUNTS = "shared_key_unreadsystem_mounts";
    private String SHARED_KEY_UNREADMZDP_MOUNTS = "shared_key_unreadmzdp_mounts";
    private String SHARED_KEY_UNREADTHDP_MOUNTS = "shared_key_unreadthdp_mounts";



    /**
     * Writes the static preferences field, so calling this constructor directly repoints every
     * existing instance at the file for the uuid current at that moment.
     */
    public MyPreference(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME + MyAppLication.getUuId(), Context.MODE_PRIVATE);
    }


    // 单例调用
    public static MyPreference getInstance(Context cxt) {
        // The file is chosen here once; a login repoints it at the new uuid through the
        // constructor.
        if (myNotifyPreference == null) {
            myNotifyPreference = new MyPreference(cxt);
        }
        // Runs on every call, not only the first, so each caller gets an editor bound to whatever
        // file mSharedPreferences points at now.
        editor = mSharedPreferences.edit();
        return myNotifyPreference;
    }

    // 单例调用
    public static MyPreference getInstance() {
        // Uses MyAppLication.getInstance() as the context, so it can be called where no Context is
        // at hand.
        if (myNotifyPreference == null) {
            myNotifyPreference = new MyPreference(MyAppLication.getInstance());
        }
        editor = mSharedPreferences.edit();
        return myNotifyPreference;
    }


    public void setVersionIgnore(String versionIgnore) {
        editor.putString(SHARED_KEY_VERSION_IGNORE, versionIgnore);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public String getVersionIgnore() {
        return mSharedPreferences.getString(SHARED_KEY_VERSION_IGNORE, "");
    }

    public void setMyPhotoAlbumJsonArrayStr(String JsonArrayStr) {
        editor.putString(SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM, JsonArrayStr);
        editor.commit();
    }

    public String getMyPhotoAlbumJsonJsonArrayStr() {
        return mSharedPreferences.getString(SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM, "");
    }

    public void setUpLoaderErrJsonArrayStr(String JsonArrayStr) {
        editor.putString(SHARED_KEY_UPLOADER_ERR_JSONARRAY, JsonArrayStr);
        editor.commit();
    }

    public String getUpLoaderErrJsonArrayStr() {
        return mSharedPreferences.getString(SHARED_KEY_UPLOADER_ERR_JSONARRAY, "");

    }

    /**
     * The three long values follow one pattern; reading a key with a different type than it was
     * written with makes SharedPreferences throw ClassCastException.
     */
    public void setQuestionSX(long value) {
        editor.putLong(SHARED_KEY_LISTVIEW_SHUAXIN, value);
        editor.commit();
    }
    public long getQuestionSX() {
        // Gives -1 when the key was never written; a stored -1 reads the same.
        return mSharedPreferences.getLong(SHARED_KEY_LISTVIEW_SHUAXIN, -1);

    }
    public void setVipTeacherSX(long value) {
        editor.putLong(SHARED_KEY_VIPTEACHER_SHUAXIN, value);
        editor.commit();
    }
    public long getVipTeacherSX() {
        return mSharedPreferences.getLong(SHARED_KEY_VIPTEACHER_SHUAXIN, -1);
    }

    public void setFocusTeacherSX(long value) {
        editor.putLong(SHARED_KEY_FOCUSTEACHER_SHUAXIN, value);
        editor.commit();
    }
    public long getFocusTeacherSX() {
        return mSharedPreferences.getLong(SHARED_KEY_FOCUSTEACHER_SHUAXIN, -1);
    }
    /**
     * Unread counts are kept as ints and read back as 0 when absent; nothing here bounds or adds
     * them.
     */
    public void setUnReadTask(int value) {
        editor.putInt(SHARED_KEY_UNREADTASK_MOUNTS, value);
        editor.commit();
    }
    public int getUnReadTask() {
        return mSharedPreferences.getInt(SHARED_KEY_UNREADTASK_MOUNTS, 0);
    }
    public void setUnReadSystem(int value) {
        editor.putInt(SHARED_KEY_UNREADSYSTEM_MOUNTS, value);
        editor.commit();
    }
    public int getUnReadSystem() {
        return mSharedPreferences.getInt(SHARED_KEY_UNREADSYSTEM_MOUNTS, 0);
    }
    public void setUnReadMZDP(int value) {
        editor.putInt(SHARED_KEY_UNREADMZDP_MOUNTS, value);
        editor.commit();
    }
    public int getUnReadMZDP() {
        return mSharedPreferences.getInt(SHARED_KEY_UNREADMZDP_MOUNTS, 0);
    }
    public void setUnReadTHFD(int value) {
        editor.putInt(SHARED_KEY_UNREADTHDP_MOUNTS, value);
        editor.commit();
    }
    public int getUnReadTHFD() {
        return mSharedPreferences.getInt(SHARED_KEY_UNREADTHDP_MOUNTS, 0);
    }

}
