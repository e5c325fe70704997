/*
 * Shows the details of one item, selected by the "coachId" intent extra, in three sections:
 * question, exam-point analysis and answer. myGetData sends uuid, token and coachId, and on code 1
 * mySetView fills the sections. The analysis and answer sections are hidden when all of their
 * fields are empty. Any section's play click and onPause both stop the audio in all three
 * sections.
 */
package com.belnelia.student.activity.JinTiDetails;

import android.os.Bundle;
import android.view.View;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiJinTiFuDaoDetailsAt;
import com.belnelia.student.inculde.MyIncludeJinTiDetails;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.MyJinTiCoachJavaBean;
import com.belnelia.student.javabean.MyJinTiFuDaoDetailsJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class JinTiDetailsActivity extends MyBaseActivity {
	
	/**
	 * Title bar helper. Its right "分享" button is set up as a plain text button and then hidden.
	 */
	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv = null;
	
	/** 问题描述*/
	private MyIncludeJinTiDetails myIncludeQuestion = null;
	/** 考点分析*/
	private MyIncludeJinTiDetails myIncludeExam = null;
	/** 解答过程*/
	private MyIncludeJinTiDetails myIncludeAnswer = null;
	
	/** 金题辅导 id*/
	private int mIntCoachId = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_ti_details);
		// The coach id must be read before the request is built, and the views must exist before
		// the asynchronous result reaches mySetView.
		myInitData();
		myFindView();
		myGetData();
	}
	
	@Override
	protected void onPause() {
		// Stops playback in every section when the screen leaves the foreground.
		super.onPause();
		/** 停表音频*/
		myIncludeQuestion.myVoiceStop();
		myIncludeExam.myVoiceStop();
		myIncludeAnswer.myVoiceStop();
	}
	
	@Override
	protected void myInitData() {
		// If the extra is missing, -1 is kept and still sent as coachId.
		mIntCoachId = getIntent().getIntExtra("coachId",-1);
		MyLog.d(this, "mIntCoachId = "+mIntCoachId);
	}

	@Override
	protected void myFindView() {
		
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_jin_ti_details_include_title) {
			
			@Override
			protected String setTitle() {
				return "金题详情";
			}
			
			/** 点击第二个按钮*/
			@Override
			protected void onClickRight() {
				MyToast.showToast("分享");
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		/**设置无图表的按钮*/
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		myIncludeTitle2Btn1Tv.getRightBtn().setText("分享");
		myIncludeTitle2Btn1Tv.getRightBtn().setTextColor(0xff55975a);
		myIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		
		/** 问题描述*/
		myIncludeQuestion = new MyIncludeJinTiDetails(mActivity, R.id.activity_jin_ti_details_include_question) {
			
			@Override
			protected String setTitle() {
				return "问题描述";
			}
			
			// Stops the audio in all three sections, including this one, through the outer fields,
			// which are all assigned by the end of myFindView.
			@Override
			public void myClickPlay() {
				/** 停表音频*/
				myIncludeQuestion.myVoiceStop();
				myIncludeExam.myVoiceStop();
				myIncludeAnswer.myVoiceStop();
			}
			
		};
		myIncludeQuestion.myFindView();
		
		/** 考点分析*/
		myIncludeExam = new MyIncludeJinTiDetails(mActivity, R.id.activity_jin_ti_details_include_exam) {
			
			@Override
			protected String setTitle() {
				return "考点分析";
			}
			
			@Override
			public void myClickPlay() {
				/** 停表音频*/
				myIncludeQuestion.myVoiceStop();
				myIncludeExam.myVoiceStop();
				myIncludeAnswer.myVoiceStop();
			}
			
		};
		myIncludeExam.myFindView();
		
		/** 解答过程*/
		myIncludeAnswer = new MyIncludeJinTiDetails(mActivity, R.id.activity_jin_ti_details_include_answer) {
			
			@Override
			protected String setTitle() {
				return "解答过程";
			}
			
			@Override
			public void myClickPlay() {
				/** 停表音频*/
				myIncludeQuestion.myVoiceStop();
				myIncludeExam.myVoiceStop();
				myIncludeAnswer.myVoiceStop();
			}
		};
		myIncludeAnswer.myFindView();
	}
	
	/**
	 * The question section is always filled. The other two are filled and shown when at least one
	 * of content, image or audio is non-empty, and hidden otherwise. For example, if only
	 * analyzeContent is set, the analysis section is shown, with empty image and audio values
	 * passed in.
	 */
	private void mySetView(MyJinTiCoachJavaBean data){
		/** 问题描述*/
		myIncludeQuestion.myShowContent(data.depictContent);
		myIncludeQuestion.myShowImage(data.depictImg);
		myIncludeQuestion.myShowVoice(data.depictAudio);
		/** 考点分析*/
		if(MyString.isEmptyStr(data.analyzeContent)
				&& MyString.isEmptyStr(data.analyzeImg)
				&& MyString.isEmptyStr(data.analyzeAudio)){
			/** 没有任何参数就不显示*/
			myIncludeExam.getView().setVisibility(View.GONE);
		}else {
			myIncludeExam.myShowContent(data.analyzeContent);
			myIncludeExam.myShowImage(data.analyzeImg);
			myIncludeExam.myShowVoice(data.analyzeAudio);
			myIncludeExam.getView().setVisibility(View.VISIBLE);
		}
		/** 解答过程*/
		if(MyString.isEmptyStr(data.answerContent)
				&& MyString.isEmptyStr(data.answerImg)
				&& MyString.isEmptyStr(data.answerAudio)){
			/** 没有任何参数就不显示*/
			myIncludeAnswer.getView().setVisibility(View.GONE);
		}else {
			myIncludeAnswer.myShowContent(data.answerContent);
			myIncludeAnswer.myShowImage(data.answerImg);
			myIncludeAnswer.myShowVoice(data.answerAudio);
			myIncludeAnswer.getView().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * An empty result is ignored. A parsed bean with code 1 fills the views only when coach is
	 * non-null; any other code toasts the server message. A conversion failure is only logged.
	 */
	private void myGetData() {
		new MyApiJinTiFuDaoDetailsAt(mContext){
			@Override
			protected void result(String result) {
				if(!MyString.isEmptyStr(result)){
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyJinTiFuDaoDetailsJavaBean>() {
						@Override
						public void onSuccess(MyJinTiFuDaoDetailsJavaBean data) {
							if (data != null) {
								switch (data.code) {
								case 1:
									if(data.coach != null){
										/** 设置数据*/
										mySetView(data.coach);
									}
									break;

								default:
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
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				// The uuid and token come from static accessors on the application class.
				map.put("uuid",MyAppLication.getUuId());
				map.put("token",MyAppLication.getToKen());
				map.put("coachId",mIntCoachId);
				return map;
			}
		}.execute("");
	}
	
}
