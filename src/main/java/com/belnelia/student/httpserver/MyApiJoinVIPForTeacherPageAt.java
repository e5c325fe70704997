/*
 * Describes the request for the join-VIP page data. It sets the address and asks for a progress
 * dialog. The class is abstract, so callers subclass it.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.35得到进入加入VIP页面数据(学生端）
 */
public abstract class MyApiJoinVIPForTeacherPageAt extends MyHttpBasePostAsyncTask {

    public MyApiJoinVIPForTeacherPageAt(Context mContext) {
        super(mContext, "2.35得到进入加入VIP页面数据(学生端）");
    }

    /**
     * Joins the server root with joinVIPForTeacherPageApi_api and returns what setUrlParamsa gives
     * for it.
     */
    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.joinVIPForTeacherPageApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }
}
