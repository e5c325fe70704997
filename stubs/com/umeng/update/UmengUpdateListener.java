// Stand-in for Umeng update SDK: the answer of an update check.
package com.umeng.update;

public interface UmengUpdateListener {

	/** response 为 null：没有可下载的新版本 */
	void onUpdateReturned(UpdateResponse response);
}
