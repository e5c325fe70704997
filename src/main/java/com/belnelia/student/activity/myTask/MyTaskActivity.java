/*
 * Shows the signed-in student's task list in a pull-to-refresh list, fetched page by page from the
 * study-task API. onCreate fixes the page size. init then builds a fresh adapter and list and
 * starts the first fetch, myOnClick wires pull-down refresh and load-more, and mySetView attaches
 * the adapter. Every fetch goes through getData, whose callback appends or replaces rows, switches
 * between the empty-state image and the list, and turns load-more off when the server reports a
 * short page. onResume repeats the whole setup when the stored unread-task count is positive.
 */
package com.belnelia.student.activity.myTask;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiSelectAllStudyTasksAt;
import com.belnelia.student.javabean.domain.MyTaskListJavaBean;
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

/**
 * @des 我的任务列表
 * 
 */
public class MyTaskActivity extends MyBaseActivity {
	/**
	 * Set to the newest instance in onCreate.
	 */
	public static MyTaskActivity activityInstance = null;
	private ImageView mNoNewsImageView;
	private PullToRefreshListView mRefeshListView_question;
	/**
	 * Row offset sent as hadRow; 0 means the first page and makes the response callback clear the
	 * list before appending.
	 */
	private int mHadRow = 0;
	/**
	 * Rows asked for per request; starts at 15, and load-more can lower it to the last reported
	 * page size.
	 */
	private int mSize;
	/**
	 * Page size last reported by the server; load-more stops once it is 0 or less.
	 */
	private int mLeftListSize;
	public MyTaskAdapterTT mTaskAdapterTT = null;
	private List<MyTaskListJavaBean.Task> mList;
	/**
	 * Shared with the adapter's voice rows: the flag is true while a recording plays, so the next
	 * tap on any voice row stops playback instead of starting a clip.
	 */
	public static boolean mIsAudioPlay = false; // 语音是否正在播放，播放中再次点击则停止播放
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_answer);
		activityInstance = this;
		mSize = 15;
		// Starting equal to mSize keeps load-more enabled until the first response says otherwise.
		mLeftListSize = mSize;
		init();
		myOnClick();
		mySetView();
	}

	private void init() {
		mNoNewsImageView = (ImageView) findViewById(R.id.activity_my_answer_imv_nonews);
		mRefeshListView_question = (PullToRefreshListView) findViewById(R.id.activity_my_answer_refesh_listview);
		// The list stays hidden until a response with rows arrives; until then nothing is shown.
		mRefeshListView_question.setVisibility(View.GONE);
		initData();
	}

	public void initData() {

		// Both overrides are empty, so rows have no item click handling, and paging is driven only
		// by the load-more listener in myOnClick.
		mTaskAdapterTT = new MyTaskAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(MyTaskListJavaBean.Task itemData, MyTaskAdapterItem myBaseAdapterItem,
					int position) {

			}

			@Override
			public void myAddPageData(int dataPageSize) {
			}
		};
		mList = new ArrayList<MyTaskListJavaBean.Task>();
		getData(0);
	}

	@Override
	protected void mySetView() {
		mRefeshListView_question.setAdapter(mTaskAdapterTT);
	}

	/**
	 * 刷新完成
	 */
	private void onLoad() {
		mRefeshListView_question.onRefreshComplete();
		mRefeshListView_question.onLoadMoreComplete();
	}

	private void getData(final int hadRow) {
		// Stored in the field because the request map and the response callback read mHadRow, not
		// the parameter.
		mHadRow = hadRow;

		new MyApiSelectAllStudyTasksAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> mapRequest = new HashMap<String, Object>();
				mapRequest.put("uuid", MyAppLication.getUuId());
				mapRequest.put("token", MyAppLication.getToKen());
				mapRequest.put("size", mSize);
				mapRequest.put("hadRow", mHadRow);
				return mapRequest;
			}

			@Override
			protected void result(String string) {
				// Both spinners are completed first, so they stop even when the body is empty or
				// parsing fails.
				onLoad();
				if (!MyString.isEmptyStr(string)) {
					MyLog.d(this, string);
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(string, new MyBaseJavaBeanCallBack<MyTaskListJavaBean>() {

						@Override
						public void onSuccess(MyTaskListJavaBean data) {
							// Only code 1 changes anything; with mHadRow at 0 the list is cleared
							// first, so a refresh replaces rows instead of duplicating them.
							if (data.code == 1) {
								// 直接更新UI

								if (mHadRow == 0)
									mList.clear();

								for (int i = 0; i < data.list.size(); i++) {

									mList.add(data.list.get(i));
								}
								mLeftListSize = data.page.size;

								// The empty image is chosen from page.rows alone, not from how
								// many tasks mList holds.
								if (data.page.rows == 0) {
									mNoNewsImageView.setVisibility(View.VISIBLE);
									mRefeshListView_question.setVisibility(View.GONE);
								} else {
									mNoNewsImageView.setVisibility(View.GONE);
									mRefeshListView_question.setVisibility(View.VISIBLE);
									mTaskAdapterTT.mySetList(mList);
									mTaskAdapterTT.notifyDataSetChanged();
								}

								// Example: with mSize 15, a reply with page.size 7 sets
								// mLeftListSize to 7; 7 < 15 switches load-more off, while a reply
								// with 15 leaves it on.
								if (mLeftListSize < mSize) {
									mRefeshListView_question.setCanLoadMore(false); // 去掉加载更多
								}

							}

						}

						@Override
						public void onFailure(int paramInt, String paramString) {
							MyLog.d(this, "访问失败" + paramInt + paramString + "");
						}
					});
				}

			}
		}.execute("");
	}

	@Override
	protected void myOnClick() {
		mRefeshListView_question.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				MyLog.d(this, "aaaa_下拉刷新");
				// Re-enables load-more that a short page may have switched off; mSize keeps
				// whatever value load-more last set.
				mRefeshListView_question.setCanLoadMore(true);
				getData(0);
			}
		});
		mRefeshListView_question.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");

				if (mLeftListSize <= 0) {
					mRefeshListView_question.setCanLoadMore(false); // 去掉加载更多
					mRefeshListView_question.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
					return;
				}
				// Example: after the first page mHadRow goes from 0 to 15; if the last reported
				// page size was 7, mSize drops to 7 for this and every later request.
				mHadRow = mHadRow + mSize;
				if (mLeftListSize < mSize) {
					mSize = mLeftListSize;
				}
				getData(mHadRow);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so with unread tasks pending at launch a second
		// fetch from row 0 follows the first; resetting the count stops later resumes from
		// reloading.
		if(MyPreference.getInstance().getUnReadTask() > 0){
			refresh();
			MyPreference.getInstance().setUnReadTask(0);
		}
	}

	/**
	 * Runs init again to hide the list, build a new adapter and list, and fetch from row 0, then
	 * attaches that new adapter.
	 */
	public void refresh() {
		init();
		mySetView();
	}
}
