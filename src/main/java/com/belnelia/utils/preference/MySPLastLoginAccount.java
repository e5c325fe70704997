/*
 * Remembers the last login's account and password strings and whether the guide page has been
 * seen. It keeps them in one SharedPreferences file whose name has no uuid, so the values are the
 * same whichever account is logged in. The singleton is built on MyAppLication.getInstance()
 * through a private constructor, and getInstance supplies the editor the setters use.
 */
package com.belnelia.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.log.MyLog;

public class MySPLastLoginAccount {
    public final static String PREFERENCE_NAME = "MySPLastLoginAccount";

    private static MySPLastLoginAccount myNotifyPreference;
    private static SharedPreferences.Editor editor;
    private static SharedPreferences mSharedPreferences;

    private String SHARED_KEY_LASTLOGIN_ACCOUNT = "shared_key_version_account";
    private String SHARED_KEY_LASTLOGIN_PASSWORD = "shared_key_version_Password";
    private String SHARED_KEY_GUIDEPAGE = "shared_key_GuidePage";



    private MySPLastLoginAccount() {
        mSharedPreferences = MyAppLication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // 单例调用
    public static MySPLastLoginAccount getInstance() {
        if (myNotifyPreference == null) {
            myNotifyPreference = new MySPLastLoginAccount();
        }
        editor = mSharedPreferences.edit();
        return myNotifyPreference;
    }


    /**
     * Overwrites only the password entry and leaves the account entry, so a later read returns the
     * old account with this password.
     */
    public void setCleanLastLoginPassWord(String password) {
        editor.putString(SHARED_KEY_LASTLOGIN_PASSWORD, password);
        editor.commit();
    }

    /**
     * Both keys go into one editor and one commit, so they are written together.
     */
    public void setLastLoginAccountPassWord(String account,String password) {
        editor.putString(SHARED_KEY_LASTLOGIN_ACCOUNT, account);
        editor.putString(SHARED_KEY_LASTLOGIN_PASSWORD, password);
        editor.commit();
    }

    public LastLoginAccount getLastLoginAccountPassWord() {
        LastLoginAccount lastLoginAccount = new LastLoginAccount();
        lastLoginAccount.account = mSharedPreferences.getString(SHARED_KEY_LASTLOGIN_ACCOUNT, "");
        lastLoginAccount.passWordMd5 = mSharedPreferences.getString(SHARED_KEY_LASTLOGIN_PASSWORD, "");
        // Only the account is passed to MyLog.d.
        MyLog.d(this, "account:" + lastLoginAccount.account);
        return lastLoginAccount;
    }

    public void setSeenGuidePage(boolean IsShowGuidePage) {
        editor.putBoolean(SHARED_KEY_GUIDEPAGE, IsShowGuidePage);
        editor.commit();
    }

    public boolean getSeenGuidePage() {
        // Gives false until setSeenGuidePage has stored a value.
        return mSharedPreferences.getBoolean(SHARED_KEY_GUIDEPAGE, false);
    }
}
