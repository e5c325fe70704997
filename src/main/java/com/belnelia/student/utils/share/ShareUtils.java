/*
 * Wraps a UMSocialService controller that outlives each share. openShare sets the title and
 * content, using the app label in place of empty ones, and then opens the share panel.
 * getContentService hands out the same controller for SSO callbacks.
 */
package com.belnelia.student.utils.share;

import android.app.Activity;

import com.belnelia.utils.string.MyString;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 友盟分享
 */
public class ShareUtils {
	private Activity mActivity = null;
	private UMSocialService mController = new UMSocialService();

	public ShareUtils(Activity activity) {
		mActivity = activity;
	}

	/** 分享服务(SSO 授权回调用) */
	public UMSocialService getContentService() {
		return mController;
	}

	/**
	 * 打开分享面板；标题、内容为空时分享应用名称
	 */
	public void openShare(ShareItem item) {
		// The app's label from its manifest, loaded through the package manager.
		String appName = mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString();
		String title = MyString.isEmptyStr(item.mTitle) ? appName : item.mTitle;
		String content = MyString.isEmptyStr(item.mContent) ? appName : item.mContent;
		mController.setShareContent(title, content);
		// The panel opens on the item's activity; the constructor's activity is used only to look
		// up the app name.
		mController.openShare(item.mActivity);
	}
}
