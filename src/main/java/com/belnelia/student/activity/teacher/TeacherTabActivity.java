/*
 * Hosts two tabs, online teachers and my teachers, under a title bar and a sliding filter menu.
 * onCreate builds the views and adapters first, because myInitData attaches those adapters to the
 * filter grids and to loaders for the subject and stage lists; the tabs are added after that.
 * Tapping a grid option makes it the only selection or turns it off, and records its id.
 * Confirming the menu sends the vip, stage and subject filters as extras to the online-teacher
 * intent and refreshes that tab.
 */
package com.belnelia.student.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.student.R;
import com.belnelia.student.activity.home.DataItem;
import com.belnelia.student.activity.myAllTeacher.MyTeacherActivity;
import com.belnelia.student.activity.onlineTeacher.OnLineTeacherActivity;
import com.belnelia.student.inculde.ItemMyIncludeTeacherTabTitle;
import com.belnelia.student.inculde.MyIncludeFilterSearchTeacher;
import com.belnelia.student.utils.widget.SlidingMenu;
import com.belnelia.utils.MyGetSubjectsAndXuelingUtil;
import com.belnelia.utils.activitybase.MyBaseTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师搜索页内的tabhost;
 * 
 */
public class TeacherTabActivity extends MyBaseTabActivity {

	public static TeacherTabActivity activityInstance = null;

	/** 菜单部分侧滑视图 */
	public SlidingMenu mSlidingMenu = null;
	/** tabhost */
	private static TabHost mTabHost = null;

	/** 网络视频授课老师页面的意图 */
	private Intent mIntentOnLineTeacher = null;

	/** 我的老师页面的意图 */
	private Intent mIntentMyTeacher = null;

	/** 网络视频授课老师的标记 */
	private String mStrOnLineTeacher = "TeacherTab_OnLineTeacher";
	/** 我的私教老师的标记 */
	private String mStrMyTeacher = "TeacherTab_MyTeacher";

	/** 标题窗口：菜单部分按钮视图 */
	private ItemMyIncludeTeacherTabTitle mItemMyIncludeTeacherTabTitle = null;

	/** 科目数据 */
	private List<DataItem> mListData4Subject = null;

	/** 阶段数据 */
	private List<DataItem> mListData4Jieduan = null;

	/** 科目的adapter */
	private FilterAdapterTT mFilterAdapter4Subject;

	/** 阶段的adapter */
	private FilterAdapterTT mFilterAdapter4Jieduan;

	/** 是否是vip老师 */
	private int mInt_IsVip = 0;

	/** 阶段id */
	private int mInt_GradePart = -1;

	/** 科目id */
	private int mInt_SubjectId = -1;

	/** 菜单侧滑部分，打开和关闭菜单部分 */
	private MyIncludeFilterSearchTeacher mIncludeSearchTeacher = null;

