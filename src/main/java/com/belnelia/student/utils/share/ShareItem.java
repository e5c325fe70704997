/*
 * Holds the activity, title and content for one share. ShareUtils shows the share panel on this
 * activity and falls back to the app name when title or content is empty.
 */
package com.belnelia.student.utils.share;

import android.app.Activity;

/**
 * 一次分享的内容
 */
public class ShareItem {
	public Activity mActivity = null;
	/** 标题 */
	public String mTitle = "";
	/** 内容 */
	public String mContent = "";

	public ShareItem(Activity activity, String title, String content) {
		mActivity = activity;
		mTitle = title;
		mContent = content;
	}
}
