/*
 * Shows the teachers the user follows, loaded page by page with pull-to-refresh and load-more.
 * getSelectTeacher stores the row offset in mIntLastPage and sends it as hadRow. Its result
 * callback clears the list when the offset is 0, appends the returned models, and shows either the
 * list or a no-data image. mIntLeftSize holds the size of the last page so that load-more stops
 * after a page shorter than mSize. Row taps open the teacher detail, the ask button opens the
 * question screen, and onResume reloads from the start when a preference flag is 1.
 */
package com.belnelia.student.activity.focusTeacher;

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
import com.belnelia.student.httpserver.MyApiSelectTeacherMineByConcernApiAt;
import com.belnelia.student.javabean.FocusTeacherItemJavaBean;
import com.belnelia.student.javabean.FocusTeacherJavaBean;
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

public class FocusTeacherActivity extends MyBaseActivity {
	
	private ImageView mIvNoData;
	private PullToRefreshListView mListView;
	private FocusTeacherAdapterTT mTeacherAdapter;
	private List<FocusTeacherItemJavaBean> mListData=null;
	/**
	 * Row offset of the latest request: 0 for the first page, then mSize more on each load-more
	 * (0, 10, 20...).
	 */
	private int mIntLastPage=-1;//加载更多变化的page
	/**
	 * Starts at -1, which is below mSize, so load-more stops until a response has set a real page
	 * size.
	 */
	private int mIntLeftSize=-1;//上次返回的条数
	/**
	 * The number of rows asked for per request, and also the threshold that marks the last page.
	 */
	private int mSize=10;
	
