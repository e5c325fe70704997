package com.belnelia.student.activity.myClassDetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.studentdetails.StudentDetailsActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiMyClassDetailStuAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.MyClassDetailStuJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextViewSetSpan;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 班级详情
 */
public class MyClassDetailsActivity extends MyBaseActivity {

	private ListView mListView;
	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv;
	/** 班级名称 */
	private TextView mTvClassName;
	/** 班级科目年级 */
	private TextView mTvClassSub;
	/** 班级人数 */
	private TextView mTvClassCounts;
	/** 班级时间 */
	private TextView mTvClassTime;
	private MyClassDetailsAdapter myClassDetailsAdapter;
	/** 班级ID */
	private int mIntTid ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs myInitData before myFindView so mIntTid is read from the intent before the
		// adapter's click handler and the request can use it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myclass_details);
		myInitData();
		myFindView();
		myGetData();
	}

	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,R.id.activity_myclass_details_include_title) {
			@Override
			protected String setTitle() {
				return "班级详情";
			}
			@Override
			protected void onClickRight() {
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mTvClassName = (TextView)findViewById(R.id.activity_myclass_details_tv_class_name);
		mTvClassSub = (TextView)findViewById(R.id.activity_myclass_details_tv_class_subject);
		mTvClassCounts = (TextView)findViewById(R.id.activity_myclass_details_tv_class_count);
		mTvClassTime = (TextView)findViewById(R.id.activity_myclass_details_tv_class_time);
		
		mListView = (ListView)findViewById(R.id.activity_myclass_details_list);
		myClassDetailsAdapter = new MyClassDetailsAdapter(mContext, mActivity) {
			@Override
			protected void myClick(int sid) {
				Intent intent = new Intent(mContext, StudentDetailsActivity.class);
				intent.putExtra("sid", sid);
				intent.putExtra("tid", mIntTid);
				mActivity.startActivity(intent);
			}
		};
		mListView.setAdapter(myClassDetailsAdapter);
	}

	@Override
	protected void myInitData() {
		// A missing "tid" extra falls back to 0, and that 0 is then sent as the class ID in the
		// request.
		mIntTid = getIntent().getIntExtra("tid", 0);
		MyLog.d(this, mIntTid+"");
	}
	
	private void myGetData(){
		new MyApiMyClassDetailStuAt(mContext){
			@Override
			protected void result(String result) {
				// An empty response is dropped without any message, leaving the header and list
				// blank.
				if(!MyString.isEmptyStr(result)){
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyClassDetailStuJavaBean>() {
						@Override
						public void onSuccess(MyClassDetailStuJavaBean data) {
							if(data != null){
								// Only code 1 fills the screen; any other code shows the server's
								// message as a toast.
								switch (data.code) {
								case 1: 	// 请求成功
									if(data != null){
										if(data.classes != null){
											String strName = "班级名称"+"    "+data.classes.className;
											String strSub = "班级授课"+"    "+data.classes.gradePart+" - "+data.classes.subject;
											String strCount = "班级人数"+"    "+data.classes.stuNum + "/"+data.classes.most+" 人";
											String strTime = "创办时间"+"    "+MyTimes.getCalendarFromMillis(data.classes.createTime, "yyyy-MM-dd");
											
											// Offset 8 is the length of the four-character label
											// plus the four spaces, so only the value after the
											// label is recoloured.
											new MyTextViewSetSpan(mTvClassName, strName).setForegroundColorSpan(8, strName.length(), 0xff4a4a4a).show();
											new MyTextViewSetSpan(mTvClassSub, strSub).setForegroundColorSpan(8, strSub.length(), 0xff4a4a4a).show();
											new MyTextViewSetSpan(mTvClassCounts, strCount).setForegroundColorSpan(8, strCount.length(), 0xff4a4a4a).show();
											new MyTextViewSetSpan(mTvClassTime, strTime).setForegroundColorSpan(8, strTime.length(), 0xff4a4a4a).show();
										}
										// A null list leaves the adapter's previous rows in place
										// instead of clearing them.
										if(data.list != null){
											myClassDetailsAdapter.mySetList(data.list);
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
						public void onFailure(int errorCode, String errorString) {
						}
					});
				}
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				// The class ID sent here is the same mIntTid passed on to StudentDetailsActivity.
				map.put("tid", mIntTid);
				// 是否老师 0：学生
				map.put("isTeacher", 0);
				return map;
			};
		}.execute("");
	}

}
