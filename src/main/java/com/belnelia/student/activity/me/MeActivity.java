package com.belnelia.student.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.chongzhi.ChongZhiActivity;
import com.belnelia.student.activity.history.HistoryQuestionsActivity;
import com.belnelia.student.activity.main.MainTabActivity;
import com.belnelia.student.activity.myMessage.MyMessageTabActivity;
import com.belnelia.student.activity.personalData.NewPersonalDataActivity;
import com.belnelia.student.activity.set.setActivity;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiCoachNumForUnLookedApiAt;
import com.belnelia.student.httpserver.MyApiIntoMineViewApiAt;
import com.belnelia.student.inculde.MyIncludePersonalTitle;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.preference.MyPreference;

/**
 * 我：个人资料概况（等级、学分）+ 我的消息、历史问题（题后辅导）、充值、设置
 */
public class MeActivity extends MyBaseActivity {
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null; // 标题
	private MyIncludePersonalTitle mMyIncludePersonalTitle = null; // 个人资料概况
	private ListView mListView = null;
	private MeAdapter mMeAdapter = null;

	/** 列表项：名称、图标、打开的页面 */
	private final String[] mStrNames = { "我的消息", "历史问题", "充值", "设置" };
	private final int[] mIntIcons = { R.drawable.me_news, R.drawable.own_pastque_icon, R.drawable.me_money, R.drawable.me_setup };
	private final Class<?>[] mClasses = { MyMessageTabActivity.class, HistoryQuestionsActivity.class, ChongZhiActivity.class, setActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_me_include_tittle) {
			@Override
			protected String setTitle() {
				return "我";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mMyIncludePersonalTitle = new MyIncludePersonalTitle(mActivity, R.id.activity_me_include_personal_tittle) {
			@Override
			protected void onClickView() {
				startActivity(new Intent(mContext, NewPersonalDataActivity.class));
			}
		};
		mMyIncludePersonalTitle.myFindView();
		mMyIncludePersonalTitle.mySetVisibility();

		mListView = (ListView) findViewById(R.id.activity_me_listview);
	}

	@Override
	protected void myInitData() {
		mMeAdapter = new MeAdapter();
	}

	@Override
	protected void mySetView() {
		// 标签页的根页面，没有返回和右侧按钮
		mMyIncludeTitle2Btn1Tv.getLeftBtn().setVisibility(View.GONE);
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mListView.setAdapter(mMeAdapter);
	}

	@Override
	protected void myOnClick() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(mContext, mClasses[position]));
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		toFormatView();
		// 等级、经验
		new MyApiIntoMineViewApiAt(mContext) {
			@Override
			protected void toFormatView() {
				MeActivity.this.toFormatView();
			}
		}.execute("");
		// 未查看的题后辅导数
		new MyApiCoachNumForUnLookedApiAt(mContext) {
			@Override
			public void refresh() {
				toFormatView();
			}
		}.execute("");
	}

	/** 用本地保存的用户信息和未读数刷新页面 */
	private void toFormatView() {
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
		myUserDbInfo.myGetUserInfoLast();
		MyImageDownLoader.displayImage(myUserDbInfo.mStr_icon, mMyIncludePersonalTitle.mIv_HeadIcon, false, 2);
		mMyIncludePersonalTitle.mTv_Name.setText(myUserDbInfo.mStr_nickname);
		mMyIncludePersonalTitle.mTv_level.setText(myUserDbInfo.mStr_levelName);
		mMyIncludePersonalTitle.mTv_XueFen.setText("学分   " + myUserDbInfo.mLong_points);
		mMyIncludePersonalTitle.mTv_Introduction.setText(myUserDbInfo.mStr_info);
		mMyIncludePersonalTitle.mTv_QuestionNum.setText(String.valueOf(Math.max(myUserDbInfo.mLong_askNum, 0)));
		mMyIncludePersonalTitle.mTv_TeacherNum.setText(String.valueOf(Math.max(myUserDbInfo.mLong_attentionNum, 0)));
		mMeAdapter.notifyDataSetChanged();
		if (getParent() instanceof MainTabActivity) {
			((MainTabActivity) getParent()).updateUnreadLabel();
		}
	}

	/** 列表项的未读数：我的消息为任务、系统消息、每周点评，历史问题为题后辅导 */
	private int getUnread(int position) {
		MyPreference preference = MyPreference.getInstance();
		switch (position) {
		case 0:
			return preference.getUnReadTask() + preference.getUnReadSystem() + preference.getUnReadMZDP();
		case 1:
			return preference.getUnReadTHFD();
		default:
			return 0;
		}
	}

	/** 标签页的根页面：返回键回到桌面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mStrNames.length;
		}

		@Override
		public Object getItem(int position) {
			return mStrNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_me_item, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.item_listview_me_iv_icon)).setImageResource(mIntIcons[position]);
			((TextView) convertView.findViewById(R.id.item_listview_me_tv_name)).setText(mStrNames[position]);
			TextView tvMsg = (TextView) convertView.findViewById(R.id.item_listview_me_tv_msg);
			int unread = getUnread(position);
			tvMsg.setText(unread > 99 ? "99+" : String.valueOf(unread));
			tvMsg.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
