/*
 * Shows a paged, pull-to-refresh list of records fetched with MyApiJiFenJiLuApiAt, or a no-data
 * image when the list is empty. getSelectTeacher stores the requested offset in mIntLastPage and
 * sends uuid, token, isAdd, hadRow (that offset) and size (mSize). Its callback stops the refresh
 * and load indicators and parses the JSON into JiFenJiLuJavaBean. On code 1 it clears mListData
 * when the offset is 0, appends the returned models and hands the whole list to the adapter.
 * Pulling down restarts from offset 0; loading more asks for offset mIntLastPage + mSize, but only
 * while the last page came back full.
 */
package com.belnelia.student.activity.chongZhiJiLu;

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
 * 作用：充值记录
 */
public class ChongZhiJiLuActivity extends MyBaseActivity 
{
	
	private PullToRefreshListView mListView  = null;
	private List<JiFenJiLuItemJavaBean> mListData = null;
	private ChongZhiJiLuAdapterTT mTeacherAdapter  = null;
	private ImageView mIvNoData;
	/**
	 * Row offset of the most recent request, sent as hadRow; 0 means a fresh load.
	 */
	private int mIntLastPage = 0;
	/**
	 * Size of the last returned page; at -1 before any response it is below mSize, so load more
	 * stops instead of requesting.
	 */
	private int mIntLeftSize = -1;//上拉加载--判断剩余数据
	private int mSize = 15;
	
	private MyUserDbInfo mMyUserDbInfo = null;//用户基本数据库信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_teacher);
		
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}
	
	protected void myFindView()
	{
		mListView = (PullToRefreshListView) findViewById(R.id.activity_focus_teacher_listView);
		// The list stays hidden until a response brings at least one row.
		mListView.setVisibility(View.GONE);
		mIvNoData = (ImageView) findViewById(R.id.activity_focus_teacher_imv_noData);
		
	}
	protected void myInitData()
	{
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();//获取数据库最新用户信息
		
		mTeacherAdapter = new ChongZhiJiLuAdapterTT(mContext, mActivity)
		{
			@Override
			public void myAddListData(int page)
			{
			}

			@Override
			public void myAddPageData(int DataPageSize)
			{
				// The two sides differ exactly when DataPageSize is not 0; with offset 15 and a
				// page size of 15 the next request asks for offset 30.
				if(mIntLastPage != (mIntLastPage + DataPageSize))
				{
					getSelectTeacher(mIntLastPage + DataPageSize);
				}
				
			}		
		};
		mListData = new ArrayList<JiFenJiLuItemJavaBean>();
		// The first page is requested before mySetView attaches the adapter; the rows arrive later
		// through the result callback.
		getSelectTeacher(0);
	}
	private void getSelectTeacher(final int LastPage)
	{
		// getMapRequest reads this field, not the parameter, when it builds hadRow.
		mIntLastPage = LastPage;

		new MyApiJiFenJiLuApiAt(mContext) 
		{
			@Override
			protected Map<String, Object> getMapRequest() 
			{
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid",MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("isAdd", 1);
				paramter.put("hadRow", mIntLastPage);
				paramter.put("size", mSize);
				return paramter;
			}

			@Override
			protected void result(String StringBackJson) 
			{
				// The indicators are stopped before any check, so they stop even when the response
				// is empty or fails to parse.
				onLoad();
				// An empty response skips parsing and leaves the list as it was.
				if (!MyString.isEmptyStr(StringBackJson))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(StringBackJson, new MyBaseJavaBeanCallBack<JiFenJiLuJavaBean>()
					{
						@Override
						public void onSuccess(JiFenJiLuJavaBean data) 
						{
							MyLog.i(this, "data" + data + data.toString());
							if (data != null)
							{
								switch (data.code)
								{
								// Code 1 is the success case; other codes only show the server's
								// message.
								case 1:
									//清空数据缓存
									if (mIntLastPage == 0)
									{
										// Offset 0 means a refresh, so old rows are dropped; later
										// pages are appended.
										mListData.clear();
									}
									if (data.models != null)
									{
										MyLog.d(this, "data.models.size() = " + data.models.size());
										for (JiFenJiLuItemJavaBean tempData : data.models) 
										{
											mListData.add(tempData);
										}
									}
									//UI展示
									//无数据--页面显示
									if (mListData.size() < 1)
									{
										mIvNoData.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
									}else
									{
										mIvNoData.setVisibility(View.GONE);
										mListView.setVisibility(View.VISIBLE);
									}
									
									//不足一页--关闭上拉加载
									if(data.page != null && data.page.size < mSize)
									{
										// A short page, for example 9 rows when mSize is 15, is
										// the last one, so pulling up is disabled.
										mListView.setCanLoadMore(false);
									}
									//上拉加载--数据设置
									if (data.page != null)
									{
										//***************************上拉加载***************************
										mTeacherAdapter.setDataPageSize(data.page.size);
										//***************************上拉加载***************************
										mIntLeftSize = data.page.size;

									}
									//*********************展示数据--适配器追加数据***************************************
									MyLog.d(this, "mListData.size() = " + mListData.size());

									// The same mListData object is passed each time; with no cap
									// the adapter keeps that object, and this call mainly triggers
									// the redraw.
									mTeacherAdapter.mySetList(mListData);
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						@Override
						public void onFailure(int errorCode, String errorString)
						{
							// Failure is only logged; the indicators were already stopped by
							// onLoad.
							MyLog.i(this,"onFailure\u2014\u2014\u2014\u2014errorCode:"+errorCode+",errorString:"+errorString);
						}
					});
				}
				
			}
		}.execute("");
	}
	protected void mySetView()
	{
		//*********************设置ListView*****************
		mListView.setAdapter(mTeacherAdapter);
	}
	protected void myOnClick()
	{
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Load more is re-enabled because an earlier short page may have turned it off.
				mListView.setCanLoadMore(true);//********重新允许上拉加载
				// getSelectTeacher already sets mIntLastPage to 0, so the reset below repeats it.
				getSelectTeacher(0);
				//********mIntLastPage初始化********
				mIntLastPage = 0;

			}
		});
		//******************************************上拉加载更多*******************
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				MyLog.d(this, "aaaa_3333_加载更多");
				// A full last page (mIntLeftSize of 15 with mSize 15) may have more behind it, so
				// the next offset is mIntLastPage + 15; otherwise paging ends here.
				if (mIntLeftSize >= mSize)
				{
					//请求接口
					getSelectTeacher(mIntLastPage+mSize);
				}else 
				{
					mListView.setCanLoadMore(false);
                    mListView.onLoadMoreComplete();
                    MyToast.showToast("没有更多的问题了！");
				}
				
			}
		});
	}
	
	/**
	 * Ends both the pull-down and the load-more indicators, whichever one is running.
	 */
	private void onLoad()
	{
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}

	
	public void onClick(View v)
	{
		
		
	}
}
