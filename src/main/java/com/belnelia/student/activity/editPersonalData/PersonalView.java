/*
 * Builds the personal-data editing screen: the constructor binds the head icon and each labeled
 * row of the activity's layout, sets which rows are typed into and which are filled by a picker,
 * and routes the sex, birthday, grade-stage and area actions to abstract hooks that a subclass
 * implements. setPersonalData later fills every row from one PersonalDataJavaBean, turning the
 * grade-stage and area ids into names through the lists carried in that same bean. Tapping the
 * head icon opens a photo-source pop, and a flag that the pop keeps current stops it from opening
 * twice.
 */
package com.belnelia.student.activity.editPersonalData;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.inculde.MyIncludeBirSex;
import com.belnelia.student.inculde.MyIncludeLeft1TvMiddle1EditRight1Btn;
import com.belnelia.student.javabean.AgeJavaBean;
import com.belnelia.student.javabean.AreasJavaBean;
import com.belnelia.student.javabean.ModelsJavaBean;
import com.belnelia.student.javabean.PersonalDataJavaBean;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;

public abstract class PersonalView extends MyActivityUiView implements View.OnClickListener{

	protected ImageView mIv_headIcon=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeName=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeNickName=null;
	protected MyIncludeBirSex mMyIncludeBirSex=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeBir=null;
	protected EditText mEdit_JieShao=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXueLinDuan=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeDiqu=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXueXiao=null;
	protected TextView mTv_Phone=null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeYouXiang=null;
	
	/**
	 * Changed only by the pop's show and dismiss callbacks, so it stays true while the pop is open
	 * and myPoptoPop ignores further taps until it closes.
	 */
	private boolean mIsShowPopPhoto = false;//当前界面是否显示选择图片pop
	
	//数据库
	private MyUserDbInfo mMyUserDbInfo=null;
	
	public PersonalView(Activity activity,Context context) {
		super(activity,context);
		
		//数据库
		mMyUserDbInfo=new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		
		//头像
		mIv_headIcon=(ImageView) mMyActivity.findViewById(R.id.include_personal_title_iv_head_pic);
		// The view itself is the listener; onClick picks the action by view id.
		mIv_headIcon.setOnClickListener(this);
		
		//姓名
		mMyIncludeName=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_name) {

			@Override
			protected String setTvLeft() {
				return "姓名";
			}

			@Override
			protected String setEditHint() {
				return "请填写真实姓名";
			}
		};
		mMyIncludeName.myFindView();//必须调用，初始化控件
		// The name is typed in directly, so the row's right button is hidden and input is capped
		// at 8 characters.
		mMyIncludeName.setVisibilityRightIb(View.GONE);
		mMyIncludeName.mySetEditMiddleMaxLength(8);
		
