/*
 * Lists the user's monthly (VIP) teachers in a pull-to-refresh list loaded page by page from a
 * server API. getSelectTeacher sends uuid, token, a row offset (hadRow) and a page size, all read
 * from shared state. Its callback clears the rows when the offset is 0, appends the returned
 * models, turns load-more off on a short page, switches between the list and a no-data image, and
 * hands the rows to the adapter. Pull-down restarts at offset 0, load-more advances the offset by
 * one page, and onResume reloads once whenever a stored preference flag reads 1. Tapping a row
 * opens the teacher's detail screen; tapping its ask control opens the question composer.
 */
package com.belnelia.student.activity.vipTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.student.activity.question.MySendQuestionActivity;
import com.belnelia.student.activity.teacher.TeacherTabActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiSelectTeacherMineByMonthlyApiAt;
import com.belnelia.student.javabean.VipTeacherItemJavaBean;
import com.belnelia.student.javabean.VipTeacherJavaBean;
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

public class VipTeacherActivity extends MyBaseActivity {
	
    private PullToRefreshListView mListView;
	private VipTeacherAdapterTT mTeacherAdapter;
	private List<VipTeacherItemJavaBean> mListData = null;
	/**
	 * Row offset of the latest request. It is sent as hadRow and decides whether a response
	 * replaces or extends the list; it is -1 until the first request.
	 */
	private int mIntLastPage = -1;
	/**
	 * Row count of the last returned page, -1 before any response. onLoadMore compares it with
	 * mSize to decide whether another page exists.
	 */
	private int mIntLeftSize = -1;
	private int mSize = 10;
	private MyUserDbInfo mMyUserDbInfo = null;
	private ImageView mIvNoData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_teacher);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}
    
	@Override
	protected void myFindView() {
		mListView = (PullToRefreshListView) findViewById(R.id.activity_focus_teacher_listView);
		// The list stays hidden until the first successful response decides whether it or the
		// no-data image is shown.
		mListView.setVisibility(View.GONE);
		mIvNoData = (ImageView) this.findViewById(R.id.activity_focus_teacher_imv_noData);
	}
	
	@Override
	protected void myInitData() {
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		// The subclass wires each row's click targets with the item's own data. It leaves the
		// paging hook empty, because paging is driven by the list listeners below.
		mTeacherAdapter = new VipTeacherAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(final VipTeacherItemJavaBean itemData, VipTeacherAdapterItem myBaseAdapterItem, int position) {
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, NewTeacherDetailActivity.class);
						intent.putExtra("tid", itemData.tid);
						intent.putExtra("IsVip", itemData.monthly);
						intent.putExtra("name", itemData.nickName);
						VipTeacherActivity.this.startActivity(intent);
					}
				});
			
				myBaseAdapterItem.mTvTiWen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext,MySendQuestionActivity.class);
						i.putExtra("intent_key_for_teacher_id",itemData.tid);
						i.putExtra("intent_key_for_teacher_name",itemData.nickName);
						i.putExtra("intent_key_for_teacher_type",2);
						i.putExtra("intent_key_for_subject_id",itemData.subjectId);
						VipTeacherActivity.this.startActivity(i);
					}
				});
			}

			@Override
			public void myAddPageData(int dataPageSize) {
			}
		};
		mListData = new ArrayList<VipTeacherItemJavaBean>();
		getSelectTeacher(0);
	}
	
	private void getSelectTeacher(final int lastPage) {
		// The offset is kept in a field because getMapRequest reads it when the request is built,
		// and the response callback reads it to decide whether to clear. A newer call overwrites
		// it.
		mIntLastPage = lastPage;
		new MyApiSelectTeacherMineByMonthlyApiAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("hadRow", mIntLastPage);
				paramter.put("size", mSize);
				return paramter;
			}
			
			@Override
			protected void result(String result) {
				// Both spinners are stopped first, so refresh and load-more end even when the
				// result is empty and nothing else in this callback runs.
				onLoad();
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<VipTeacherJavaBean>() {
						@Override
						public void onSuccess(VipTeacherJavaBean data) {
							MyLog.i(this, "data" + data+ data.toString());
							if (data != null) {
								switch (data.code) {
								case 1:  // 成功
									// Offset 0 means a first load or a refresh, so the old rows
									// are replaced instead of appended to.
									if (mIntLastPage == 0) {   //清除所有数据
										mListData.clear();
									}
									// A page size of 0 means the server has no more rows. A
									// nonzero size below mSize (for example 7 of 10) marks the
									// last page. Either way load-more is switched off.
									if(data.page.size != 0){
										if (data.models != null) {
											MyLog.d(this, "data.models.size() = " + data.models.size());
											for (VipTeacherItemJavaBean teacherItemJavaBean : data.models) {
												mListData.add(teacherItemJavaBean);
											}
											if (data.page.size < mSize) { //数据少于size则是加载完毕，不能加载更多，
												mListView.setCanLoadMore(false);
											}
										}
									}else{
										 mListView.setCanLoadMore(false);
									}
									
									// If no rows remain after merging, the no-data image replaces
									// the list.
									if (mListData.size() < 1) {
										mListView.setVisibility(View.GONE);
										mIvNoData.setVisibility(View.VISIBLE);
									}else{
										mListView.setVisibility(View.VISIBLE);
										mIvNoData.setVisibility(View.GONE);
									}
									if (data.page != null) {
										mTeacherAdapter.setDataPageSize(data.page.size);    //  设置本地分页数量
										// This count is what onLoadMore later checks against
										// mSize.
										mIntLeftSize = data.page.size;         // 设置服务器端返回的分页数量
									}
									MyLog.d(this, "mListData.size() = " + mListData.size());
									mTeacherAdapter.mySetList(mListData); //刷新数据
									mTeacherAdapter.notifyDataSetChanged();
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							MyLog.i(this, "onFailure————errorCode:" + errorCode+ ",errorString:" + errorString);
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
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				MyLog.d(this, "aaaa_下拉刷新");
	            // Load-more is re-enabled because a short page earlier may have switched it off,
	            // and the refresh starts again from the first page.
	            mListView.setCanLoadMore(true);
	            getSelectTeacher(0);
				mIntLastPage = 0;
			}
		});
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");
				// Example: the first page returns 10 rows, so mIntLeftSize is 10, which is not
				// below 10, and the next request uses offset 0+10=10. If that page returns 4 rows,
				// the following pull stops with a toast. Before any response, -1 is below 10, so
				// load-more ends at once.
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
 	 * Ends both refresh and load-more indicators. It is called at the start of every response.
 	 */
 	private void onLoad() {
 		mListView.onRefreshComplete();
 		mListView.onLoadMoreComplete();
	}

	@Override
	public void onClick(View v) {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		    // When the stored flag reads 1, the list is reloaded from offset 0 and the flag is
		    // reset to 0, so the reload happens once per time the flag is set.
		    if ((int)MyPreference.getInstance().getVipTeacherSX() == 1) {
		    	getSelectTeacher(0);
				mIntLastPage = 0;
				MyPreference.getInstance().setVipTeacherSX(0L);
			} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When this screen is hosted inside TeacherTabActivity, back sends the user to the
			// home screen and the event is consumed. In every other case the method returns false
			// without calling the superclass handler.
			if (getParent().getClass() == TeacherTabActivity.class) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				result = true;
			}
			break;
		default:
			break;
		}
		return result;
	}
}
