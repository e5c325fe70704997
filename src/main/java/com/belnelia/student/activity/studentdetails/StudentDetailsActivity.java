/*
 * Shows one student's profile. It reads sid and tid from the launching Intent, binds the title bar
 * and profile views, then sends sid, tid and the app's uuid and token in one request. The reply is
 * parsed into a StudentDetailJavaBean and its model fields are written into the views.
 */
package com.belnelia.student.activity.studentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiStudentDetailAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.StudentDetailJavaBean;
import com.belnelia.student.utils.level.LevelStudent;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.imageview.RoundedImageView;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 学生详情
 * 
 *
 */
public class StudentDetailsActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv;

	private RoundedImageView mIvHeadIcon;
	private ImageView mIvSex;
	private TextView mTvName;
	private TextView mTvGrade;
	private TextView mTvInfo;
	private TextView mTvQuestionCounts;
	private TextView mTvTeacherCounts;
	private ImageView mIvLvl;
	private TextView mTvLvl;
	private TextView mTvAdd;
	private TextView mTvTime;
	
	
	/**
	 * -1 marks an id the Intent did not supply; it is also the default passed to getIntExtra.
	 */
	private int sid = -1;
	private int tid = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studentdetails);
		
		// Order matters: myInitData sets sid and tid before the request map built in myGetData
		// reads them, and myFindView must assign the views before the response callback writes
		// into them.
		myInitData();
		myFindView();
		myGetData();
	}

	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		if (intent != null) {
			sid = intent.getIntExtra("sid",-1);
			tid = intent.getIntExtra("tid",-1);
		}
		
		// A missing sid only shows a message; onCreate still goes on to build the views and send
		// the request with sid -1.
		if (sid == -1) {
			MyToast.showToast("数据异常");
		}
	}

	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_student_details_include_title) {
			
			@Override
			protected String setTitle() {
				return "学生详情";
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		myIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);//隐藏title按钮

		mIvHeadIcon = (RoundedImageView) findViewById(R.id.activity_student_details_iv_head);
		mIvSex = (ImageView) findViewById(R.id.activity_student_details_iv_sex);
		mTvName = (TextView) findViewById(R.id.activity_student_details_tv_name);
		mTvGrade = (TextView) findViewById(R.id.activity_student_details_tv_grade);
		mTvInfo = (TextView) findViewById(R.id.activity_student_details_tv_info);
		mTvQuestionCounts = (TextView) findViewById(R.id.activity_student_details_tv_qus_counts);
		mTvTeacherCounts = (TextView) findViewById(R.id.activity_student_details_tv_tea_counts);
		mIvLvl = (ImageView) findViewById(R.id.activity_student_details_iv_lvl);
		mTvLvl = (TextView) findViewById(R.id.activity_student_details_tv_icon);
		mTvAdd = (TextView) findViewById(R.id.activity_student_details_tv_add);
		mTvTime = (TextView) findViewById(R.id.activity_student_details_tv_time);
		// The subscription-period row stays hidden, so the text the success branch later sets on
		// it is never shown while this line remains.
		mTvTime.setVisibility(View.GONE);
	}
	
	/**
	 * 获取数据
	 */
	private void myGetData(){
		// The anonymous request subclass supplies its parameters through getMapRequest and
		// receives the raw response string in result; execute("") starts it.
		new MyApiStudentDetailAt(mContext){

			@Override
			protected void result(String result) {
				// An empty response is dropped without any message, and the views keep their
				// layout defaults.
				if (MyString.isEmptyStr(result)) {
					return;
				}
				
				// The JSON is converted to StudentDetailJavaBean; in onSuccess only code 1 fills
				// the views, any other code shows the server's message, and onFailure does
				// nothing.
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<StudentDetailJavaBean>() {
							
							@Override
							public void onSuccess(StudentDetailJavaBean data) {
								if (data != null) {
									switch (data.code) {
									case 1:
										if (data != null && data.model != null) {
											MyImageDownLoader.displayImage(
													data.model.icon,
													mIvHeadIcon, false, 2);//显示头像
											mTvName.setText(MyString.isEmptyStr(data.model.nickName) ? "" : data.model.nickName);
											// Example: gradePart "初中" and grade "二年级" give
											// "学龄段：初中-二年级".
											mTvGrade.setText("学龄段："+data.model.gradePart + "-" + data.model.grade);
											// Only sex 1 gets the male icon; every other value,
											// including 0, shows the female icon.
											if (data.model.sex == 1) {
												mIvSex.setImageResource(R.drawable.sex_male);
											}else {
												mIvSex.setImageResource(R.drawable.sex_female);
											}
											
											mTvInfo.setText(MyString.isEmptyStr(data.model.info) ? "很抱歉，我还没有填写自我介绍，失礼了！" : data.model.info);
											// Appending "" turns the count into a String so
											// setText treats it as text; an int passed alone would
											// select the overload that looks up a string resource
											// id.
											mTvQuestionCounts.setText(data.model.askNum + "");
											mTvTeacherCounts.setText(data.model.attentionNum + "");
											// LevelStudent maps the numeric level to the drawable
											// resource shown beside the level name.
											mIvLvl.setImageResource(LevelStudent.getLevelDrawableId(data.model.level));
											mTvLvl.setText(MyString.isEmptyStr(data.model.levelName) ? "" : data.model.levelName);
											mTvAdd.setText("地区    " + data.model.area);
											mTvTime.setText("包月    " + data.model.beginTime +"至" + data.model.endTime);
											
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
							}
						});
				
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("tid", tid);
				paramter.put("sid", sid);
				return paramter;
			}
			
		}.execute("");
	}

	

}
