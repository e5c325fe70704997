// Stand-in for Umeng statistics: no statistics service here, so the screens' starts and ends are only logged.
package com.belnelia.utils.umeng;

import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;

/**
 * 页面统计（友盟统计的入口）：此处只记日志
 */
public class MyUmeng {

	/**
	 * Writes the debug line "onResume " plus pageTag under the "MyUmeng" tag; pair it with onPause
	 * for the same screen.
	 */
	public static void onResume(MyBaseActivity activity, String pageTag) {
		MyLog.d("MyUmeng", "onResume " + pageTag);
	}

	/**
	 * Writes the matching "onPause " line.
	 */
	public static void onPause(MyBaseActivity activity, String pageTag) {
		MyLog.d("MyUmeng", "onPause " + pageTag);
	}
}
