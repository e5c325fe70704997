/*
 * Describes the request for the coaching list page data. It fixes the address and turns the
 * progress dialog on. The class is abstract and must be subclassed to run.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 113 获取金题辅导页面的数据（通用）
 */
public abstract class MyApiJinTiFuDaoListAt extends MyHttpBasePostAsyncTask {

    public MyApiJinTiFuDaoListAt(Context mContext) {
        super(mContext, " 113 获取金题辅导页面的数据（通用）");
    }

    /**
     * Joins the server root with displayCoachsApi_api and returns setUrlParamsa's result.
     */
    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.displayCoachsApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

}