	//数据库
	private MyUserDbInfo mMyUserDbInfo=null;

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
		mListView=(PullToRefreshListView) findViewById(R.id.activity_focus_teacher_listView);
		// The list stays hidden until the first response decides between the list and the no-data
		// image.
		mListView.setVisibility(View.GONE);
		mIvNoData=(ImageView)findViewById(R.id.activity_focus_teacher_imv_noData);
	}

	@Override
	protected void myInitData() {
		//数据库
		mMyUserDbInfo=new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		
		mTeacherAdapter=new FocusTeacherAdapterTT(mContext,mActivity){

			@Override
			public void mySetOnClick(final FocusTeacherItemJavaBean itemData,
					FocusTeacherAdapterItem myBaseAdapterItem,
					final int position) {
				//添加点击事件
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The detail screen gets the teacher id, the name and IsVip fixed at 0.
						Intent intent = new Intent(mContext, NewTeacherDetailActivity.class);
						intent.putExtra("tid", itemData.tid);
						intent.putExtra("name", itemData.nickName);
                        intent.putExtra("IsVip",0);
						FocusTeacherActivity.this.startActivity(intent);
					}
				});
				//添加提问点击事件
				myBaseAdapterItem.mTvTiWen.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The question screen gets the teacher id, the name, the subject id and
						// teacher type 2.
						Intent i=new Intent(mContext,MySendQuestionActivity.class);
						i.putExtra("intent_key_for_teacher_id", itemData.tid);
						i.putExtra("intent_key_for_teacher_name", itemData.nickName);
						i.putExtra("intent_key_for_teacher_type", 2);
						i.putExtra("intent_key_for_subject_id", itemData.subjectId);
						FocusTeacherActivity.this.startActivity(i);
					}
				});
			}

			@Override
			public void myAddPageData(int dataPageSize) {
				
			}
			
		};
		mListData=new ArrayList<FocusTeacherItemJavaBean>();
		// The first page is requested at offset 0 once the adapter and the backing list exist.
		getSelectTeacher(0);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mTeacherAdapter);
	}

	@Override
	protected void myOnClick() {
		//下拉刷新
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				MyLog.d(this, "aaaa_下拉刷新");
				// Load-more is turned back on because an earlier short page may have turned it
				// off.
				mListView.setCanLoadMore(true);
				getSelectTeacher(0);
				mIntLastPage=0;
			}
		});
		//上拉加载更多
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");
				// If the last page held fewer than mSize rows, for example 7 of 10, there is
				// nothing more to fetch. Otherwise the next offset is the current one plus mSize,
				// for example 10 after 0.
				if (mIntLeftSize<mSize) {
					mListView.setCanLoadMore(false); //禁用自动加载更多(设置之后，不会出现“加载更多”)
					mListView.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
				}else {
					getSelectTeacher(mIntLastPage+mSize);
				}
			}
		});
	}
	
	private void getSelectTeacher(int lastPage){
		// Kept in a field because getMapRequest and the result callback read it later.
		mIntLastPage=lastPage;
		new MyApiSelectTeacherMineByConcernApiAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter=new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("isMonthly", 0);//是否是包月 0-否 1-是
				paramter.put("hadRow", mIntLastPage);
				paramter.put("size", mSize);
				return paramter;
			}
			
			@Override
			protected void result(String result) {
				// Both spinners are ended before parsing, so they stop even when the result is
				// empty or unparseable.
				onLoad();
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<FocusTeacherJavaBean>() {
						@Override
						public void onSuccess(FocusTeacherJavaBean data) {
							MyLog.i(this, "data"+data+String.valueOf(data));
							if (data!=null) {
								switch (data.code) {
								case 1:
									// Offset 0 means a first load or a refresh, so the old rows
									// are dropped before appending.
									if (mIntLastPage==0) {
										mListData.clear();
									}
									if (data.page.size==0) {
										mListView.setCanLoadMore(false); //禁用自动加载更多(设置之后，不会出现“加载更多”)
									}else {
										if (data.models!=null) {
											MyLog.d(this, "data.models.size() = "+data.models.size());
											for (FocusTeacherItemJavaBean teacherItemJavaBean : data.models) {
												mListData.add(teacherItemJavaBean);
											}
											// A short page, for example 4 rows when 10 were asked
											// for, is the last one, so load-more is switched off.
											if (data.page.size<mSize) {
												mListView.setCanLoadMore(false); //禁用自动加载更多(设置之后，不会出现“加载更多”)
											}
										}
									}
									// An empty list shows the no-data image in place of the list.
									if (mListData.size()<1) {
										mListView.setVisibility(View.GONE);
										mIvNoData.setVisibility(View.VISIBLE);
									}else {
										mListView.setVisibility(View.VISIBLE);
										mIvNoData.setVisibility(View.GONE);
									}
									if (data.page!=null) {
										mTeacherAdapter.setDataPageSize(data.page.size);
										// Saved for onLoadMore, which compares it with mSize.
										mIntLeftSize=data.page.size;
									}
									MyLog.d(this, "mListData.size() = "+mListData.size());
									// The adapter gets the same list object each time and is then
									// told to redraw.
									mTeacherAdapter.mySetList(mListData);
									mTeacherAdapter.notifyDataSetChanged();
									break;
								default:
									// Any code other than 1 only shows the server's message and
									// leaves the list unchanged.
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						@Override
						public void onFailure(int errorCode, String errorString) {
							// Parse or request failures are only logged; the list and the views
							// stay as they were.
							MyLog.i(this, "onFailure————errorCode:"+errorCode+",errorString:"+errorString);
						}
					});
				}
			}
		}.execute("");
	}
	
    private void onLoad() {
    	mListView.onRefreshComplete();
    	mListView.onLoadMoreComplete();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		//标记为1时刷新列表并重置标记
		if ((int) MyPreference.getInstance().getFocusTeacherSX() == 1) {
			getSelectTeacher(0);
			mIntLastPage = 0;
			
			MyPreference.getInstance().setFocusTeacherSX(0L);
		}
	}
	
	/**在标签页中按返回键时回到桌面*/
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag =false;
    	switch(keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		// Back pressed inside TeacherTabActivity sends the user to the home screen and
    		// consumes the key. Other keys, and Back outside that tab, return false without
    		// calling super.
    		if (FocusTeacherActivity.this.getParent().getClass()==TeacherTabActivity.class) {
    			Intent intent = new Intent(Intent.ACTION_MAIN);  
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				intent.addCategory(Intent.CATEGORY_HOME);  
			    FocusTeacherActivity.this.startActivity(intent);
			    flag=true;
		    }
    		break;
    	}
    
    	return flag;
	}
    

}
