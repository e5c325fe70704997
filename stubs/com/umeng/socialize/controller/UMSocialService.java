// Stand-in for Umeng share SDK: the share service and its settings.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

	private final SocializeConfig mConfig = new SocializeConfig();
	private String mTitle = "";
	private String mContent = "";

	public void setShareContent(String title, String content) {
		mTitle = title;
		mContent = content;
	}

	/** 没有分享平台：用系统的分享选择框分享文字 */
	public void openShare(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
		intent.putExtra(Intent.EXTRA_TEXT, mContent);
		activity.startActivity(Intent.createChooser(intent, mTitle));
	}

	public SocializeConfig getConfig() {
		return mConfig;
	}
}
