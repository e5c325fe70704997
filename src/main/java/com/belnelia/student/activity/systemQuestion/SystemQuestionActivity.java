/*
 * Lists the user's system messages page by page. getSysData posts uuid, token, the row offset
 * mHadRow and the page size mSize, then parses the page and messages fields of the JSON reply into
 * SystemMessageJavaBean objects. These are appended to mListData, which is handed to the adapter.
 * Pull-to-refresh restarts at offset 0, load-more advances the offset, and the reply's page.size
 * in mLeftListSize decides whether more loading is allowed.
 */
package com.belnelia.student.activity.systemQuestion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiSelectMySystemMessageAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.SystemMessageJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的系统消息
 * 
 * 
 */
public class SystemQuestionActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private ImageView mNoNewsImageView;
	private PullToRefreshListView mListView;
	private SystemMsgAdapterTT mSystemMsgAdapterTT = null;
	private List<SystemMessageJavaBean> mListData;
	
	/**
	 * Row offset of the current request; getSysData overwrites it, and the request map reads it
	 * when it is built.
	 */
	private int mHadRow = 0;
	/**
	 * Page size asked for in each request.
	 */
	private int mSize;
	/**
	 * Size the server last reported; 0 or less means nothing more to load.
	 */
	private int mLeftListSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_system_msg);
		
		// Both are set before myInitData, because it sends the first request, which reads mSize.
		mSize = 20;
		mLeftListSize = mSize;
		
		// Views are found before myInitData so that the first response can show or hide them.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_system_msg_include_tittle) {

			@Override
			protected String setTitle() {
				return "系统消息";
			}
		};

		mMyIncludeTitle2Btn1Tv.myFindView();

		mNoNewsImageView = (ImageView) findViewById(R.id.activity_my_answer_imv_nonews);
		mListView = (PullToRefreshListView) findViewById(R.id.activity_my_answer_refesh_listview);
		mListView.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		mSystemMsgAdapterTT = new SystemMsgAdapterTT(mContext, mActivity) {

			@Override
			public void myAddPageData(int dataPageSize) {
				
			}

			@Override
			public void mySetOnClick(SystemMessageJavaBean itemData,
					SystemMsgAdapterItem myBaseAdapterItem, int position) {
				
			}
		};

		mListData = new ArrayList<SystemMessageJavaBean>();
		getSysData(0);
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mSystemMsgAdapterTT);
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick() {
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				MyLog.d(this, "aaaa_下拉刷新");

				mListView.setCanLoadMore(true);
				getSysData(0);
			}
		});

		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");
				// Example: with mSize 20 and a previous reply of size 20, the offset moves from 0
				// to 20 and the next rows are requested; a reported size of 0 turns loading off
				// instead.
				if (mLeftListSize <= 0) {
					mListView.setCanLoadMore(false);
					mListView.onLoadMoreComplete();
					
					MyToast.showToast("没有更多的问题了！");
				} else {
					mHadRow = mHadRow + mSize;
					// A smaller remaining count also shrinks the page size for this and every
					// later request, since nothing here sets mSize back to 20.
					if (mLeftListSize < mSize) {
						mSize = mLeftListSize;
					}
					getSysData(mHadRow);
				}
			}
		});
	}

	private void onLoad() {
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}
	
	private void getSysData(int hadRow){
		mHadRow = hadRow;
		new MyApiSelectMySystemMessageAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("hadRow", mHadRow);
				map.put("size", mSize);

				return map;
			}

			@Override
			protected void result(String result) {
				
				// Both the refresh and load-more indicators are stopped first, whatever the reply
				// holds.
				onLoad();
				
				if (!MyString.isEmptyStr(result)) {
					try {
						JSONObject resultJson = new JSONObject(result);
						// A reply without code keeps -1 and falls to the default branch, which
						// shows the raw reply text.
						int code = -1;
						int size = 0;
						
						if (resultJson.has("code")) {
							code = resultJson.getInt("code");
						}
						
						// These throw JSONException when page or messages is missing, whatever the
						// code; the catch below then only prints the trace, and the list stays as
						// it was.
						JSONObject pagesJson = resultJson.getJSONObject("page");
						JSONArray messagesJson = resultJson.getJSONArray("messages");
						
						switch (code) {
						case 1:
							//刷新
							if (mHadRow == 0) {
								mListData.clear();
							}
							
							if (pagesJson.has("size")) {
								size = pagesJson.getInt("size");
								mLeftListSize = size;
							}
							
							// Items are read only when the page reports a non-zero size; a missing
							// size leaves size at 0, skips the messages and keeps the previous
							// mLeftListSize.
							if (size != 0) {
								//最基本的是标1，内容2，发送时间3，状态4
								for(int i = 0; i < messagesJson.length();i++){
									SystemMessageJavaBean message = new SystemMessageJavaBean();
									
									JSONObject item = (JSONObject) messagesJson.get(i);
									if (item.has("title")) {
										message.title = item.getString("title");
									}
									
									if (item.has("content")) {
										message.content = item.getString("content");
									}
									
									if (item.has("createTime")) {
										message.createTime = item.getLong("createTime");
									}
									
									if (item.has("status")) {
										message.status = item.getString("status");
									}
									
									mListData.add(message);
								}
							}
							
							// A list that is still empty after the update is replaced on screen by
							// the no-news image.
							if (mListData.size()<1) {
								mNoNewsImageView.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);
							}else{
								mNoNewsImageView.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);
							}
							
							mSystemMsgAdapterTT.mySetList(mListData);
							mSystemMsgAdapterTT.notifyDataSetChanged();
							
							// A page shorter than requested is taken as the last one: with mSize
							// 20 and size 7, load-more is turned off until a pull-to-refresh turns
							// it back on.
							if (size < mSize) {
								mListView.setCanLoadMore(false);
								mListView.onLoadMoreComplete();
							}
							
							break;

						default:
							MyToast.showToast(result);
							break;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute("");
	}
}
