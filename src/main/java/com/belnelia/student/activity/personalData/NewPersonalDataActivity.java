/*
 * Shows the user's profile: a header with avatar, name, level name, points, level icon and
 * experience bar, and two lists of label/value rows. onCreate finds the views, myInitData builds
 * the row lists and adapters and calls formatTitleLayout, which loads the user record into the
 * header and rows, and mySetView attaches the adapters. The title's right button opens the edit
 * screen with the parsed profile bean. An OK result from that screen runs the refresh steps again.
 * Grade and area labels come from a stored models string, which is parsed through a callback.
 */
package com.belnelia.student.activity.personalData;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.editPersonalData.EditPersonalDataActivity;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.inculde.MyIncludePersonalTitle;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.AgeJavaBean;
import com.belnelia.student.javabean.AreasJavaBean;
import com.belnelia.student.javabean.ModelsJavaBean;
import com.belnelia.student.javabean.PersonalDataJavaBean;
import com.belnelia.student.utils.level.LevelStudent;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPublicPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewPersonalDataActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null ;
	private MyIncludePersonalTitle mMyIncludePersonalTitle = null;
	
	private ListView mListView = null ;
	private ListView mListView2 = null ;
	private ArrayList<Map<String, Object>> mListData = null;
	private ArrayList<Map<String, Object>> mListData2 = null;
	private PersonalDataAdapter mAdapter = null;
	private PersonalDataAdapter mAdapter2 = null;
	
	private PersonalDataJavaBean mPersonalDataJavaBean = null;

	private MyUserDbInfo mMyUserDbInfo = null;
	
	public  ImageView mIv_level = null;
	public  ProgressBar mPb_exp = null;
	public  TextView mTv_exp = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_personal_data_new);
		
		// The order matters: formatTitleLayout, called from myInitData, writes into views found by
		// myFindView, and mySetView binds adapters that myInitData creates.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}
	 
	/**
	 * Request code sent with the edit screen's intent and matched again in onActivityResult.
	 */
	private final int ToEditPersonalDataRequestCode = 2015730;
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case ToEditPersonalDataRequestCode:
			if(resultCode == RESULT_OK){
				// This first refill uses the old lists. myInitData then replaces the lists and
				// adapters and fills them again, and mySetView attaches the new adapters to the
				// ListViews.
				formatTitleLayout();
				myInitData();
				mySetView();
			}
			break;
			default:
				break;
		}
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_personal_data_include_tittle) {

			@Override
			protected String setTitle() {
				return "个人信息";
			}

			protected int setBackGround() {
				return 0xff55975a;
			}

			protected int setBackIcon() {
				return R.drawable.back_white;
			}
			
			@Override
			protected void onClickRight() {
				Intent intent = new Intent(mContext, EditPersonalDataActivity.class);
				// The bean is set only by the models callback, so it can still be null here.
				intent.putExtra("data", mPersonalDataJavaBean);
				startActivityForResult(intent, ToEditPersonalDataRequestCode);
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mMyIncludePersonalTitle = new MyIncludePersonalTitle(mActivity,
				R.id.activity_personal_data_include_personal_tittle){};
		mMyIncludePersonalTitle.myFindView();
		mMyIncludePersonalTitle.mySetVisibility();
		
		mIv_level = (ImageView)findViewById(R.id.activity_personal_data_iv_level);
		mPb_exp = (ProgressBar)findViewById(R.id.activity_personal_data_pb_level);
		mTv_exp = (TextView)findViewById(R.id.activity_personal_data_exp_tv_level);
		
		mListView = (ListView) findViewById(R.id.activity_personaldata_listview);
		mListView2 = (ListView) findViewById(R.id.activity_personaldata_listview_2);
	}
	
	/**
	 * 获得一个Map数据
	 */
	private Map<String, Object> getItemData(
			String name, String content) {
		// The keys "name" and "content" are the ones PersonalDataAdapter.mySetView reads.
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("name", name);
		tempMap.put("content", content);
		return tempMap;
	}

	private void formatTitleLayout(){
		// Clearing first keeps repeated refreshes from duplicating rows. Both lists and both
		// adapters must already exist, so this runs only after myInitData has created them.
		mListData.clear();
		mListData2.clear();
		
		// 格式化titleLayout
		if(mMyUserDbInfo == null)mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		
		MyImageDownLoader.displayImage(
				mMyUserDbInfo.mStr_icon, mMyIncludePersonalTitle.mIv_HeadIcon, false, 2);
		mMyIncludePersonalTitle.mTv_Name.setText(mMyUserDbInfo.mStr_nickname);
		mMyIncludePersonalTitle.mTv_level.setText(mMyUserDbInfo.mStr_levelName);
		mMyIncludePersonalTitle.mTv_XueFen.setText("学分   "+mMyUserDbInfo.mLong_points);
		mIv_level.setImageResource(LevelStudent.getLevelDrawableId((int)mMyUserDbInfo.mLong_level));
		// An empty next-level value or the "无" marker fills the bar. Otherwise the bar shows
		// experience as a percentage of the parsed value, and a non-numeric value leaves the bar
		// unchanged.
		if(MyString.isEmptyStr(mMyUserDbInfo.mStr_nextLevel) 
				|| "无".equals(mMyUserDbInfo.mStr_nextLevel)){
			mPb_exp.setProgress(100);
		}else{
			try{
				long next = Long.parseLong(mMyUserDbInfo.mStr_nextLevel);
				// The multiplication is done in long before dividing so the result is not
				// truncated. Example: experience 30 and next level "120" give 30*100/120 = 25.
				int exp = (int) (mMyUserDbInfo.mLong_empirical*100/next);
				mPb_exp.setProgress(exp);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
		
		
		// The raw next-level text is shown, for example "30/120", or "30/无" at the top level.
		mTv_exp.setText(mMyUserDbInfo.mLong_empirical+"/"+mMyUserDbInfo.mStr_nextLevel);
		// An empty intro leaves whatever text the view already had.
		if(!MyString.isEmptyStr(mMyUserDbInfo.mStr_info))
		mMyIncludePersonalTitle.mTv_Introduction.setText(mMyUserDbInfo.mStr_info);
		mMyIncludePersonalTitle.mTv_QuestionNum.setText(""+mMyUserDbInfo.mLong_askNum);
		mMyIncludePersonalTitle.mTv_TeacherNum.setText(""+mMyUserDbInfo.mLong_attentionNum);
		
		// A sex value of 1 gives the first label, and every other value, 0 included, gives the
		// second.
		if(mMyUserDbInfo.mLong_sex == 1){
			mStr_sex = "男";
		}else{
			mStr_sex = "女";
		}
		mListData.add(getItemData("性别", mStr_sex));
		
		// A birthday of -1 means none is set. Because the mStr_ fields outlive each refresh, a
		// value set by an earlier refresh stays shown.
		if(mMyUserDbInfo.mLong_birthday != -1)
			mStr_bir = MyTimes.getCalendarFromMillis(mMyUserDbInfo.mLong_birthday, "yyyy-MM-dd");
		mListData.add(getItemData("生日", mStr_bir));
		
		String models = MyPublicPreference.getInstance().getClassModels();
		if(MyString.isEmptyStr(models)){
			// With no stored models string, both rows show placeholder texts. Note that the grade
			// row's label here differs from the one used in onSuccess.
			mListData.add(getItemData("学龄段", mStr_grade));
			mListData.add(getItemData("地区", mStr_area));
		}else{
			// Grade and area rows are added only inside onSuccess, after sex and birthday. When no
			// cap is set, the adapter keeps this same list object, so rows added later still reach
			// it.
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(models,
					new MyBaseJavaBeanCallBack<PersonalDataJavaBean>() {
						@Override
						public void onSuccess(PersonalDataJavaBean data) {
							MyLog.i(this, "data"+data+data.toString());
							mPersonalDataJavaBean = data; 
							// The field is assigned before this check. A null bean or a missing
							// user adds no grade or area row.
							if(data == null || data.user == null){
								return;
							}
							// Example: if gradePart matches a model named "A" and gradeId matches
							// its age entry "B", the row reads "A-B".
							if(!MyString.isEmptyStr(getXueLingDuan(mPersonalDataJavaBean,
									String.valueOf(mMyUserDbInfo.mLong_gradePart),
									String.valueOf(mMyUserDbInfo.mLong_gradeId)))){
								mStr_grade = getXueLingDuan(mPersonalDataJavaBean,
										String.valueOf(mMyUserDbInfo.mLong_gradePart),
										String.valueOf(mMyUserDbInfo.mLong_gradeId));
							}
							mListData.add(getItemData("年级", mStr_grade));
							
							// getDiQu returns empty when no area id matches, and the previous area
							// text is kept.
							if(!MyString.isEmptyStr(getDiQu(mPersonalDataJavaBean,
									String.valueOf(mMyUserDbInfo.mLong_aid)))){
								mStr_area = getDiQu(mPersonalDataJavaBean,
										String.valueOf(mMyUserDbInfo.mLong_aid));
							}
							mListData.add(getItemData("地区", mStr_area));
						}

						@Override
						public void onFailure(int errorCode,
								String errorString) {
							// A failure only logs the error, so no grade or area rows are added
							// and the bean keeps its earlier value.
							MyLog.i(this, "onFailure————errorCode:"+errorCode+",errorString:"+errorString);
						}
					});
		}
		// Phone and email go to the second list, so they show in the second ListView.
		if(!MyString.isEmptyStr(mMyUserDbInfo.mStr_mob))
			mStr_mob = mMyUserDbInfo.mStr_mob;
		mListData2.add(getItemData("手机", mStr_mob));
		if(!MyString.isEmptyStr(mMyUserDbInfo.mStr_email))
			mStr_email = mMyUserDbInfo.mStr_email;
		mListData2.add(getItemData("邮箱", mStr_email));
		// Each adapter's mySetList refreshes its rows through notifyDataSetChanged.
		mAdapter.mySetList(mListData);
		mAdapter2.mySetList(mListData2);
	}

	/**
	 * These are the placeholder texts. As instance fields, they keep any value set by a previous
	 * refresh.
	 */
	String mStr_sex = "您还没有填写相关信息";
	String mStr_bir = "您还没有填写生日信息";
	String mStr_grade = "您还没有填写相关信息";
	String mStr_area = "您还没有填写地区信息";
	String mStr_mob = "您还没有填写手机信息";
	String mStr_email = "您还没有填写邮箱信息";
	@Override
	protected void myInitData() {
		mListData = new ArrayList<Map<String, Object>>();
		mListData2 = new ArrayList<Map<String, Object>>();

		// Both click hooks are empty, so tapping a row does nothing.
		mAdapter = new PersonalDataAdapter(mContext, mActivity) {
			@Override
			public void mySetOnClick(Map<String, Object> mapItem,
					PersonalDataAdapterItem myBaseAdapterItem, int position) {
				
			}
		};
		mAdapter2 = new PersonalDataAdapter(mContext, mActivity) {
			@Override
			public void mySetOnClick(Map<String, Object> mapItem,
					PersonalDataAdapterItem myBaseAdapterItem, int position) {
				
			}
		};
		
		// This call must come after both adapters are created, because formatTitleLayout ends by
		// passing the lists to them.
		formatTitleLayout();
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mAdapter);
		mListView2.setAdapter(mAdapter2);
		// Styles the title's right button as the edit button that triggers onClickRight.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundColor(0xff55965a);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("编辑");
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextColor(0xff516b50);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextSize(18);
		mMyIncludeTitle2Btn1Tv.mTv_title.setTextColor(0xFFFFFFFF);
	}

	@Override
	protected void myOnClick() {
		
	}

	@Override
	public void onClick(View view) {
		
	}
	private void myOnBack() {
		// The caller always gets RESULT_OK, whatever changed on this screen.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled. Every other key returns false without reaching super.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myOnBack();
			b = true;
		}
		return b;
	}
	
	/**
	 * Ids are compared as strings, so the long values passed in must match decimal id text, for
	 * example "3". The break leaves only the inner loop, so if several models match, the last one
	 * wins. With no match the result is "-".
	 */
	private String getXueLingDuan(PersonalDataJavaBean data,String gradePart,String gradeId){
		ArrayList<AgeJavaBean> listAge = null;
		String xiaoJi = "";
		String nianJi = "";
		for (ModelsJavaBean modelsJavaBean : data.models) {
			if(gradePart.equals(modelsJavaBean.id)){
				xiaoJi = modelsJavaBean.name;
				listAge = modelsJavaBean.list;
				for (AgeJavaBean ageJavaBean : listAge) {
					if(gradeId.equals(ageJavaBean.id)){
						nianJi = ageJavaBean.name;
						break;
					}
				}
			}
		}
		
		return xiaoJi +"-"+nianJi;
	}
	
	/**
	 * There is no break, so the last matching area wins. With no match the result is empty.
	 */
	private String getDiQu(PersonalDataJavaBean data,String aid){
		String diqu = "";
		for (AreasJavaBean areasJavaBean : data.areas) {
			if(aid.equals(areasJavaBean.id)){
				diqu = areasJavaBean.name;
			}
		}
		return diqu;
	}
}
