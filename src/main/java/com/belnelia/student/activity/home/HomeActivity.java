/*
 * Runs the home screen, which shows a circular subject menu, a weather line and a slideshow view.
 * On creation it starts a location lookup; once a city is known, a background task fetches the
 * weather and writes it into two text views. The menu first gets a single placeholder entry. A
 * server request then replaces that entry with the returned subjects when the response has code 1
 * and a non-empty list. Tapping a menu item or the centre view opens QuestionActivity with that
 * entry's subject id. The back key shows the launcher instead of closing, and a receiver for chat
 * command messages is registered once.
 */
package com.belnelia.student.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.belnelia.student.R;
import com.belnelia.student.activity.question.QuestionActivity;
import com.belnelia.student.broadcast.CMDMessageBroadcastReceiver;
import com.belnelia.student.httpserver.MyApiFondAllSubjectAT;
import com.belnelia.utils.HandleCMDAction;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.location.MyBDLocationInfo;
import com.belnelia.utils.location.MyGetBDLocation;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.weather.WeatherApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面-轮盘UI
 * 
 */
public class HomeActivity extends MyBaseActivity {

	private CircleMenuLayout mCircleMenuLayout;// 学科圆盘设置

	private TextView mTv_TianQi;// 顶部左上部的天气
	private TextView mTv_WenDu;// 顶部左上部的温度

	private SlideShowView mViewPager;// 广告轮播图设置

	/**
	 * Kept in step with mItemIds and mItemImgs by index. getDiscipline overwrites at most the
	 * first five slots of each in place, because the arrays keep their fixed length.
	 */
	private String mItemTexts[] = new String[] { "数学", "语文", "英语", "物理",
			"化学" };// 学科圆盘
	private String mItemIds[] = new String[] { "2", "1", "3", "4", "5" };// 学科圆盘

	private int mItemImgs[] = new int[] { R.drawable.mathematics_green,// 学科圆盘
			R.drawable.chinese_green, R.drawable.english_green,
			R.drawable.chemistry_green, R.drawable.physical_green, };

	/**
	 * onItemClick reads this list by the position the menu reports, so its order follows the order
	 * it was handed to setMenuItems.
	 */
	private ArrayList<DataItem> mArrayListData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		new MyGetBDLocation(mContext) {
			@Override
			public void hasLocation(BDLocation bdLocation) {
				// Weather is requested only when the lookup yields a city. The city passed on is
				// read from MyBDLocationInfo.mStrShi, not from bdLocation itself.
				if (bdLocation.getCity() != null) {
					getWeekWeather(MyBDLocationInfo.mStrShi);
				}
			}
		}.startBaiduLocation();

		// myFindView has to run first because myInitData and mySetView both use mCircleMenuLayout.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();

