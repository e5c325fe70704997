/*
 * Checking starts as soon as an instance is created: MyApiCheckVersionAt asks the server, and when
 * it reports a normal or forced update, the Umeng update agent fetches the package details and an
 * update dialog is shown. mBoolIsUpdateing is cleared when a check ends without an update, and set
 * while the update path runs.
 */
package com.belnelia.utils.umeng;

import android.content.Context;

import com.belnelia.student.httpserver.MyApiCheckVersionAt;
import com.belnelia.utils.dialog.MyBuilderUpdate;
import com.belnelia.utils.toast.MyToast;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 检查更新：先问服务器是否有新版本，有则由友盟更新取安装包信息并弹出更新对话框
 */
public class MyUmengUpdate {
	/** 正在检查或更新中，防止重复检查 */
	public static boolean mBoolIsUpdateing = false;
	/** 0 一般更新，1 强制更新 */
	public static int mIntUpdateType = 0;

	private Context mContext = null;

	/**
	 * @param isShowToast
	 *            已是最新版本时是否提示
	 */
	public MyUmengUpdate(Context context, final boolean isShowToast) {
		mContext = context;
		new MyApiCheckVersionAt(mContext) {
			@Override
			protected boolean isShowToast() {
				return isShowToast;
			}

			@Override
			protected void result(String result) {
				// 没有更新或请求失败时结束本次检查；有更新时由 update()/updateCompel() 继续
				mBoolIsUpdateing = false;
				// The flag is cleared before super.result, so an update() or updateCompel()
				// reached from that call sets it back to true afterwards.
				super.result(result);
			}

			@Override
			protected void update() {
				myUmengUpdate();
			}

			@Override
			protected void updateCompel() {
				myUmengUpdate();
			}
		}.execute("");
	}

	private void myUmengUpdate() {
		mBoolIsUpdateing = true;
		// The listener is registered before update() starts the request, so the response reaches
		// it.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(UpdateResponse response) {
				if (response == null) {
					// Without a response this check ends and the user is told.
					mBoolIsUpdateing = false;
					MyToast.showToast("暂时无法获取新版本");
					return;
				}
				new MyBuilderUpdate(mContext, response).create().show();
			}
		});
		UmengUpdateAgent.update(mContext);
	}
}
