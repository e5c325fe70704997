/*
 * Keeps one class-models string in a SharedPreferences file named "setPublicInfo" plus the current
 * uuid. It uses the same static singleton, static editor and commit-per-setter scheme as the other
 * settings store.
 */
package com.belnelia.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelia.student.application.MyAppLication;

public class MyPublicPreference {
    public final static String PREFERENCE_NAME = "setPublicInfo";//--->公有的preferen存储

    private static MyPublicPreference myNotifyPreference;
    private static SharedPreferences.Editor editor;
    private static SharedPreferences mSharedPreferences;
    private String SHARED_KEY_CLASS_MODELS = "shared_key_aclss_models";



    /**
     * Writes the static field, so a direct call repoints every instance.
     */
    public MyPublicPreference(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME + MyAppLication.getUuId(), Context.MODE_PRIVATE);
    }

    // 单例调用
    public static MyPublicPreference getInstance(Context cxt) {
        if (myNotifyPreference == null) {
            myNotifyPreference = new MyPublicPreference(cxt);
        }
        // A new editor is fetched on each call and reused by setClassModels.
        editor = mSharedPreferences.edit();
        return myNotifyPreference;
    }
    // 单例调用
    public static MyPublicPreference getInstance() {
        if (myNotifyPreference == null) {
            myNotifyPreference = new MyPublicPreference(MyAppLication.getInstance());
        }
        editor = mSharedPreferences.edit();
        return myNotifyPreference;
    }

    public void setClassModels(String classModels){
        editor.putString(SHARED_KEY_CLASS_MODELS,classModels);
        editor.commit();
    }
    public String getClassModels(){
        // Returns "" when no class models have been saved.
        return mSharedPreferences.getString(SHARED_KEY_CLASS_MODELS,"");
    }

}