	/** 网络视频授课老师页面 */
	private OnLineTeacherActivity mActivity_OnLineTeacher = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_teachertab);
		activityInstance = this;
		// This must run before myInitData, which uses the adapters and include views created here.
		myFindView();

		myInitData();

		myAddTabAll();
	}

	@Override
	protected void myFindView() {

		mSlidingMenu = (SlidingMenu) findViewById(R.id.id_menu);

		/** 打开和关闭菜单：总视图 */
		mIncludeSearchTeacher = new MyIncludeFilterSearchTeacher(mActivity,
				R.id.activity_teachertab_include_filter) {
			@Override
			public void onClickQueding() {

				MyFilterSearch();
			}
		};

		/** 标题窗口：标题总视图 */
		mItemMyIncludeTeacherTabTitle = new ItemMyIncludeTeacherTabTitle(
				mActivity, R.id.activity_teachertab_inculde_title) {
			@Override
			public void myOnClickSelect() {

				// The online tab is found lazily through its static instance.
				if (mActivity_OnLineTeacher == null) {
					mActivity_OnLineTeacher = OnLineTeacherActivity.activityInstance;
				}

				mActivity_OnLineTeacher.hideSoftInput();

				mSlidingMenu.toggle();

				// After the toggle, the online tab's search box cannot take focus while the menu
				// is open and becomes focusable again when the menu closes.
				if (mSlidingMenu.getMenuOpen()) {

					mActivity_OnLineTeacher.mItemMyIncludeMySearch.mSearchEditText
							.setFocusable(false);

				} else {

					mActivity_OnLineTeacher.mItemMyIncludeMySearch.mSearchEditText
							.setFocusable(true);

					mActivity_OnLineTeacher.mItemMyIncludeMySearch.mSearchEditText
							.setFocusableInTouchMode(true);

				}

			}

			@Override
			public void myOnClickSearch() {

				TeacherTabActivity.this.finish();

			}

			@Override
			public void myOnClickOnLineTeacher() {

				mTabHost.setCurrentTabByTag(mStrOnLineTeacher);

				// The right-hand title text is shown only while the online tab is current.
				mItemMyIncludeTeacherTabTitle.mTv_right.setVisibility(View.VISIBLE);

			}

			@Override
			public void myOnClickMyTeacher() {

				mTabHost.setCurrentTabByTag(mStrMyTeacher);

				mItemMyIncludeTeacherTabTitle.mTv_right.setVisibility(View.GONE);
			}
		};

		// 科目筛选
		mFilterAdapter4Subject = new FilterAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(final DataItem itemData,
					final FilterAdapterItem myBaseAdapterItem, final int position) {

				myBaseAdapterItem.mBtnName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// 其余的都是未选中的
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

						// The grid is redrawn so the colours follow the new tags.
						mFilterAdapter4Subject.notifyDataSetChanged();

					}
				});

			}
		};

		// 阶段筛选
		mFilterAdapter4Jieduan = new FilterAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(final DataItem itemData,
					final FilterAdapterItem myBaseAdapterItem, final int position) {

				myBaseAdapterItem.mBtnName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// 其余的都是未选中的
						for (int i = 0; i < mListData4Jieduan.size(); i++) {

							if (i != position) {
								mListData4Jieduan.get(i).mIsTag = 0;
							}
						}

						if (itemData.mIsTag == 0) {

							// The stage grid uses the item's mSubjectId field as the stage id.
							mInt_GradePart = itemData.mSubjectId;
							itemData.mIsTag = 1;

						} else {
							mInt_GradePart = -1;
							itemData.mIsTag = 0;
						}

						mFilterAdapter4Jieduan.notifyDataSetChanged();
					}
				});

			}
		};

	}

	@Override
	protected void myInitData() {

		mTabHost = getTabHost();

		mIntentOnLineTeacher = new Intent(mContext, OnLineTeacherActivity.class);

		mIntentMyTeacher = new Intent(mContext, MyTeacherActivity.class);

		/** 阶段筛选 */
		mListData4Jieduan = new ArrayList<DataItem>();

		// The adapter keeps this same list object because no cap is set, so items added to it
		// later appear after a refresh.
		mFilterAdapter4Jieduan.mySetList(mListData4Jieduan);
		mIncludeSearchTeacher.mFilterTeacherByJieduan.mGridView
				.setAdapter(mFilterAdapter4Jieduan);

		/** 科目筛选 */
		mListData4Subject = new ArrayList<DataItem>();

		mFilterAdapter4Subject.mySetList(mListData4Subject);
		mIncludeSearchTeacher.mFilterTeacherBySubject.mGridView
				.setAdapter(mFilterAdapter4Subject);

		/** 获取阶段 */
		MyGetSubjectsAndXuelingUtil myGetXuelingUtil = new MyGetSubjectsAndXuelingUtil(
				mContext, mListData4Jieduan, mFilterAdapter4Jieduan);
		// Each loader is given both the list and the adapter of its grid.
		myGetXuelingUtil.getXueling();

		/** 获取科目 */
		MyGetSubjectsAndXuelingUtil myGetSubjectsUtil = new MyGetSubjectsAndXuelingUtil(
				mContext, mListData4Subject, mFilterAdapter4Subject);
		myGetSubjectsUtil.getSubjects();

	}

	/** 添加到Tab */
	private void myAddTabAll() {

		myAddTab(mTabHost, mStrOnLineTeacher, mIntentOnLineTeacher);

		myAddTab(mTabHost, mStrMyTeacher, mIntentMyTeacher);

		// 默认启动第一个
		mTabHost.setCurrentTabByTag(mStrOnLineTeacher);

	}

	private void MyFilterSearch() {

		// Confirming the filter closes the menu and makes the search box focusable again.
		mSlidingMenu.toggle();

		if (mActivity_OnLineTeacher != null) {
			mActivity_OnLineTeacher.mItemMyIncludeMySearch.mSearchEditText
					.setFocusable(true);
			mActivity_OnLineTeacher.mItemMyIncludeMySearch.mSearchEditText
					.setFocusableInTouchMode(true);
		}

		// The VIP checkbox maps to 1 when checked and 0 otherwise.
		if (mIncludeSearchTeacher.mCb_Vip.isChecked()) {
			mInt_IsVip = 1;
		} else {
			mInt_IsVip = 0;
		}

		// Filters are passed and refreshed only while the online tab is current.
		if (mTabHost.getCurrentTabTag() == mStrOnLineTeacher) {

			mIntentOnLineTeacher.putExtra("isVip", mInt_IsVip);
			mIntentOnLineTeacher.putExtra("gradePart", mInt_GradePart);
			mIntentOnLineTeacher.putExtra("subjectId", mInt_SubjectId);

			if (mActivity_OnLineTeacher == null) {
				mActivity_OnLineTeacher = OnLineTeacherActivity.activityInstance;
			}

			// The tab reloads with the new extras, and the search text is cleared.
			mActivity_OnLineTeacher.onRefresh();
			mActivity_OnLineTeacher.mItemMyIncludeMySearch.mSearchEditText
					.setText("");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

		// Only the back key is consumed. Any other key returns false and is not handled here.
		boolean flag_KeyDown = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			flag_KeyDown = true;

			// Back closes an open menu first, and finishes the activity only when the menu is
			// already closed.
			if (mSlidingMenu.getMenuOpen()) {
				mSlidingMenu.closeMenu();
			} else {
				finish();
			}

			break;

		}

		return flag_KeyDown;
	}
}
