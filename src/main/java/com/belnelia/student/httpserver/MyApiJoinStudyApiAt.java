/*
 * Describes the join-study request for the base POST task. It fixes the address, shows a progress
 * dialog, and supplies a request map. The class is abstract, so callers subclass it.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 94加入VIP(新版接口)(学生端）
 */
public abstract class MyApiJoinStudyApiAt extends MyHttpBasePostAsyncTask {

    public MyApiJoinStudyApiAt(Context mContext) {
        super(mContext, "94 加入VIP(新版接口)(学生端）");
    }

    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.joinStudyApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    /**
     * Builds a new map on each call from the user id and token currently held by MyAppLication.
     * Values read at call time are the ones sent.
     */
    @Override
    protected  Map<String, Object> getMapRequest() {
        Map<String, Object> paramter = new HashMap<String, Object>();
        paramter.put("uuid", MyAppLication.getUuId());
        paramter.put("token", MyAppLication.getToKen());
        return paramter;
    }
}
