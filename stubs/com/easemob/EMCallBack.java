// Stand-in for Easemob chat SDK: callback of login/logout/send in the in-memory chat.
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