		myRegisterCMDReceiver();
	}

	private void getWeekWeather(String strCity) {
		new LoadWeatherTask().execute(strCity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, not only after onCreate.
		mCircleMenuLayout.myFormatView();// 轮盘

	}

	@Override
	protected void myFindView() {
		mTv_TianQi = (TextView) findViewById(R.id.activity_home_tv_home_temp);
		mTv_WenDu = (TextView) findViewById(R.id.activity_home_tv_home_state);

		mViewPager = (SlideShowView) findViewById(R.id.activity_home_viewPager_home);
		mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.activity_home_id_menulayout);// 轮盘布局

		ImageView centerView = (ImageView) findViewById(R.id.activity_home_id_circle_menu_item_center);
		// Clicks on this centre view reach onItemCenterClick in the listener set by myOnClick.
		mCircleMenuLayout.setCenterViewId(centerView);// 轮盘中间的View，对它设置中点击
	}

	@Override
	protected void myInitData() {
		mArrayListData = new ArrayList<DataItem>();

		// Placeholder entry with subject id 6, so the menu has one item before the server list
		// arrives. It is cleared only when a non-empty list comes back.
		DataItem dataItemMsg = new DataItem("学科", 6, R.drawable.new_green);
		mArrayListData.add(dataItemMsg);

		getDiscipline();

	}

	/**
	 * 获取学科
	 */
	private void getDiscipline() {
		new MyApiFondAllSubjectAT(mContext) {
			@Override
			protected void result(String strJson) {
				// An empty response leaves the menu unchanged.
				if (!MyString.isEmptyStr(strJson)) {
					try {
						JSONObject resultJson = new JSONObject(strJson);

						// A missing "code" stays -1 and falls to the default branch, so nothing is
						// changed.
						int code = -1;
						if (resultJson.has("code")) {
							code = resultJson.getInt("code");
						}

						switch (code) {
						case 1:

							JSONArray listJsonArray = resultJson
									.getJSONArray("list");
							// An empty list keeps the current entries, including the placeholder.
							if (listJsonArray != null
									&& listJsonArray.length() > 0) {
								mArrayListData.clear();
								for (int i = 0; i < listJsonArray.length(); i++) {
									JSONObject item = (JSONObject) listJsonArray
											.get(i);

									// Entries missing "name" or "subjectId" are skipped. Index i
									// still counts them, so the matching array slot keeps its
									// previous value.
									if (item.has("name")
											&& item.has("subjectId")) {
										String name = item.getString("name");
										int subjectId = item.getInt("subjectId");

										// 绿色
										int iconId = R.drawable.chinese_green;

										if (name.equals("语文")) {
											iconId = R.drawable.chinese_green;
										} else if (name.equals("数学")) {
											iconId = R.drawable.mathematics_green;
										} else if (name.equals("英语")) {
											iconId = R.drawable.english_green;
										} else if (name.equals("物理")) {
											iconId = R.drawable.physical_green;
										} else if (name.equals("化学")) {
											iconId = R.drawable.chemistry_green;
										}

										// 固定长度的数组只记录前几个学科
										if (i < mItemTexts.length) {
											mItemTexts[i] = item.getString("name");
											mItemIds[i] = subjectId + "";
											mItemImgs[i] = iconId;
										}
										DataItem tempDataItem = new DataItem(
												name, subjectId, iconId);
										mArrayListData.add(tempDataItem);
									}
								}

								mCircleMenuLayout.removeViewAt(1);
								mCircleMenuLayout.setMenuItems(mArrayListData);
							}

							break;
						default:
							break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}.execute("");
	}

	@Override
	protected void mySetView() {

		mCircleMenuLayout.setMenuItems(mArrayListData);// 给轮盘设置数据

		MyLog.i(HomeActivity.this,
				"子View的个数" + mCircleMenuLayout.getChildCount());

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void myOnClick() {
		mCircleMenuLayout
				.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
					@Override
					public void onItemClick(View view, int pos, DataItem item) {

						MyLog.i(this, "itemClick__pos " + pos);

						DataItem tempDataItem = mArrayListData.get(pos);
						int mSubjectId = tempDataItem.mSubjectId;

						Intent i = new Intent(mContext, QuestionActivity.class);
						// The id is taken from the item the listener delivers, and its mIsTag is
						// cleared before the question screen opens.
						i.putExtra("intent_key_for_subject_id",
								item.mSubjectId);
						item.mIsTag = 0;
						startActivity(i);
					}

					@Override
					public void onItemCenterClick(View view, DataItem item) {

						// item is null when nothing has been chosen on the wheel, so the user gets
						// a prompt and no screen opens.
						if (item == null) {
							MyToast.showToast("请选择学科！ ");
							return;
						} else {
							Intent i = new Intent(mContext,
									QuestionActivity.class);
							i.putExtra(
									"intent_key_for_subject_id",
									item.mSubjectId);
							item.mIsTag = 0;
							startActivity(i);
						}

					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back sends the user to the launcher as a new task, so this activity is not finished.
			// Other keys return false without calling super, so they are reported as unhandled.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		default:
			return false;
		}
	}

	/*
	 * 获取天气和温度
	 */

	private class LoadWeatherTask extends
			AsyncTask<Object, Void, WeatherApi> {
		@Override
		protected WeatherApi doInBackground(Object... params) {
			// params[0] is the city string passed by getWeekWeather.
			String UrlCity = String.valueOf(params[0]);
			WeatherApi WeekWer = new WeatherApi();
			WeekWer.refreshWeather(UrlCity);
			return WeekWer;
		}

		@Override
		protected void onPostExecute(WeatherApi result) {

			// onPostExecute runs on the UI thread, so the text views can be set here.
			mTv_TianQi.setText(result.getWeather());
			mTv_WenDu.setText(result.getTemp1());// 温度
		}
	}

	private CMDMessageBroadcastReceiver cmdMessageBroadcastReceiver = null;

	private void myRegisterCMDReceiver() {

		// The null check stops the same receiver from being registered twice.
		if (cmdMessageBroadcastReceiver == null) {
			cmdMessageBroadcastReceiver = new CMDMessageBroadcastReceiver() {
				@Override
				public void sendOK(EMMessage cmdMessage) {
					try {
						// Each command message is handed to HandleCMDAction. An EaseMobException
						// is printed and swallowed, so one bad message does not stop the receiver.
						HandleCMDAction.handleCMDAction(mContext, cmdMessage);
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}
			};
			IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager
					.getInstance().getCmdMessageBroadcastAction());
			// With priority 3, this receiver is delivered an ordered broadcast before receivers
			// that have a lower priority.
			cmdIntentFilter.setPriority(3);
			registerReceiver(cmdMessageBroadcastReceiver, cmdIntentFilter);

		}

		// Called on every invocation, after the receiver is in place.
		EMChat.getInstance().setAppInited();
	}

}
