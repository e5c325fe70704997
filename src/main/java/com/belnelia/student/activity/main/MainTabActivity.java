package com.belnelia.student.activity.main;

import android.os.Bundle;

import com.belnelia.utils.activitybase.MyBaseTabActivity;

/**
 * 登录后的主界面（四个标签页由后续工作填充）
 */
public class MainTabActivity extends MyBaseTabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
