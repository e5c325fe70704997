/*
 * Describes the request for a user's points log. It fixes the path and turns the progress dialog
 * off. The class is abstract and callers subclass it.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.39获取对应uid用户的积分记录(通用）
 */
public abstract class MyApiJiFenJiLuApiAt extends MyHttpBasePostAsyncTask {

    public MyApiJiFenJiLuApiAt(Context mContext) {
        super(mContext, "2.39获取对应uid用户的积分记录(通用）  ");
    }

    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.myPointsLogsApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    /**
     * Returns false, unlike most requests here, so the base class is told to show no progress
     * dialog.
     */
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

}
