/*
 * Builds the home tab page: a title bar with avatar, ask and message buttons, and a list view
 * whose only content is a header holding the banner carousel and the filtered monthly teachers.
 * onCreate runs find, init, set-view and click setup in that order, then registers the chat
 * receivers. set-view fires the banner and teacher requests, and onResume refreshes the avatar,
 * the red points and, when flagged, the teacher list. Unread counts live in MyPreference, and
 * every broadcast callback ends in updateUnreadLabel. The filter fields are read whenever
 * getMyTeacher builds its request, and onDestroy unregisters all receivers.
 */
package com.belnelia.student.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.myAllTeacher.MyTeacherActivity;
import com.belnelia.student.activity.myMessage.MyMessageTabActivity;
import com.belnelia.student.activity.personalData.NewPersonalDataActivity;
import com.belnelia.student.activity.question.MySendQuestionActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.broadcast.CMDMessageBroadcastReceiver;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiBannerAT;
import com.belnelia.student.httpserver.MyApiFondAllSubjectAT;
import com.belnelia.student.httpserver.MyApiMyVipTeacherAT;
import com.belnelia.student.inculde.MyIncludeMainTeacher;
import com.belnelia.student.inculde.MyIncludeMainTitle;
import com.belnelia.student.javabean.MainTeacherItemJavaBean;
import com.belnelia.student.javabean.MainTeacherJavaBean;
import com.belnelia.student.javabean.MyBannerJavaBean;
import com.belnelia.student.javabean.MyBannerModelsJavaBean;
import com.belnelia.utils.HandleCMDAction;
import com.belnelia.utils.SaveChatInfoUtil;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.pop.MyPopMainTeacherSearch;
import com.belnelia.utils.pop.MyPopSelectSubject;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页（第六版）：标题栏（头像、提问、消息红点）、广告轮播、我的包月老师（可筛选）
 */
public class MainSixActivity extends MyBaseActivity {
	/** 当前首页，HandleCMDAction 用来刷新未读 */
	public static MainSixActivity activityInstance = null;

	private MyIncludeMainTitle mMyIncludeMainTitle = null; // 标题
	private MyIncludeMainTeacher mMyIncludeMainTeacher = null; // 广告和老师
	private ListView mListView = null;
	private TextView mTvTopic = null; // 当前筛选条件

	private MainTeacherAdapter mTeacherAdapter = null;
	private List<MainTeacherItemJavaBean> mListData = new ArrayList<MainTeacherItemJavaBean>();

	/** 筛选条件：-1 / 空 为不限 */
	private int mIntSubjectId = -1;
	private int mIntGradePart = -1;
	private String mStrKeywords = "";

