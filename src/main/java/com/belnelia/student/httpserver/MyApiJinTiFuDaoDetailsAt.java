/*
 * Describes the request for a coaching detail page, built on the base POST task. It sets the
 * address and asks for a progress dialog. It is abstract, so callers subclass it.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 110 点击查看金题辅导详情(通用)
 */
public abstract class MyApiJinTiFuDaoDetailsAt extends MyHttpBasePostAsyncTask {

    public MyApiJinTiFuDaoDetailsAt(Context mContext) {
        super(mContext, "110 点击查看金题辅导详情(通用) ");
    }

    /**
     * Joins the server root with lookAtCoachApi_api and passes the result through setUrlParamsa.
     */
    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.lookAtCoachApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

}
