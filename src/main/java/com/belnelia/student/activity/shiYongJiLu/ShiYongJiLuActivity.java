/*
 * Shows a paged, pull-to-refresh list of usage records fetched from the server. getSelectTeacher
 * stores a row offset in mIntLastPage and sends it as hadRow with a page size of 15. The reply is
 * appended to mListData, or replaces it at offset 0, and then toggles the empty-state image and
 * hands the list to the adapter. Pull-to-refresh restarts at offset 0, and load-more advances the
 * offset by 15 as long as the last reply was a full page.
 */
package com.belnelia.student.activity.shiYongJiLu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiJiFenJiLuApiAt;
import com.belnelia.student.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.student.javabean.JiFenJiLuJavaBean;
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

/**
 * 使用记录
 */
public class ShiYongJiLuActivity extends MyBaseActivity {

	private ShiYongJiLuAdapterTT mTeacherAdapter;
	private PullToRefreshListView mListView;
	private List<JiFenJiLuItemJavaBean> mListData = null;
	/**
	 * Row offset of the latest request, sent as hadRow: 0, 15, 30 and so on.
	 */
	private int mIntLastPage = 0; // 页数
	/**
	 * Size of the last page the server reported; it stays -1 until a reply carries page info, and
	 * that value makes load-more stop.
	 */
	private int mIntLeftSize = -1; // 剩余数量
	private int mSize = 15; // 每次刷新数量
	private MyUserDbInfo mMyUserDbInfo = null;
	private ImageView mIvNoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_teacher); // 设置布局文件
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mListView = (PullToRefreshListView) findViewById(R.id.activity_focus_teacher_listView);
		// The list stays hidden until a reply with rows arrives.
		mListView.setVisibility(View.GONE);
		mIvNoData = (ImageView) findViewById(R.id.activity_focus_teacher_imv_noData);
	}

	@Override
	protected void myInitData() {
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		mTeacherAdapter = new ShiYongJiLuAdapterTT(mContext, mActivity) {
			@Override
			public void myAddPageData(int paramsInt) {
				// The condition holds whenever paramsInt is not 0; with the offset at 15 and
				// paramsInt 15, rows from offset 30 are requested.
				if (mIntLastPage != mIntLastPage + paramsInt) {
					getSelectTeacher(mIntLastPage + paramsInt);
				}
			}
		};

		mListData = new ArrayList<JiFenJiLuItemJavaBean>();
		getSelectTeacher(0);
	}

	/**
	 * 获取使用记录数据
	 */
	private void getSelectTeacher(final int page) {
		// The offset is stored in the field first, and getMapRequest reads it from there as
		// hadRow.
		mIntLastPage = page;
		new MyApiJiFenJiLuApiAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("isAdd", 0);
				paramter.put("hadRow", mIntLastPage);
				paramter.put("size", mSize);
				return paramter;
			}

			@Override
			protected void result(String result) {
				// The refresh and load-more spinners both stop before parsing, even when the reply
				// is empty.
				onLoad();
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<JiFenJiLuJavaBean>() {
						@Override
						public void onSuccess(JiFenJiLuJavaBean data) {
							MyLog.i(this, "data" + data + String.valueOf(data));
							if (data != null) {
								switch (data.code) {
								case 1:
									// Offset 0 means a first load or a refresh, so earlier rows
									// are dropped before appending.
									if (mIntLastPage == 0) {
										mListData.clear();
									}
									if (data.models != null) {
										MyLog.d(this, "data.models.size() = " + data.models.size());
										for (JiFenJiLuItemJavaBean teacherItemJavaBean : data.models) {
											mListData.add(teacherItemJavaBean);
										}
									}
									if (mListData.size() < 1) {
										mIvNoData.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
									} else {
										mIvNoData.setVisibility(View.GONE);
										mListView.setVisibility(View.VISIBLE);
									}
									// A page shorter than 15 rows, such as 7, means the server has
									// no more, so load-more is turned off.
									if (data.page != null && data.page.size < mSize) { // 每页15个 如果返回的数量小于15说明没有更多的问题了，不能加载更多了
										mListView.setCanLoadMore(false);
									}
									if (data.page != null) {
										mTeacherAdapter.setDataPageSize(data.page.size); // 设置数据页码
										mIntLeftSize = data.page.size; // 设置数据剩余大小
									}
									MyLog.d(this, "mListData.size() = " + mListData.size());
									// mListData itself becomes the adapter's list, not a copy,
									// because the adapter's cap is -1.
									mTeacherAdapter.mySetList(mListData);
									break;
								default:
									// Any code other than 1 shows the server's message as a toast.
									MyToast.showToast(data.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
						}
					});
				}
			}
		}.execute("");
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mTeacherAdapter);
	}

	@Override
	protected void myOnClick() {
		// 刷新
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Load-more is re-enabled because an earlier short page may have turned it off.
				mListView.setCanLoadMore(true); // 重置加载更多可用
				getSelectTeacher(0);
				mIntLastPage = 0;
			}
		});

		// 加载更多
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");
				// After a full page of 15 rows, the next request starts at mIntLastPage + 15; a
				// shorter page, or -1 before any page info, ends paging with a toast.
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

	/**
	 * 刷新或获取成功后
	 */
	private void onLoad() {
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}

	@Override
	public void onClick(View v) {

	}
}
