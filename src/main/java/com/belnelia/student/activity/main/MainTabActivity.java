package com.belnelia.student.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.box.BoxActivity;
import com.belnelia.student.activity.me.MeActivity;
import com.belnelia.student.activity.teacher.TeacherTabActivity;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.preference.MyPreference;

/**
 * 登录后的主界面：首页、老师、百宝箱、我 四个标签，“我”上显示未读数
 */
public class MainTabActivity extends MyBaseTabActivity {

	private TabHost mTabHost = null;

	/** 四个标签的标识，与下面的控件数组一一对应 */
	private final String[] mStrTags = { "MainTab_Home", "MainTab_Teacher", "MainTab_Box", "MainTab_Me" };
	private final int[] mIntIconsOn = { R.drawable.home_green, R.drawable.teather_green, R.drawable.box_green, R.drawable.me_green };
	private final int[] mIntIconsOff = { R.drawable.home_black, R.drawable.teather_black, R.drawable.box_black, R.drawable.me_black };

	private View[] mRlTabs = null;
	private ImageView[] mIvTabs = null;
	private RadioButton[] mBtnTabs = null;

	/** “我”的未读数 */
	private TextView mTvMeMsg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab);
		myFindView();
		myInitData();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mRlTabs = new View[] { findViewById(R.id.activity_maintab_radio_rl_home), findViewById(R.id.activity_maintab_radio_rl_teacher),
				findViewById(R.id.activity_maintab_radio_rl_box), findViewById(R.id.activity_maintab_radio_rl_me) };
		mIvTabs = new ImageView[] { (ImageView) findViewById(R.id.activity_maintab_radio_iv_home),
				(ImageView) findViewById(R.id.activity_maintab_radio_iv_teacher), (ImageView) findViewById(R.id.activity_maintab_radio_iv_box),
				(ImageView) findViewById(R.id.activity_maintab_radio_iv_me) };
		mBtnTabs = new RadioButton[] { (RadioButton) findViewById(R.id.activity_maintab_radio_btn_home),
				(RadioButton) findViewById(R.id.activity_maintab_radio_btn_teacher), (RadioButton) findViewById(R.id.activity_maintab_radio_btn_box),
				(RadioButton) findViewById(R.id.activity_maintab_radio_btn_me) };
		mTvMeMsg = (TextView) findViewById(R.id.activity_maintab_radio_tv_me_msg);
	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();
		myAddTab(mTabHost, mStrTags[0], new Intent(mContext, MainSixActivity.class));
		myAddTab(mTabHost, mStrTags[1], new Intent(mContext, TeacherTabActivity.class));
		myAddTab(mTabHost, mStrTags[2], new Intent(mContext, BoxActivity.class));
		myAddTab(mTabHost, mStrTags[3], new Intent(mContext, MeActivity.class));
		mySelectTab(0);
		updateUnreadLabel();
	}

	@Override
	protected void myOnClick() {
		for (int i = 0; i < mRlTabs.length; i++) {
			final int index = i;
			mRlTabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mySelectTab(index);
				}
			});
		}
	}

	/** 切换到第 index 个标签，并改变图标和文字的选中状态 */
	private void mySelectTab(int index) {
		mTabHost.setCurrentTabByTag(mStrTags[index]);
		for (int i = 0; i < mStrTags.length; i++) {
			mIvTabs[i].setImageResource(i == index ? mIntIconsOn[i] : mIntIconsOff[i]);
			mBtnTabs[i].setChecked(i == index);
			mBtnTabs[i].setTextColor(i == index ? 0xFF55965A : 0xFF666666);
		}
	}

	/** 刷新“我”的未读数：任务、系统消息、每周点评、题后辅导 */
	public void updateUnreadLabel() {
		MyPreference preference = MyPreference.getInstance();
		int count = preference.getUnReadTask() + preference.getUnReadSystem() + preference.getUnReadMZDP() + preference.getUnReadTHFD();
		if (count > 0) {
			mTvMeMsg.setText(count > 99 ? "99+" : String.valueOf(count));
			mTvMeMsg.setVisibility(View.VISIBLE);
		} else {
			mTvMeMsg.setVisibility(View.GONE);
		}
	}
}
