/*
 * Describes a POST request to the invite-to-open-class path. It fixes the address and asks for a
 * progress dialog. It is abstract, so callers subclass it to supply the rest.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 89邀请开班(学生)
 */
public abstract class MyApiInviteApplyAddClassApiAt extends MyHttpBasePostAsyncTask {

    public MyApiInviteApplyAddClassApiAt(Context mContext) {
        super(mContext, "89邀请开班(学生)");
    }

    /**
     * Builds the full address from the server root and this path through setUrlParamsa.
     */
    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.inviteApplyAddClassApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }
}
