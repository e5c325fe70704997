/*
 * Describes the join-VIP request. The base POST task gets its address from getUrl and its
 * parameters from getMapRequest, with a progress dialog shown. The class is abstract and must be
 * subclassed.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 2.36加入VIP(学生端）
 */
public abstract class MyApiJoinVIPForTeacherApiAt extends MyHttpBasePostAsyncTask {

    public MyApiJoinVIPForTeacherApiAt(Context mContext) {
        super(mContext, "2.36加入VIP(学生端）");
    }

    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.joinVIPForTeacherApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    /**
     * Returns a fresh map with "uuid" and "token" read from MyAppLication. These are the only two
     * entries, so any other parameter needs a subclass override.
     */
    @Override
    protected  Map<String, Object> getMapRequest() {
        Map<String, Object> paramter = new HashMap<String, Object>();
        paramter.put("uuid", MyAppLication.getUuId());
        paramter.put("token", MyAppLication.getToKen());
        return paramter;
    }
}
