/*
 * Shows the student's finished questions as a paged pull-to-refresh list, with a sliding menu for
 * filtering by subject. getData requests one page of mSize rows at offset hadRow, then either
 * replaces or appends to mList and switches between the list and an empty-state image. Refresh and
 * the filter's confirm button restart at offset 0, while load-more moves mHadRow on by one page
 * until mLeftListSize runs out. Tapping a row records its qid and coaching flag. go2History then
 * opens HistoryChatActivity from locally stored messages, or sends a network request for the
 * question when the stored data is incomplete.
 */
package com.belnelia.student.activity.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.home.DataItem;
import com.belnelia.student.activity.teacher.FilterAdapterItem;
import com.belnelia.student.activity.teacher.FilterAdapterTT;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MySearchImpl;
import com.belnelia.student.httpserver.MyApiIntoQuestionNewAt;
import com.belnelia.student.httpserver.MyApiSelectQuestionsForMineAt;
import com.belnelia.student.inculde.MyIncludeFilterSearchTeacher;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.student.javabean.domain.QuestionListJavaBean;
import com.belnelia.student.utils.widget.SlidingMenu;
import com.belnelia.utils.MyGetSubjectsAndXuelingUtil;
import com.belnelia.utils.ViewHolder;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.baseadapter.CommonAdapter;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryQuestionsActivity extends MyBaseActivity {

	private ImageView mNoNewsImageView;

	private PullToRefreshListView mRefeshListView_question;

	private List<QuestionListJavaBean.user> mList;

	private QuestionAdapter mQuestionAdapter;

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	/**
	 * Offset of the last page requested by load-more; each load-more adds mSize, and a reply for
	 * offset 0 resets it.
	 */
	private int mHadRow = 0;

	/**
	 * Page size, set to 15 in myInitData; it is sent as the request's size and is also the
	 * load-more step.
	 */
	private int mSize;

	/**
	 * Rows the server still holds beyond those loaded; load-more stops once it is zero or less. It
	 * starts equal to mSize, so a load-more before any reply is still allowed.
	 */
	private int mLeftListSize;

	private SlidingMenu mSlidingMenu = null;

	private MyIncludeFilterSearchTeacher mIncludeSearchTeacher = null;

	private FilterAdapterTT mFilterAdapter4Subject;

	private List<DataItem> mListData4Subject = null;

	/**
	 * Selected subject id, or -1 for no filter, in which case getData sends no subjectId.
	 */
	private int mInt_SubjectId = -1;

	/**
	 * The item click listener sets this qid and the coaching flag below before go2History reads
	 * them.
	 */
	private String mSelected_Qid;

	private boolean mBoolean_isThfd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_question);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows on return, so status changes made on click, such as coachStatus moving from
		// 2 to 3, show their new label.
		if (mQuestionAdapter != null) {
			mQuestionAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_history_question_include_tittle) {

			@Override
			protected String setTitle() {
				return "历史题库";
			}

			@Override
			protected void onClickRight() {
				MyLog.d(this, " -------------------- ");
				mSlidingMenu.toggle();
			}
		};

		mMyIncludeTitle2Btn1Tv.myFindView();

		// Turns the right title button into a text button; through onClickRight it opens and
		// closes the subject menu.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("科目筛选");
		mMyIncludeTitle2Btn1Tv.getRightBtn()
				.setTextColor(Color.parseColor("#55965A"));

		mSlidingMenu = (SlidingMenu) findViewById(R.id.history_id_menu);

		mNoNewsImageView = (ImageView) findViewById(R.id.activity_history_question_imv_nonews);
		mRefeshListView_question = (PullToRefreshListView) findViewById(R.id.activity_history_question_refesh_listview);
		mRefeshListView_question.setVisibility(View.GONE);

		mIncludeSearchTeacher = new MyIncludeFilterSearchTeacher(mActivity,
				R.id.activity_teachertab_include_filter) {

			@Override
			public void onClickQueding() {
				mSlidingMenu.toggle();

				// Confirming the filter closes the menu, re-enables load-more and reloads from
				// offset 0 with the current mInt_SubjectId.
				mRefeshListView_question.setCanLoadMore(true);
				getData(0);
			}
		};
		mIncludeSearchTeacher.myHideJieDuan();// 隐藏学段
		mFilterAdapter4Subject = new FilterAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(final DataItem itemData,
					FilterAdapterItem myBaseAdapterItem, final int position) {
				myBaseAdapterItem.mBtnName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Single-select toggle: every other subject is cleared. Tapping an
						// unselected subject selects it and takes its id, while tapping the
						// selected one clears it and returns the filter to -1. The choice takes
						// effect only when the confirm button reloads.
						for (int i = 0; i < mListData4Subject.size(); i++) {
							if (i != position) {
								mListData4Subject.get(i).mIsTag = 0;
							}
						}
						if (itemData.mIsTag == 0) {
							mInt_SubjectId = itemData.mSubjectId;
							itemData.mIsTag = 1;
						} else {
							mInt_SubjectId = -1;
							itemData.mIsTag = 0;
						}
						mFilterAdapter4Subject.notifyDataSetChanged();

					}
				});

			}
		};

	}

	@Override
	protected void myInitData() {
		mSize = 15;
		mLeftListSize = mSize;
		mList = new ArrayList<QuestionListJavaBean.user>();
		mQuestionAdapter = new QuestionAdapter(mContext, mList);
		// The first page is requested before mySetView attaches the adapter; the reply arrives
		// through a callback and fills mList, which the adapter already holds.
		getData(0);

		mListData4Subject = new ArrayList<DataItem>();
		mFilterAdapter4Subject.mySetList(mListData4Subject);
		mIncludeSearchTeacher.mFilterTeacherBySubject.mGridView
				.setAdapter(mFilterAdapter4Subject);

		// The helper is given the same list and adapter that are bound to the menu's grid.
		MyGetSubjectsAndXuelingUtil getSubjectsUtil = new MyGetSubjectsAndXuelingUtil(
				mContext, mListData4Subject, mFilterAdapter4Subject);
		getSubjectsUtil.getSubjects();

	}

	@Override
	protected void mySetView() {
		mRefeshListView_question.setAdapter(mQuestionAdapter);
	}

	@Override
	protected void myOnClick() {

		mRefeshListView_question
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Re-enables load-more, which may have been switched off at the end of the
						// list, and reloads from offset 0. getData uses its argument, so resetting
						// mHadRow after the call is still in time.
						mRefeshListView_question.setCanLoadMore(true);
						getData(0);
						mHadRow = 0;
					}
				});

		mRefeshListView_question
				.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						// When nothing is left, load-more is switched off and its indicator
						// stopped; otherwise the next page starts one page size further on.
						if (mLeftListSize <= 0) {
							mRefeshListView_question.setCanLoadMore(false);
							mRefeshListView_question.onLoadMoreComplete();
							MyToast.showToast("没有更多的问题了！");
						} else {
							mHadRow = mHadRow + mSize;
							getData(mHadRow);
						}
					}
				});

		mRefeshListView_question
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Subtracts one so that list position 1 maps to mList index 0; position 0
						// is not a data row.
						QuestionListJavaBean.user bean = mList.get(position - 1);
						mSelected_Qid = bean.qid;
						// A VIP question with coachStatus 2 or 3 opens with its coaching data.
						// Status 2 counts once as unread: the counter is decremented and the bean
						// set to 3, so a later tap does not decrement it again.
						if (!MyString.isEmptyStr(bean.type)
								&& "VIP".equals(bean.type)
								&& (bean.coachStatus == 2 || bean.coachStatus == 3)) {
							mBoolean_isThfd = true;
							if (bean.coachStatus == 2) {
								int num = MyPreference.getInstance()
										.getUnReadTHFD();
								MyPreference.getInstance().setUnReadTHFD(
										num - 1);
								bean.coachStatus = 3;
							}
						} else {
							mBoolean_isThfd = false;
						}
						go2History();
					}
				});
	}

	private void onLoad() {
		// Stops both the refresh and the load-more indicators, whichever one started the request.
		mRefeshListView_question.onRefreshComplete();
		mRefeshListView_question.onLoadMoreComplete();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Back closes the sliding menu if it is open and otherwise finishes the activity; any
		// other key returns false.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			if (mSlidingMenu.getMenuOpen()) {
				mSlidingMenu.closeMenu();
			} else {
				finish();
			}
			flag = true;

			break;

		}
		return flag;
	}

	private void getData(final int hadRow) {
		// The list stays disabled while a request is in flight; onSuccess or onFailure enables it
		// again.
		mRefeshListView_question.setEnabled(false);
		new MyApiSelectQuestionsForMineAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				// isOver is sent as 1 on every request. hadRow and size select the page, and
				// subjectId is added only when a filter is chosen.
				map.put("isOver", 1);
				map.put("size", "" + mSize);
				map.put("hadRow", hadRow);
				if (mInt_SubjectId != -1) {
					map.put("subjectId", mInt_SubjectId);
				}
				return map;
			}

			@Override
			protected void result(String result) {
				// The indicators stop as soon as any reply arrives; an empty result string is not
				// parsed.
				HistoryQuestionsActivity.this.onLoad();

				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyObjectCallback(hadRow));
				}
			}

			// Keeps the hadRow of its own request, so the reply knows whether it answers a first
			// page.
			class MyObjectCallback extends
					MyBaseJavaBeanCallBack<QuestionListJavaBean> {

				private final int hadRow;

				MyObjectCallback(int hadRow) {
					this.hadRow = hadRow;
				}

				@Override
				public void onSuccess(QuestionListJavaBean data) {

					mRefeshListView_question.setEnabled(true);

					if (data.code == 1) {

						// A reply for offset 0 replaces the list and resets mHadRow; a reply for
						// any other offset appends.
						if (hadRow == 0) {
							mHadRow = 0;
							mList.clear();
						}

						if (data.models != null) {
							mList.addAll(data.models);
						}
						// Example: with 40 rows in all, a reply for hadRow 15 and mSize 15 leaves
						// 40 - 15 - 15 = 10, so one more load-more is allowed. A reply for hadRow
						// 30 leaves -5, and the next load-more stops.
						mLeftListSize = data.page.rows - data.page.hadRow
								- mSize;
						MyLog.i(this, "剩余的问题量为" + mLeftListSize);

						// Only code 1 changes the list. The empty-state image replaces the list
						// when no rows remain, for example when a filter matches nothing.
						if (mList.isEmpty()) {
							mNoNewsImageView.setVisibility(View.VISIBLE);
							mRefeshListView_question.setVisibility(View.GONE);
						} else {
							mNoNewsImageView.setVisibility(View.GONE);
							mRefeshListView_question.setVisibility(View.VISIBLE);

							mQuestionAdapter.setDataList(mList);
						}
					}
				}

				@Override
				public void onFailure(int errorCode, String errorString) {
					mRefeshListView_question.setEnabled(true);
					MyLog.d(this, "访问失败" + errorCode + errorString);
				}
			}
		}.execute("");
	}

	class QuestionAdapter extends CommonAdapter<QuestionListJavaBean.user> {

		public QuestionAdapter(Context mContext, List<QuestionListJavaBean.user> mDatas) {
			super(mContext, mDatas, R.layout.listview_my_answer);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public void convert(ViewHolder holder, QuestionListJavaBean.user bean) {

			// 老师头像
			ImageView iv_icon = (ImageView) holder
					.getView(R.id.listview_my_answer_iv_icon);
			// Status 0 shows the placeholder teacher icon instead of downloading bean.icon.
			if (bean.status == 0) {
				iv_icon.setImageResource(R.drawable.teather_unknown);
			} else {
				MyImageDownLoader.displayImage(bean.icon, iv_icon, 2, true,
						true);
			}

			// 老师名称
			holder.setText(R.id.listview_my_answer_tv_user, bean.nickName);

			// 答复时间
			long sendtime = (System.currentTimeMillis() - bean.time) / 1000;
			// Age of bean.time in whole seconds. Under 60 shows 刚刚, under an hour shows minutes
			// plus one, under a day shows hours plus one, otherwise the date. Example: 90 s gives
			// 90 / 60 + 1 = 2 minutes, and 7300 s gives 7300 / 3600 + 1 = 3 hours.
			if (sendtime < 60) {
				holder.setText(R.id.listview_my_answer_tv_time, "刚刚");
			} else if (sendtime >= 60 && sendtime < 60 * 60) {
				holder.setText(R.id.listview_my_answer_tv_time,
						(sendtime / 60 + 1) + "分钟前");
			} else if (sendtime >= 60 * 60 && sendtime < 24 * 60 * 60) {
				holder.setText(R.id.listview_my_answer_tv_time,
						(sendtime / 3600 + 1) + "小时前");
			} else {
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				String str_Time = sDateFormat.format(new Date(bean.time));
				holder.setText(R.id.listview_my_answer_tv_time, str_Time);
			}

			// 问题状态
			if (!MyString.isEmptyStr(bean.type)
					&& "VIP".equals(bean.type)) {
				// VIP questions take their label from coachStatus: 1 solved, 2 the coaching marker
				// in red, 3 solved with coaching. Non-VIP questions show the bean's own status
				// message.
				if (bean.coachStatus == 1) {
					TextView textView = (TextView) holder
							.getView(R.id.listview_my_answer_tv_text);
					textView.setText("【已解决】");
					textView.setTextColor(Color.BLACK);
				} else if (bean.coachStatus == 2) {
					TextView textView = (TextView) holder
							.getView(R.id.listview_my_answer_tv_text);
					textView.setText("● 题后总结辅导");
					textView.setTextColor(0xffec6758);
				} else if (bean.coachStatus == 3) {
					TextView textView = (TextView) holder
							.getView(R.id.listview_my_answer_tv_text);
					textView.setText("【已解决-题后辅导】");
					textView.setTextColor(Color.BLACK);
				}
			} else {
				TextView textView = (TextView) holder
						.getView(R.id.listview_my_answer_tv_text);
				textView.setText(bean.getStatusMsg());
				textView.setTextColor(Color.BLACK);
			}

		}

	}

	/**
	 * 描        述： 跳转到历史答疑界面
	 */
	private void go2History() {
		// 1、选择数据库中，是否有 qid 对应的信息
		// 2、存在，直接调用本地数据
		// 3、不存在，开始网络请求
		boolean isMessageIdExist = MySearchImpl.isMessageIdExist(mContext,
				mSelected_Qid, MyAppLication.getUuId());
		// Integer.valueOf needs the qid to be numeric text; a non-numeric qid throws
		// NumberFormatException here.
		List<MsgExData> list = MySearchImpl.getMsgByQid(mContext,
				Integer.valueOf(mSelected_Qid));
		MyQuestionThfdInfoBean mQuestionThfdInfoBean = null;
		// The coaching record is looked up only for coaching questions.
		if (mBoolean_isThfd) {
			mQuestionThfdInfoBean = MySearchImpl.getQuestionThfdByQid(mContext,
					mSelected_Qid, MyAppLication.getUuId());
		}

		// Local data is used only when three things hold: the message id is stored, at least one
		// message exists for the qid, and, for a coaching question, its coaching record was found.
		// Otherwise the question is fetched from the network.
		if (isMessageIdExist && (list != null && list.size() != 0)
				&& (!mBoolean_isThfd || mQuestionThfdInfoBean != null)) {
			MyLog.i(this, "---------表存在，直调用本地。----------");
			Intent i = new Intent(mContext, HistoryChatActivity.class);

			MyQuestionInfoBean question = new MyQuestionInfoBean();

			// The stored question is marked with isThfd so the flag travels with it. The coaching
			// record is added under thfd only for coaching questions.
			question = MySearchImpl.getQuestionImageByQid(mContext,
					mSelected_Qid, MyAppLication.getUuId());
			question.isThfd = mBoolean_isThfd;
			Bundle bundle = new Bundle();
			bundle.putSerializable(
					"intent_key_for_question_info", question);
			if (mBoolean_isThfd) {
				bundle.putSerializable("thfd", mQuestionThfdInfoBean);
			}
			i.putExtras(bundle);
			startActivity(i);
		} else {
			MyLog.i(this, "-------表不存在，开始请求数据-----------");
			getInfo2Chat();
		}

	}

	/**
	 * 描    述：网络请求 根据 qid 获取问题详情信息
	 */
	private void getInfo2Chat() {

		// Sends the user's uuid and token with the selected qid; the reply is handled by
		// MyApiIntoQuestionNewAt.
		new MyApiIntoQuestionNewAt(mContext) {

					@Override
					protected Map<String, Object> getMapRequest() {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("uuid", MyAppLication.getUuId());
						map.put("token", MyAppLication.getToKen());
						map.put("qid", mSelected_Qid);
						return map;
					}

				}.execute("");

	}


}