		//用户名
		mMyIncludeNickName=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_nickname) {

			@Override
			protected String setTvLeft() {
				return "用户名";
			}

			@Override
			protected String setEditHint() {
				return "用户名";
			}
		};
		mMyIncludeNickName.myFindView();//必须调用，初始化控件
		mMyIncludeNickName.setVisibilityRightIb(View.GONE);
		
		//性别
		mMyIncludeBirSex=new MyIncludeBirSex(mMyActivity, R.id.activity_personal_data_include_bir_sex) {
			
			@Override
			protected String setTvInfo() {
				return "性别";
			}

			@Override
			public void mySetSex(boolean isNv) {
				// Forwards the row's sex toggle to the subclass, passing isNv through unchanged.
				PersonalView.this.onSex(isNv);
			}
		};
		mMyIncludeBirSex.myFindView();//必须调用，初始化控件
		//生日
		mMyIncludeBir=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_birthday) {

			@Override
			protected String setTvLeft() {
				return "生日";
			}

			@Override
			protected String setEditHint() {
				return "请选择出生年月";
			}
			
			@Override
			protected void onClickRight() {
				// The birthday row's right button hands off to the subclass's onBir, which
				// supplies the date.
				PersonalView.this.onBir();
			}
		};
		mMyIncludeBir.myFindView();//必须调用，初始化控件
		// The middle field is disabled so the birthday can only be set by the picker, not typed.
		mMyIncludeBir.getMiddleEdit().setEnabled(false);
		
		//个人介绍
		mEdit_JieShao=(EditText) mMyActivity.findViewById(R.id.activity_personal_data_edit_base_jieshao);
		//学龄段
		mMyIncludeXueLinDuan=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_xuelingduan) {

			@Override
			protected String setTvLeft() {
				return "学龄段";
			}

			@Override
			protected String setEditHint() {
				return "请选择学龄段";
			}
			
			@Override
			protected void onClickRight() {
				PersonalView.this.onXueLingDuan();
			}
		};
		mMyIncludeXueLinDuan.myFindView();//必须调用，初始化控件
		// As with the birthday, the grade stage can only be set through onXueLingDuan, not typed.
		mMyIncludeXueLinDuan.getMiddleEdit().setEnabled(false);
		//地区
		mMyIncludeDiqu=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_diqu) {

			@Override
			protected String setTvLeft() {
				return "学校地区";
			}

			@Override
			protected String setEditHint() {
				return "请选择你的学校所在地区";
			}
			
			@Override
			protected void onClickRight() {
				PersonalView.this.onDiQu();
			}
		};
		mMyIncludeDiqu.myFindView();//必须调用，初始化控件
		// The area can only be set through onDiQu, not typed.
		mMyIncludeDiqu.getMiddleEdit().setEnabled(false);
		//学校
		mMyIncludeXueXiao=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_xuexiao) {

			@Override
			protected String setTvLeft() {
				return "校名";
			}

			@Override
			protected String setEditHint() {
				return "请填写你的学校";
			}
		};
		mMyIncludeXueXiao.myFindView();//必须调用，初始化控件
		mMyIncludeXueXiao.setVisibilityRightIb(View.GONE);
		
		//手机号
		mTv_Phone=(TextView) mMyActivity.findViewById(R.id.activity_personal_data_tv_phone);
		// The phone is a plain TextView, not an editable row; it stays blank until setPersonalData
		// fills it.
		mTv_Phone.setText("");
		//邮箱
		mMyIncludeYouXiang=new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_youxiang) {

			@Override
			protected String setTvLeft() {
				return "邮箱";
			}

			@Override
			protected String setEditHint() {
				return "请输入你的邮箱";
			}
		};
		mMyIncludeYouXiang.myFindView();//必须调用，初始化控件
		mMyIncludeYouXiang.setVisibilityRightIb(View.GONE);
	}
	
	//*******************************按钮定义********************	
	/**返回*/
	protected abstract void onBack();
	/**性别*/
	protected abstract void onSex(boolean isNv);
	/**生日*/
	protected abstract void onBir();
	/**学龄段*/
	protected abstract void onXueLingDuan();
	/**地区*/
	protected abstract void onDiQu();
	
	//******************************pop显示图片********************
	/**
	 * 弹出选择图片方式的pop
	 */
	private void myPoptoPop(){
		if (!mIsShowPopPhoto) {
			// The pop is tied to mIv_headIcon and reports its open state back through the two
			// callbacks below.
			new MyPopPhotosOrImages(mMyContext, mMyActivity, mIv_headIcon) {

				@Override
				protected void onPopDismiss(boolean isShowPop) {
					mIsShowPopPhoto = isShowPop;
				}

				@Override
				protected void onPopShow(boolean isShowPop) {
					mIsShowPopPhoto = isShowPop;
				}
			}.show();
		}
	}
	
	//***********************************************增加自己业务**********************************
	/**
	 * 设置信息
	 * @param data
	 */
	public void setPersonalData(PersonalDataJavaBean data){
		//头像
		MyImageDownLoader.displayImage(data.user.icon, mIv_headIcon, false, 2);
		//姓名
		mMyIncludeName.getMiddleEdit().setText(data.user.name);
		//用户名
		mMyIncludeNickName.getMiddleEdit().setText(data.user.nickname);
		//生日
		if (!MyString.isEmptyStr(data.user.birthday)) {
			// The birthday arrives as a millisecond timestamp in a string. An empty value is
			// skipped by the check above, and a non-numeric value makes Long.parseLong throw
			// NumberFormatException.
			String stTime=MyTimes.getCalendarFromMillis(Long.parseLong(data.user.birthday), "yyyy-MM-dd");
			mMyIncludeBir.getMiddleEdit().setText(stTime);
		}
		//性别
		if (!MyString.isEmptyStr(data.user.sex)) {
			// Only "1" calls setSex(false); any other non-empty value calls setSex(true); an empty
			// value leaves the control as it is.
			if ("1".equals(data.user.sex)) {
				mMyIncludeBirSex.setSex(false);
			}else {
				mMyIncludeBirSex.setSex(true);
			}
		}
		//学龄段
		mMyIncludeXueLinDuan.getMiddleEdit().setText(getXueLingDuan(data));
		//地区
		mMyIncludeDiqu.getMiddleEdit().setText(getDiQu(data));
		//校名
		mMyIncludeXueXiao.getMiddleEdit().setText(data.user.school);
		//手机号
		mTv_Phone.setText(data.user.mob);
		//邮箱
		mMyIncludeYouXiang.getMiddleEdit().setText(data.user.email);
		//个人介绍
		mEdit_JieShao.setText(data.user.info);
	}

	/**
	 * 获取学龄段
	 * @return
	 */
	private String getXueLingDuan(PersonalDataJavaBean data){
		// Scans data.models for the id equal to user.gradePart and takes its name, then scans that
		// model's list for user.gradeId. The two names are joined with no separator: model "A"
		// with entry "B" gives "AB". With no model match the result is empty; with a model match
		// but no entry match it is just the model name. The outer loop has no break, so a later
		// model with the same id overwrites the earlier one.
		String xiaoJi ="";
		String nianJi ="";
		for (ModelsJavaBean modelsJavaBean : data.models) {
			if (modelsJavaBean.id.equals(data.user.gradePart)) {
				xiaoJi=modelsJavaBean.name;
				for (AgeJavaBean ageJavaBean : modelsJavaBean.list) {
					if (ageJavaBean.id.equals(data.user.gradeId)) {
						nianJi=ageJavaBean.name;
						break;
					}
				}
			}
		}
		return xiaoJi+nianJi;
	}
	
	/**
	 * 获取地区
	 * @return
	 */
	private String getDiQu(PersonalDataJavaBean data){
		// Returns the name of the area whose id equals user.aid. There is no break, so the last
		// match wins, and the result is an empty string when nothing matches.
		String diqu="";
		for (AreasJavaBean areasJavaBean : data.areas) {
			if (areasJavaBean.id.equals(data.user.aid)) {
				diqu=areasJavaBean.name;
			}
		}
		return diqu;
	}
	
	
	//**********************************click*********************
	@Override
	public void onClick(View view) {
		// Only the head icon is registered with this listener, so any other id falls through to
		// default.
		switch (view.getId()) {
		case R.id.include_personal_title_iv_head_pic:
			myPoptoPop();
			break;

		default:
			break;
		}
	}
}
