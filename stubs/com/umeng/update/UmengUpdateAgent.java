// Stand-in for Umeng update SDK: answers with the update a test's own call publishes (setNextUpdate), with none no update; nothing is downloaded, a package already in the cache can be installed.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class UmengUpdateAgent {

	private static UmengUpdateListener sListener = null;
	/** 下一次检查回答的新版本，null = 没有 */
	private static UpdateResponse sNextUpdate = null;

	public static void setUpdateListener(UmengUpdateListener listener) {
		sListener = listener;
	}

	/** 仅供测试：发布下一次检查回答的新版本(版本、大小、更新内容)，null 为没有 */
	public static synchronized void setNextUpdate(UpdateResponse response) {
		sNextUpdate = response;
	}

	/** 回答发布的新版本，没有时回答没有可下载的新版本 */
	public static void update(Context context) {
		UpdateResponse response;
		// No server is asked here; the real agent checks online and answers later.
		synchronized (UmengUpdateAgent.class) {
			response = sNextUpdate;
			sNextUpdate = null;
		}
		if (sListener != null) {
			sListener.onUpdateReturned(response);
		}
	}

	/** 该版本已下载的安装包，没有则为 null */
	public static File downloadedFile(Context context, UpdateResponse response) {
		File file = new File(context.getCacheDir(), response.version + ".apk");
		return file.exists() ? file : null;
	}

	/**
	 * Nothing is downloaded, only a warning logged; the real agent downloads the package.
	 */
	public static void startDownload(Context context, UpdateResponse response) {
		Log.w("UmengUpdateAgent", "没有更新服务，未下载版本 " + response.version);
	}

	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
