/*
 * Shows one class: a header with the creator's name, student count and optional info, a bottom bar
 * for membership or renewal, and a pull-to-refresh list loaded by row offset. onCreate finds
 * views, reads the intent extras, then fires the class detail request and the first list request.
 * The detail answer fills the header and bottom bar and stores myClassDetailJavaBean, which the
 * bottom button needs before it opens the order screen. List answers either replace or extend
 * mListData, depending on the offset kept in mIntLastPage. When the order screen comes back with
 * RESULT_OK, this screen closes.
 */
package com.belnelia.student.activity.teacherClass;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.VipDingDan.NewVipDingDanActivity;
import com.belnelia.student.activity.myClassDetails.MyClassDetailsActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiJinTiFuDaoListAt;
import com.belnelia.student.httpserver.MyApiTeacherClassDetailNewAt;
import com.belnelia.student.inculde.MyIncludeClassDetailBottom;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.MyJinTiFuDaoCoachsJavaBean;
import com.belnelia.student.javabean.MyJinTiFuDaoJavaBean;
import com.belnelia.student.javabean.TeacherClassDetailClassesJavaBean;
import com.belnelia.student.javabean.TeacherClassDetailJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextViewSetSpan;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherClassActivity extends MyBaseActivity
{
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	private RelativeLayout mRlEmply = null;
	private RelativeLayout mRlClassInfo = null;// 班级详情

	private TextView mTvTeacherName = null;// 老师名称

	private TextView mTvClassCounts = null;// 人数

	private TextView mTvTeacherInfo = null;// 老师班级信息

	private PullToRefreshListView mListView = null;

	private JinTiFuDaoAdapter myJinTiFuDaoAdapter;

	private MyIncludeClassDetailBottom mMyIncludeClassDetailBottom = null;

	/**
	 * Stays null until a detail answer with code 1 and a non-null classes arrives; onKaitong reads
	 * it for the class name and id.
	 */
	private TeacherClassDetailClassesJavaBean myClassDetailJavaBean = null;

	/**
	 * Stays -1 when the intent lacks the extra; it is sent as classId on every list request.
	 */
	private int mClassId = -1;// 班级id

	private int mTeacherId = -1;// 老师id

	private String mStrIcon = "";// 老师头像

	private String mStrNickName = "";// 老师昵称

	/**
	 * Request code passed to startActivityForResult in onKaitong and matched in onActivityResult.
	 */
	private final int ToVipDingDan = 200150014;// 跳转订单

	// 分页
	private List<MyJinTiFuDaoCoachsJavaBean> mListData;
	/**
	 * Row offset of the list request most recently sent; 0 means the next answer replaces the list
	 * instead of extending it.
	 */
	private int mIntLastPage;
	/**
	 * Rows asked for per request; it is also the threshold below which a page counts as the last
	 * one.
	 */
	private int mSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_teacherclass);

		// The order matters: myOnClick and mySetView use views found in myFindView, and both
		// requests read the ids and mListData set in myInitData.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();

		getTeacherClassDetail();
		myGetData(0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case ToVipDingDan:
			// Any other result, such as the user backing out of the order screen, leaves this
			// screen open.
			if (resultCode == RESULT_OK)
			{
				finish();
			}
			break;

		default:
			break;
		}

	};

	@Override
	protected void myFindView()
	{
		// 标题
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_teacherclass_include_tittle)
		{
			@Override
			protected String setTitle()
			{
				return "班级";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		// 空位布局
		mRlEmply = (RelativeLayout) findViewById(R.id.acitivty_teacherclass_rl_emply);

		// 班校信息
		mRlClassInfo = (RelativeLayout) findViewById(R.id.activity_teacherclass_rl_content);

		// 班级老师
		mTvTeacherName = (TextView) findViewById(R.id.acitivty_teacherclass_tv_teacher_name);

		// 详情
		mTvTeacherInfo = (TextView) findViewById(R.id.acitivty_teacherclass_tv_teacher_info);
		mTvTeacherInfo.setVisibility(View.GONE);

		// 班级人数
		mTvClassCounts = (TextView) findViewById(R.id.acitivty_teacherclass_tv_class_counts);

		// 列表
		mListView = (PullToRefreshListView) findViewById(R.id.acitivty_teacherclass_list);
		myJinTiFuDaoAdapter = new JinTiFuDaoAdapter(mContext, mActivity);
		mListView.setAdapter(myJinTiFuDaoAdapter);

		// 底部
		mMyIncludeClassDetailBottom = new MyIncludeClassDetailBottom(mActivity,
				R.id.activity_teacherclass_include_bottom)
		{
			@Override
			protected void onKaitong()
			{
				// The teacher id and nickname come from the intent extras; the class name and id
				// come from the detail answer.
				Intent i = new Intent(TeacherClassActivity.this.mContext, NewVipDingDanActivity.class);
				i.putExtra("tid", mTeacherId);
				i.putExtra("name", mStrNickName);
				// myClassDetailJavaBean is set only after the detail request succeeds; until then
				// the button does nothing.
				if (myClassDetailJavaBean == null)
				{
					return;
				}
				i.putExtra("className", myClassDetailJavaBean.className);
				i.putExtra("icon", mStrIcon);
				i.putExtra("classId", myClassDetailJavaBean.classId);
				TeacherClassActivity.this.startActivityForResult(i,ToVipDingDan);
			}
		};
		mMyIncludeClassDetailBottom.myFindView();
	}

	@Override
	protected void myInitData()
	{
		Intent intent = getIntent();
		// Each extra is read only when present, so a missing one keeps its default of -1 or the
		// empty string.
		if (intent != null)
		{
			if (intent.hasExtra("tid"))
			{
				mTeacherId = intent.getIntExtra("tid", -1);
			}

			if (intent.hasExtra("classId"))
			{
				mClassId = intent.getIntExtra("classId", -1);
			}

			if (intent.hasExtra("name"))
			{
				mStrNickName = intent.getStringExtra("name");
			}

			if (intent.hasExtra("icon"))
			{
				mStrIcon = intent.getStringExtra("icon");
			}

		}
		mListData = new ArrayList<MyJinTiFuDaoCoachsJavaBean>();
	}

	@Override
	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
	}

	@Override
	protected void myOnClick()
	{
		mRlClassInfo.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				mActivity.startActivity(new Intent(mContext, MyClassDetailsActivity.class).putExtra("tid", mTeacherId));
			}

		});

		// 列表监听
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// A refresh re-enables load more, which an earlier short page may have turned off.
				mListView.setCanLoadMore(true);
				myGetData(0);
				mIntLastPage = 0;
			}
		});

		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				// Asks for the rows after those already requested; for example, starting from 0
				// with mSize 10, successive loads ask for offsets 10, 20 and 30.
				myGetData(mIntLastPage + mSize);
			}
		});
	}

	/**
	 * 班级详情
	 */
	private void getTeacherClassDetail()
	{
		new MyApiTeacherClassDetailNewAt(mContext)
		{

			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("tid", mTeacherId);
				return paramter;
			}

			@Override
			protected void result(String result)
			{
				// The bottom bar is shown for every answer, an empty one included, even if no
				// detail data is then applied.
				mMyIncludeClassDetailBottom.mRl_all.setVisibility(View.VISIBLE);

				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<TeacherClassDetailJavaBean>()
							{

								@Override
								public void onSuccess(
										TeacherClassDetailJavaBean data)
								{
									if (data != null)
									{
										// Only code 1 fills the views; any other code shows the
										// server's message as a toast.
										switch (data.code)
										{
										case 1:
											if (data != null)
											{
												if (data.classes != null)
												{
													myClassDetailJavaBean = data.classes;

													// Index 1 is just past 由, and length minus 2 is
													// where 创建 starts. For a two-character nickname the
													// string has 7 characters, so the colour range runs
													// from 1 to 5 and covers the quoted nickname.
													String str = "由“"
															+ data.classes.nickName
															+ "”创建";// 老师
													new MyTextViewSetSpan(
															mTvTeacherName, str)
															.setForegroundColorSpan(
																	1,
																	str.length() - 2,
																	0xFF000000)
															.show();
													// 人数
													mTvClassCounts
															.setText(data.classes.stuNum
																	+ "/"
																	+ data.classes.most);

													// 详情
													if (!MyString
															.isEmptyStr(data.classes.info))
													{
														mTvTeacherInfo
																.setText(data.classes.info);
														mTvTeacherInfo
																.setVisibility(View.VISIBLE);
													}
												}

												// 判断是否开通
												if (data.isStudy == 1)
												{

													// 你已经是该班级成员
													mMyIncludeClassDetailBottom.mTv_inclass
															.setText("你已经是该班级成员");
													// 离到期还有
													mMyIncludeClassDetailBottom.mTv_more
															.setText("离到期还有");
													mMyIncludeClassDetailBottom.mTv_time
															.setText(data.remaining
																	+ "天");
													// 续费
													mMyIncludeClassDetailBottom.mTv_Kaitong
															.setText("续费");
												}
												else
												{
													// 升级为Vip班
													mMyIncludeClassDetailBottom.mTv_inclass
															.setText(data.price
																	/ 10
																	+ "元/月，让ta成为你的vip导师");

													mMyIncludeClassDetailBottom.mTv_more
															.setText(getClickableSpan());
													// 解决无法超链接的问题
													mMyIncludeClassDetailBottom.mTv_more
															.setMovementMethod(LinkMovementMethod
																	.getInstance());
													// 去掉点击后的背景
													mMyIncludeClassDetailBottom.mTv_more
															.setHighlightColor(0);

													mMyIncludeClassDetailBottom.mTv_time
															.setText("");
													// 开通
													mMyIncludeClassDetailBottom.mTv_Kaitong
															.setText("开通");
												}

											}
											break;

										default:
											MyToast.showToast(data.message);
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString)
								{

								}
							});
				}
			}
		}.execute("");
	}

	/**
	 * 金题复到
	 */
	private void myGetData(int hadRow)
	{
		// Stored before sending so the answer handler can tell a first page (0) from a follow-on
		// page.
		mIntLastPage = hadRow;

		new MyApiJinTiFuDaoListAt(mContext)
		{

			@Override
			protected void result(String result)
			{
				// Both spinners are stopped on every answer, an empty one included, whether it
				// was a refresh or a load more.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<MyJinTiFuDaoJavaBean>()
							{
								@Override
								public void onSuccess(MyJinTiFuDaoJavaBean data)
								{

									MyLog.i(this, "data" + data + data.toString());

									if (data != null)
									{
										switch (data.code)
										{
										case 1:

											// A first page empties the list before adding rows, so
											// a refresh does not duplicate earlier rows.
											if (mIntLastPage == 0)
											{
												mListData.clear();
											}

											if (data.coachs != null)
											{

												MyLog.d(this, "data.coachs.size() = "+ data.coachs.size());

												for (MyJinTiFuDaoCoachsJavaBean itemJavaBean : data.coachs)
												{
													mListData.add(itemJavaBean);
												}

											}

											// 处理空布局问题
											if (mIntLastPage == 0
													&& mListData.size() < 1)
											{
												mRlEmply.setVisibility(View.VISIBLE);
												mListView
														.setVisibility(View.GONE);
											}
											else
											{
												mRlEmply.setVisibility(View.GONE);
												mListView
														.setVisibility(View.VISIBLE);
											}

											// 分页处理
											if (data.page != null)
											{
												myJinTiFuDaoAdapter
														.setDataPageSize(data.page.size);

												// A page with fewer rows than requested ends paging;
												// for example, 7 rows against mSize 10 turns load
												// more off until the next refresh.
												if (data.page.size < mSize)
												{
													mListView
															.setCanLoadMore(false);
												}
											}

											MyLog.d(this,
													"mListData.size() = "
															+ mListData.size());

											// The same mListData instance is handed to the adapter
											// after each answer, with the new rows added to it.
											myJinTiFuDaoAdapter
													.mySetList(mListData);

											break;

										default:
											MyToast.showToast(data.message);
											break;
										}

									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString)
								{
									MyLog.i(this, "onFailure————errorCode:"
											+ errorCode + ",errorString:"
											+ errorString);

								}
							});
				}
			}

			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("classId", mClassId);
				// hadRow is the row offset to start from and size is the number of rows wanted,
				// both mirrored from mIntLastPage and mSize.
				map.put("hadRow", hadRow);
				map.put("size", mSize);

				return map;
			}
		}.execute("");
	}

	/**
	 * Makes the whole teacher_class_vip string one link that opens TeacherClassDetailInfoActivity;
	 * the caller must also set LinkMovementMethod on the TextView for taps to reach it.
	 */
	private SpannableString getClickableSpan()
	{
		SpannableString spanableInfo = new SpannableString(
				getString(R.string.teacher_class_vip));

		// 设置部分文字点击事件
		ClickableSpan clickableSpan = new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{
				mActivity.startActivity(new Intent(mContext,
						TeacherClassDetailInfoActivity.class));
			}
			
			@Override
			public void updateDrawState(TextPaint ds)
			{
				// Keeps the default link styling, then overrides the colour with R.color.d and
				// forces an underline.
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.d));
				ds.setUnderlineText(true);
			}
		};
		
		// The span covers every character from 0 to the string's length, so any part of the text
		// reacts to a tap.
		spanableInfo.setSpan(clickableSpan, 0, spanableInfo.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanableInfo;
	}

}
