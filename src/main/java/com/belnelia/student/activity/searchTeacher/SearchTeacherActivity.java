/*
 * Searches teachers by keyword and shows the results in a paged list. A search from the title
 * bar's right button starts at row offset 0, and the adapter's page callback asks for the next
 * offset. Each request sends the keyword, the offset and a size of 10. A successful reply either
 * replaces the shared mListData (offset 0) or appends to it, then hands it to the adapter. Tapping
 * a row or its question button opens another screen with that teacher's data.
 */
package com.belnelia.student.activity.searchTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnelia.student.R;
import com.belnelia.student.activity.question.MySendQuestionActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiSearchTeacherOnlineApiAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Edit;
import com.belnelia.student.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.student.javabean.OnLineTeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTeacherActivity extends MyBaseActivity {
	private ListView mGridView = null;
	private LinearLayout mLlNoData = null;
	private NewSearchTeacherAdapterTT mTeacherAdapter = null;
	private MyIncludeTitle2Btn1Edit mMyIncludeTitle2Btn1Edit = null;
	/**
	 * Row offset sent as hadRow; getSelectTeacher sets it before each request, and the reply
	 * handler reads it to decide whether to clear the list.
	 */
	private int mIntLastPage = 0;
	/**
	 * Last keyword entered; later page requests reuse it, so paging continues the same search.
	 */
	private String mStrkeywords = "";
	/**
	 * Results accumulated across pages; this same list object is passed to the adapter after every
	 * successful reply.
	 */
	private List<OnLineTeacherItemJavaBean> mListData = null;
	private Animation mAnimationShake = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// myInitData must run before mySetView, because mySetView attaches the adapter that
		// myInitData creates; myFindView runs first so the views exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_teacher);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Edit = new MyIncludeTitle2Btn1Edit(mActivity,
				R.id.activity_search_teacher_include_tittle) {
			@Override
			protected String setTitleHint() {
				return "请输入老师手机号码/用户名/学校";
			}

			@Override
			protected void onClickRight(String keywords) {
				mStrkeywords = keywords;
				// An empty keyword starts no request; the edit field shakes instead.
				if (!MyString.isEmptyStr(mStrkeywords)) {
					// Offset 0 marks a new search, so its reply clears the earlier results.
					getSelectTeacher(0);
				} else {
					mMyIncludeTitle2Btn1Edit.getEidtTitle().startAnimation(
							mAnimationShake);
				}
			}
		};
		mMyIncludeTitle2Btn1Edit.myFindView();

		mGridView = (ListView) findViewById(R.id.activity_search_teacher_listView);
		mLlNoData = (LinearLayout) findViewById(R.id.activity_search_teacher_ll_noData);
	}

	@Override
	protected void myInitData() {
		// Loaded here because the empty-keyword branch in the title bar handler plays it on click.
		mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
		mTeacherAdapter = new NewSearchTeacherAdapterTT(mContext, mActivity) {
			@Override
			public void mySetOnClick(final OnLineTeacherItemJavaBean itemData,
					final NewSearchTeacherAdapterItem myBaseAdapterItem,
					int position) {
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								NewTeacherDetailActivity.class);
						intent.putExtra("tid", itemData.tid);
						// 此参数：以判断该老师是否是会员老师
						intent.putExtra("IsVip", itemData.monthly);
						intent.putExtra("name", itemData.nickName);
						startActivity(intent);
					}
				});

				// The question button passes the teacher id, name, type 2 and subject id to the
				// question screen.
				myBaseAdapterItem.mTvTiWen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext, MySendQuestionActivity.class);
						i.putExtra("intent_key_for_teacher_id", itemData.tid);
						i.putExtra("intent_key_for_teacher_name", itemData.nickName);
						i.putExtra("intent_key_for_teacher_type", 2);
						i.putExtra("intent_key_for_subject_id", itemData.subjectId);
						startActivity(i);
					}
				});
			}

			@Override
			public void myAddPageData(int dataPageSize) {
				// The condition is false only when dataPageSize is 0; for example, offset 10 with
				// page size 10 requests hadRow 20.
				if (mIntLastPage != mIntLastPage + dataPageSize) {
					getSelectTeacher(mIntLastPage + dataPageSize);
				}
			}
		};
		mListData = new ArrayList<OnLineTeacherItemJavaBean>();
	}

	private void getSelectTeacher(int lastPage) {
		// Stored before the request so that getMapRequest and the reply handler both see this
		// offset.
		mIntLastPage = lastPage;
		new MyApiSearchTeacherOnlineApiAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("keywords", mStrkeywords);
				paramter.put("hadRow", mIntLastPage);
				paramter.put("size", 10);
				return paramter;
			}

			@Override
			protected void result(String result) {
				// An empty response is dropped, leaving the list and the no-data view unchanged.
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<OnLineTeacherJavaBean>() {
								@Override
								public void onSuccess(
										OnLineTeacherJavaBean data) {
									MyLog.i(this, "data" + data
											+ data.toString());
									if (data != null) {
										switch (data.code) {
										case 1:
											// Only a fresh search clears the list; later pages
											// append to it.
											if (mIntLastPage == 0) {
												mListData.clear();
											}
											if (data.models != null) {
												MyLog.d(this,"data.models.size() = " + data.models.size());
												for (OnLineTeacherItemJavaBean teacherItemJavaBean : data.models) {
													mListData.add(teacherItemJavaBean);
												}
											}
											// The no-data view depends on the total accumulated
											// count, not on this page's count.
											if(mListData.size()<1){
												mLlNoData.setVisibility(View.VISIBLE);
											}else{
												mLlNoData.setVisibility(View.GONE);
											}
											if (data.page != null) {
												// The server's page size becomes the step that
												// myAddPageData adds to compute the next offset.
												mTeacherAdapter.setDataPageSize(data.page.size);
											}
											MyLog.d(this,"mListData.size() = " + mListData.size());
											mTeacherAdapter.mySetList(mListData);
											break;
										// Any code other than 1 shows the server message and
										// leaves the list untouched.
										default:
											MyToast.showToast(data.message);
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,String errorString) {
									// Failures are only logged, and the user sees no message.
									MyLog.i(this,"onFailure————errorCode:"+ errorCode + ",errorString:"+ errorString);
								}
							});
				}
			}
		}.execute("");
	}

	@Override
	protected void mySetView() {
		mGridView.setAdapter(mTeacherAdapter);
	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View v) {
	}

}
