/*
 * Lists the teachers the user follows, loaded page by page through MyApiVipTeacherAt into a
 * PullToRefreshListView. onCreate runs myFindView, myInitData, mySetView and myOnClick in that
 * order, so the views and the adapter exist before the adapter is attached and the listeners are
 * set. getSelectTeacher records the offset and sends uuid, token, offset and page size. doResult
 * parses the reply, replaces or extends mListData, switches between the empty text and the list,
 * and hands the list to the adapter. Pulling down reloads from offset 0, reaching the end requests
 * the next page, and onResume reloads when a preference flag is 1.
 */
package com.belnelia.student.activity.myAllTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.main.MainTeacherAdapter;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiVipTeacherAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.MainTeacherItemJavaBean;
import com.belnelia.student.javabean.MainTeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeacherActivity extends MyBaseActivity{
	private PullToRefreshListView mListView;
	private TextView mTvEmply;
	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv;
	private MainTeacherAdapter vipTeacherAdapter;
	// 分页参数
	private int mIntLastPage = -1;
	/**
	 * Size of the last page returned; it stays -1 until a successful reply, so a load-more before
	 * then stops paging because -1 < 15.
	 */
	private int mIntLeftSize = -1;
	private int mSize =15;
	private List<MainTeacherItemJavaBean> mListData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onfouse_teacher);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_onfouse_teacher_include_title) {

			@Override
			protected String setTitle() {
				return "我的关注老师";
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		myIncludeTitle2Btn1Tv.getRightBtn().setText("");
		mListView = (PullToRefreshListView) findViewById(R.id.activity_onfouse_teacher_listView);
		mTvEmply = (TextView) findViewById(R.id.activity_onfouse_teacher_tv_emply);
		mTvEmply.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		// Tapping a row opens NewTeacherDetailActivity with the teacher id under "tid" and the
		// name under "name".
		vipTeacherAdapter = new MainTeacherAdapter(mContext, mActivity) {
			protected void myItemClick(int tid, String name) {
				Intent intent = new Intent(mContext,NewTeacherDetailActivity.class);
				intent.putExtra("tid", tid);
				intent.putExtra("name", name);
				MyTeacherActivity.this.startActivity(intent);
			};
		};

		mListData = new ArrayList<MainTeacherItemJavaBean>();
		// Starts the first load at offset 0; doResult handles the reply.
		getSelectTeacher(0);
	}


	/** 获取关注的老师 */
	private void getSelectTeacher(int lastPageSet) {
		// Set before the request, because getMapRequest and doResult both read this field to know
		// which offset the call is for.
		mIntLastPage = lastPageSet;
		new MyApiVipTeacherAt(mContext) {
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("hadRow", mIntLastPage);// 已加载的行数
				paramter.put("size", mSize);// 每页条数
				return paramter;
			};

			protected void result(String result) {
				doResult(result);
			};

		}.execute("");

	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(vipTeacherAdapter);
	}

	@Override
	protected void myOnClick() {
		// 下拉刷新
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Turns paging back on in case a short page turned it off earlier.
				mListView.setCanLoadMore(true);
				getSelectTeacher(0);
				mIntLastPage = 0;
			}
		});
		// 加载更多
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");
				// Example: after a full page of 15, the next request uses mIntLastPage + 15, so
				// offsets run 0, 15, 30; a page of 9 stops paging and shows the toast.
				if (mIntLeftSize < mSize) {
					mListView.setCanLoadMore(false);
					mListView.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
				} else {
					getSelectTeacher(mIntLastPage + mSize);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and reports the key consumed; any other key returns false.
		boolean isConsume = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			isConsume = false;
			break;
		}
		return isConsume;
	}

	/**
	 * 监听老师关注变化
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is stored as a long; 1 means the followed teachers changed elsewhere, and
		// resetting it to 0 makes the reload happen once.
		int focusTeacherSX = (int) MyPreference.getInstance().getFocusTeacherSX();
		if(focusTeacherSX == 1){
			getSelectTeacher(0);
			MyPreference.getInstance().setFocusTeacherSX(0L);
		}
	};
	/** 解析 */
	private void doResult(String result) {

		// Both indicators stop before any check, so an empty reply or a failure still ends them.
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		// An empty reply changes nothing else; the list and paging state stay as they were.
		if (!MyString.isEmptyStr(result)) {
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
					new MyBaseJavaBeanCallBack<MainTeacherJavaBean>() {

						@Override
						public void onFailure(int errorCode, String errorString) {
							// A parse or server failure is only logged.
							MyLog.i(this, "onFailure——————errorCode:"
									+ errorCode + ",errorString:" + errorString);
						}

						@Override
						public void onSuccess(MainTeacherJavaBean data) {

							MyLog.i(this, "data" + data + data.toString());

							if (null != data) {
								switch (data.code) {
								case 1:
									// Offset 0 means a refresh or first load, so the new page
									// replaces the old rows instead of adding to them.
									if (mIntLastPage == 0) {
										mListData.clear();
									}
									// An empty page turns off load-more; a page shorter than mSize
									// also means no more rows are left.
									if (data.page.size == 0) {
										mListView.setCanLoadMore(false);
									} else if (null != data.models) {
										
										mListData.addAll(data.models);
										if (data.page.size < mSize) {
											mListView.setCanLoadMore(false);
										}
									}
									// Only one of the empty text and the list is visible at a
									// time.
									if (mListData.isEmpty()) {
										mTvEmply.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
									}else {
										mTvEmply.setVisibility(View.GONE);
										mListView.setVisibility(View.VISIBLE);
									}

									if (null != data.page) {
										// Kept so onLoadMore can decide whether another page may
										// exist.
										mIntLeftSize = data.page.size;
									}
									MyLog.d(this,
											"mListData.size() = "
													+ mListData.size());
									vipTeacherAdapter.mySetList(mListData);
									break;

								default:
									// Any code other than 1 shows the server message as a toast
									// and leaves the data untouched.
									MyToast.showToast(data.message);
									break;
								}
							}

						}
					});
		}

	}

}
