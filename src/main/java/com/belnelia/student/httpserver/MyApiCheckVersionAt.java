/*
 * Asks the server whether a newer app build exists by posting the current version value, then
 * routes the reply. Status 0 may toast that the app is current, 1 calls update and 2 calls
 * updateCompel, and each of the last two first sets MyUmengUpdate.mIntUpdateType. Subclasses
 * override the two empty hooks and use isShowToast to decide whether an up-to-date result is
 * shown.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.student.javabean.VersionJavaBean;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.umeng.MyUmengUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查版本 MyApiCheckVersion
 */
public abstract class MyApiCheckVersionAt extends MyHttpBasePostAsyncTask {

	/**
	 * Consulted only when status is 0: true shows the up-to-date toast, false keeps that outcome
	 * silent.
	 */
	protected abstract boolean isShowToast();

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCheckVersionAt(Context context) {
		super(context, "2.80检查更新（通用）");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.checkEditionApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> paramter = new HashMap<String, Object>();
		// revision is the only field sent. No uuid or token is included, unlike the session-bound
		// requests in this package.
		paramter.put("revision", MyPhoneInfo.mDoubleRuanJianBanBenHao );
		return paramter;
	}

	/**
	 * 需要强制更新时需要执行的方法
	 */
	protected void updateCompel() {

	};

	/**
	 * <br>
	 * 需要非强制更新时需要执行的方法
	 */
	protected void update() {

	}

	@Override
	protected void result(String result) {
		// An empty reply skips parsing, so no hook runs and no toast appears.
		if (!MyString.isEmptyStr(result)) {

			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<VersionJavaBean>() {
				@Override
				public void onSuccess(VersionJavaBean data) {
					if (data != null) {
						// Only code 1 is acted on. Any other code, and any status outside 0 to 2,
						// ends here with no hook and no toast.
						switch (data.code) {
						case 1:// 有数据返回
							MyLog.d(this, "更新状态:" + data.status);
							switch (data.status) {
							case 0:// 0 app 没有更新
								myLogShowW("app 没有更新 ");
								if (isShowToast()) {
									MyToast.showToast("当前已经是最新版本！");
								}
								break;
							case 1:// 1 app 有更新 且 不强制更新
								myLogShowW("app 有更新 且 不强制更新");
								// mIntUpdateType is set before the hook runs so that update or
								// updateCompel can read it: 0 here for an optional update, 1 below
								// for a forced one.
								MyUmengUpdate.mIntUpdateType = 0;
								update();
								break;
							case 2:// 2 app 有更新 且 强制更新
								myLogShowW("app 有更新 且 强制更新");
								MyUmengUpdate.mIntUpdateType = 1;
								updateCompel();
								break;
							}
							break;
						default:
							break;
						}
					}
				}

				// Failures reported by the parser are ignored, so a bad reply ends the check
				// silently.
				@Override
				public void onFailure(int errorCode, String errorString) {
				}
			});
		}
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
