/*
 * Lists the comments students left for one teacher, fetched page by page from
 * MyApiDisplayCommentTeacherApiAt. getComment records the row offset in mIntLastPage and sends it
 * with mSize as hadRow and size. doResult stops the list's indicators, clears mListData when the
 * offset is 0, appends the returned models and hands the same list back to the adapter.
 * mIntLeftSize holds the size of the last page, and onLoadMore uses it to choose between asking
 * for the next offset and stopping. The list stays hidden until a page with entries arrives.
 */
package com.belnelia.student.activity.commentTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiDisplayCommentTeacherApiAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.CommentTeacherItemJavaBean;
import com.belnelia.student.javabean.CommentTeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentTeacherActivity extends MyBaseActivity {
	/** 获取评论的最后一项的下标 */
	private int mIntLastPage = -1;
	/** 获取评论剩余的个数 */
	private int mIntLeftSize = -1;
	/** 每页显示的条目数量 */
	private int mSize = 15;
	/** 老师ID */
	private int mTeacherId = 0;
	/** Adapter */
	private CommentTeacherAdapterTT mAdapter;
	/** 列表 */
	private PullToRefreshListView mListView;

	/** 装数据容器 */
	private List<CommentTeacherItemJavaBean> mListData = null;
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	@Override
	/** Activity创建 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_teacher);
		myFindView();
		// myFindView must come first, since the first request in myInitData and the adapter hookup
		// in mySetView both use the list view built there. The adapter is created in myInitData
		// before mySetView attaches it.
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_comment_techaer_include_tittle) {

			@Override
			protected String setTitle() {
				return "学生评价";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mListView = (PullToRefreshListView) findViewById(R.id.activity_comment_techaer_listview);
		mListView.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		// 获取老师ID
		Intent mIntent = getIntent();
		if (mIntent != null && mIntent.hasExtra("tid")) {
			// mTeacherId stays 0 when no tid extra is present.
			mTeacherId = mIntent.getIntExtra("tid", -1);
		}
		// Both adapter hooks are overridden with empty bodies; paging is driven by the listeners
		// set in myOnClick instead.
		mAdapter = new CommentTeacherAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(CommentTeacherItemJavaBean itemData,
					CommentTeacherAdapterItem myBaseAdapterItem, int p) {

			}

			@Override
			public void myAddPageData(int dataPateSize) {

			}
		};
		mListData = new ArrayList<CommentTeacherItemJavaBean>();
		getComment(0);
	}

	/**
	 * 网络请求获取评论
	 * 
	 * @param pageHadRow 已获取的条目数
	 */
	private void getComment(int pageHadRow) {
		// The offset is stored before the request because getMapRequest reads this field when it
		// builds the map, and doResult checks it to tell a first page from a later one.
		mIntLastPage = pageHadRow;
		new MyApiDisplayCommentTeacherApiAt(mContext) {

			@SuppressWarnings("unchecked")
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> mP = new HashMap<String, Object>();
				mP.put("uuid", MyAppLication.getUuId());
				mP.put("token", MyAppLication.getToKen());
				mP.put("tid", mTeacherId);
				mP.put("hadRow", mIntLastPage);
				mP.put("size", mSize);
				return mP;
			}

			@Override
			protected void result(String re) {
				doResult(re);
			}
		}.execute("");

	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void myOnClick() {
		mListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A refresh re-enables load-more, which an earlier short page may have
						// turned off, and restarts from offset 0 so that doResult replaces the
						// list.
						mListView.setCanLoadMore(true);
						getComment(0);
						mIntLastPage = 0;
					}
				});
		mListView
				.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						// mIntLeftSize is the size of the last page received, or -1 before any
						// reply. With mSize 15, a full page of 15 leads to a request at offset
						// mIntLastPage+15. A page of 7, or no reply yet, ends loading with a
						// toast.
						MyLog.d(this, "aaaa_3333_加载更多");
						// 尾部加载更多
						if (mIntLeftSize < mSize) {
							mListView.setCanLoadMore(false);
							mListView.onLoadMoreComplete();
							MyToast.showToast("没有更多的评论了！");
						} else {
							// 网络请求下一页
							getComment(mIntLastPage + mSize);
						}
					}
				});
	}

	/** 刷新、加载更多 停止 */
	private void onLoad() {
		// Both indicators are stopped, whichever gesture started the request.
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		/** 返回键 */
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		// Returns false for every key, after finishing on back, so the event is reported as not
		// handled.
		return false;
	}

	/**
	 * 返回网络请求数据
	 * 
	 * @param re 请求返回的内容
	 */
	private void doResult(String re) {
		/** 停止刷新或加载更多 */
		onLoad();
		/** 状态结果 */
		if (!MyString.isEmptyStr(re)) {
			// onLoad runs before this check, so the indicators stop even when the reply is empty;
			// an empty reply leaves the list unchanged.
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(re,
					new MyBaseJavaBeanCallBack<CommentTeacherJavaBean>() {
						@Override
						public void onSuccess(CommentTeacherJavaBean data) {
							MyLog.i(this, "data" + data
									+ data.toString());
							if (data != null) {
								// 根据状态码做相应处理
								switch (data.code) {
								case 1:
									// Offset 0 means a first load or a refresh, so old rows are
									// dropped before the new page is added; any other offset
									// appends.
									if (mIntLastPage == 0) {
										mListData.clear();
									}
									// 有数据
									if (data.page.size != 0) {
										mListView.setVisibility(View.VISIBLE);
										if (data.models != null) {
											MyLog.d(this, "data.models.size() = "
													+ data.models.size());
											for (CommentTeacherItemJavaBean jb : data.models) {
												mListData.add(jb);
											}
											// A page shorter than mSize is taken as the last one,
											// so load-more is turned off at once.
											if (data.page.size < mSize) {
												mListView.setCanLoadMore(false);
											}
										}
									} else {
										// 没有更多数据了。
										mListView.setCanLoadMore(false);
									}

									// 设置分页信息
									if (data.page != null) {
										mAdapter.setDataPageSize(data.page.size);
										// This value feeds onLoadMore's next decision.
										mIntLeftSize = data.page.size;
									}
									MyLog.d(this, "mListData.size() = "
											+ mListData.size());
									mAdapter.mySetList(mListData);
									mAdapter.notifyDataSetChanged();
									break;
								default:
									// Any code other than 1 only shows the server message; the
									// list and paging state stay as they were.
									MyToast.showToast(data.message);
									break;
								}

							}

						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							// A failed request is only logged; the list keeps its current rows.
							MyLog.i(this,
									"onFailure————errorCode:" + errorCode + ","
											+ "errorString:" + errorString);
						}
					});
		}
	}
}
