package com.belnelia.student.activity.mychat;

import com.belnelia.utils.activitybase.MyBaseActivity;

/**
 * 聊天界面（由后续工作填充）
 */
public class ChatActivity extends MyBaseActivity {

	public static String mQid = "";
	public static ChatActivity activityInstance = null;
}