	/** 广播：新任务、系统消息、每周点评、题后辅导 */
	private MainReceiver mReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_home_six);
		// onDestroy clears this only while it still points at this instance, so a newer home page
		// is not lost.
		activityInstance = this;
		// myFindView has to come first, because the receivers created in myInitData call
		// updateUnreadLabel, which uses the title include built there.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
		myRegisterEMReceiver();
	}

	/** 提问：先选学科，再到提问界面 */
	private void mySelectSubject() {
		new MyApiFondAllSubjectAT(mContext) {
			@Override
			protected void result(String strJson) {
				ArrayList<Map<String, Object>> subjects = new ArrayList<Map<String, Object>>();
				try {
					// Expects a top-level "list" array whose entries carry "subjectId" and "name";
					// any parse error shows a toast and no popup.
					JSONArray list = new JSONObject(strJson).getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("subjectId", list.getJSONObject(i).getInt("subjectId"));
						map.put("subject", list.getJSONObject(i).getString("name"));
						subjects.add(map);
					}
				} catch (JSONException e) {
					MyToast.showToast("获取学科失败");
					return;
				}
				// The popup is anchored on mListView, and choosing a subject opens the question
				// page with that subject's id and name.
				MyPopSelectSubject pop = new MyPopSelectSubject(mContext, mActivity, mListView) {
					@Override
					protected void myClick(int subjectId, String subject) {
						Intent intent = new Intent(mContext, MySendQuestionActivity.class);
						intent.putExtra("intent_key_for_subject_id", subjectId);
						intent.putExtra("intent_key_for_select_subject", subject);
						startActivity(intent);
					}

					@Override
					protected void onPopShow(boolean value) {
					}

					@Override
					protected void onPopDismiss(boolean value) {
					}
				};
				pop.setData(subjects);
				pop.show();
			}
		}.execute("");
	}

	@Override
	protected void myFindView() {
		mMyIncludeMainTitle = new MyIncludeMainTitle(mActivity, R.id.activity_main_home_six_include_layout) {
			@Override
			protected void onClickHeadIcon() {
				startActivity(new Intent(mContext, NewPersonalDataActivity.class));
			}

			@Override
			protected void onClickQus() {
				mySelectSubject();
			}

			@Override
			protected void onClickMsg() {
				startActivity(new Intent(mContext, MyMessageTabActivity.class));
			}
		};
		mMyIncludeMainTitle.myFindView();

		mMyIncludeMainTeacher = new MyIncludeMainTeacher(mActivity, mContext, R.layout.include_main_teacher_layout) {
			@Override
			protected void onClickSearch() {
				myShowFilter();
			}

			@Override
			protected void onClickFouse() {
				startActivity(new Intent(mContext, MyTeacherActivity.class));
			}
		};
		mMyIncludeMainTeacher.myFindView();
		// The topic label belongs to the teacher header view, not to the activity layout.
		mTvTopic = (TextView) mMyIncludeMainTeacher.getView().findViewById(R.id.include_main_teacher_layout_tv_topic);

		mListView = (ListView) findViewById(R.id.activity_main_home_six_list);
	}

	@Override
	protected void myInitData() {
		mTeacherAdapter = new MainTeacherAdapter(mContext, mActivity) {
			@Override
			protected void myItemClick(int tid, String name) {
				Intent intent = new Intent(mContext, NewTeacherDetailActivity.class);
				intent.putExtra("tid", tid);
				intent.putExtra("name", name);
				startActivity(intent);
			}
		};
		// Priority 4 puts this instance's new-message receiver behind mSaveReceiver (8), so when
		// that broadcast is ordered the message is saved first.
		mReceiver = new MainReceiver(mContext, 2015081002, 4) {
			@Override
			public void myTaskOk() {
				updateUnreadLabel();
			}

			@Override
			public void mySystemOk() {
				updateUnreadLabel();
			}

			@Override
			public void myMZDPOk() {
				updateUnreadLabel();
			}

			// New chat messages do not change the red points on this page.
			@Override
			public void myMsgOk() {
			}

			@Override
			public void myTHFDOk() {
				updateUnreadLabel();
			}
		};
	}

	@Override
	protected void mySetView() {
		mMyIncludeMainTitle.setTitle("首页");
		// 广告和老师作为列表头
		mListView.addHeaderView(mMyIncludeMainTeacher.getView(), null, false);
		// An empty adapter, so the list shows only the header, whose own inner list holds the
		// teachers.
		mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>()));
		mMyIncludeMainTeacher.mListView.setAdapter(mTeacherAdapter);
		// Starts in the empty state until getMyTeacher returns.
		mMyIncludeMainTeacher.myShowList(false, 0);

		getBanner();
		getMyTeacher();
	}

	@Override
	protected void myOnClick() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
		myUserDbInfo.myGetUserInfoLast();
		mMyIncludeMainTitle.myShowHead(myUserDbInfo.mStr_icon);
		updateUnreadLabel();
		// 开通包月后（订单页置了刷新标记）重新获取我的包月老师
		if ((int) MyPreference.getInstance().getVipTeacherSX() == 1) {
			getMyTeacher();
			MyPreference.getInstance().setVipTeacherSX(0L);
		}
	}

	/**
	 * 刷新未读：消息按钮（任务、系统消息、每周点评）和头像（题后辅导）的红点，以及底部标签的未读数
	 */
	public void updateUnreadLabel() {
		MyPreference preference = MyPreference.getInstance();
		// Example: 1 task, 0 system messages and 2 reviews sum to 3, so the message red point
		// shows; the avatar point depends only on the THFD count.
		mMyIncludeMainTitle.myShowRedPoint(preference.getUnReadTask() + preference.getUnReadSystem() + preference.getUnReadMZDP() > 0);
		mMyIncludeMainTitle.myShowPersonalRedPoint(preference.getUnReadTHFD() > 0);
		// Inside the tab host, the tab bar's counts are refreshed too.
		if (getParent() instanceof MainTabActivity) {
			((MainTabActivity) getParent()).updateUnreadLabel();
		}
	}

	/** 环信：透传消息交给 HandleCMDAction；新消息先存入本地（聊天界面未打开时也不丢） */
	private BroadcastReceiver mCmdReceiver = null;
	private BroadcastReceiver mSaveReceiver = null;

	private void myRegisterEMReceiver() {
		mCmdReceiver = new CMDMessageBroadcastReceiver() {
			@Override
			public void sendOK(EMMessage cmdMessage) {
				try {
					HandleCMDAction.handleCMDAction(mContext, cmdMessage);
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		};
		IntentFilter cmdFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
		// Priority matters only when the SDK sends this as an ordered broadcast, where a higher
		// value receives earlier.
		cmdFilter.setPriority(3);
		registerReceiver(mCmdReceiver, cmdFilter);
		mSaveReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Saves the message named by the "msgid" extra of the new-message broadcast.
				SaveChatInfoUtil.saveMessage2Sqlite(mContext, intent.getStringExtra("msgid"));
			}
		};
		IntentFilter saveFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		saveFilter.setPriority(8);
		registerReceiver(mSaveReceiver, saveFilter);
		// Runs after both registrations, so both receivers exist before the SDK is told the app is
		// ready.
		EMChat.getInstance().setAppInited();
	}

	/** 广告 */
	private void getBanner() {
		new MyApiBannerAT(mContext) {
			@Override
			protected void result(String result) {
				// An empty response leaves the current banners as they are.
				if (MyString.isEmptyStr(result)) {
					return;
				}
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBannerJavaBean>() {
					@Override
					public void onSuccess(MyBannerJavaBean data) {
						// Only code 1 counts as success; null models give an empty list, which
						// still replaces the banners.
						if (data != null && data.code == 1) {
							ArrayList<MyBannerModelsJavaBean> list = new ArrayList<MyBannerModelsJavaBean>();
							if (data.models != null) {
								list.addAll(data.models);
							}
							mMyIncludeMainTeacher.mySetBannerList(list);
						}
					}

					@Override
					public void onFailure(int errorCode, String errorString) {
					}
				});
			}
		}.execute("");
	}

	/** 我的包月老师（按筛选条件） */
	private void getMyTeacher() {
		new MyApiMyVipTeacherAT(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				// Always asks for the first page of up to 100 teachers; no further pages are
				// requested.
				paramter.put("hadRow", 0);
				paramter.put("size", 100);
				// -1 and empty values leave the key out, so an unset condition is not sent at all.
				if (mIntSubjectId != -1) {
					paramter.put("subjectId", mIntSubjectId);
				}
				if (mIntGradePart != -1) {
					paramter.put("gradePart", mIntGradePart);
				}
				if (!MyString.isEmptyStr(mStrKeywords)) {
					paramter.put("keywords", mStrKeywords);
				}
				return paramter;
			}

			@Override
			protected void result(String result) {
				if (MyString.isEmptyStr(result)) {
					return;
				}
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MainTeacherJavaBean>() {
					@Override
					public void onSuccess(MainTeacherJavaBean data) {
						if (data == null) {
							return;
						}
						if (data.code == 1) {
							// Success replaces the whole list; any other code shows the server
							// message and keeps the old list.
							mListData.clear();
							if (data.models != null) {
								mListData.addAll(data.models);
							}
							mTeacherAdapter.mySetList(mListData);
							mMyIncludeMainTeacher.myShowList(!mListData.isEmpty(), mListData.size());
						} else {
							MyToast.showToast(data.message);
						}
					}

					@Override
					public void onFailure(int errorCode, String errorString) {
					}
				});
			}
		}.execute("");
	}

	/** 筛选弹窗：确定后按条件重新查询 */
	private void myShowFilter() {
		// After show(), the popup's current choices are preset from the filter fields.
		new MyPopMainTeacherSearch(mContext, mActivity, mListView) {
			@Override
			protected void myCallback(String searchKey, int subject, int jieduan) {
				mStrKeywords = searchKey;
				mIntSubjectId = subject;
				mIntGradePart = jieduan;
				// Example: keyword "", subject 3 and stage -1 do not count as "all", so the label
				// reads 筛选结果 and the request carries only subjectId 3.
				boolean isAll = MyString.isEmptyStr(searchKey) && subject == -1 && jieduan == -1;
				mTvTopic.setText(isAll ? "全部" : "筛选结果");
				getMyTeacher();
			}

			@Override
			protected void onPopShow(boolean value) {
			}

			@Override
			protected void onPopDismiss(boolean value) {
			}
		}.show().mySetSelected(mIntSubjectId, mIntGradePart);
	}

	/** 标签页的根页面：返回键回到桌面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sends the user to the home screen instead of finishing, so this page and its
			// receivers stay alive.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {
			mReceiver.myDestroy();
		}
		// Both were registered unconditionally in onCreate, so they are unregistered here the same
		// way.
		unregisterReceiver(mCmdReceiver);
		unregisterReceiver(mSaveReceiver);
		if (activityInstance == this) {
			activityInstance = null;
		}
	}
}
