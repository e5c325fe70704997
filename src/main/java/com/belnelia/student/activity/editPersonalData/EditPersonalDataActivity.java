/*
 * Edit-profile screen. On create it sets up the title bar and a PersonalView, then loads the form
 * data from a JSON string cached in MyPublicPreference, or from MyApiEditUserViewAt when the cache
 * is empty, and caches that reply. doResult parses the JSON into a PersonalDataJavaBean and
 * overlays the local user record through dealDataDatail. It then keeps the icon, grade and area
 * ids and fills the view. The birthday, grade and area pickers and the sex toggle update fields
 * that mySendData copies, with the edited text, into a PersonalData sent by MyApiEditUserApiAt
 * when Save is tapped. When that request finishes, the screen returns RESULT_OK and closes.
 */
package com.belnelia.student.activity.editPersonalData;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.belnelia.student.R;
import com.belnelia.student.activity.personalData.PersonalData;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiEditUserApiAt;
import com.belnelia.student.httpserver.MyApiEditUserViewAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.AreasJavaBean;
import com.belnelia.student.javabean.ModelsJavaBean;
import com.belnelia.student.javabean.PersonalDataJavaBean;
import com.belnelia.utils.AreaSeltorUtil;
import com.belnelia.utils.DataSeleUtil;
import com.belnelia.utils.GradeSeltorUtil;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.preference.MyPublicPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.util.ArrayList;

public class EditPersonalDataActivity extends MyBaseActivity {

	private PersonalView mPersonalView = null;
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private PersonalDataJavaBean mPersonalDataJavaBean = null;
	/**
	 * These ids are kept as strings from the profile or the pickers. mySendData parses each one to
	 * an int only when it is non-empty.
	 */
	private String mStrAddressId = null;
	private String GradeId = null;
	/**
	 * Set only by the birthday picker, so it stays null and is sent as null unless a date is
	 * picked.
	 */
	private String mStrBir = null;

	private String mStrGradePartId;
	private String mStrIconUrl = null;

	private boolean mIsNv = true;

	private MyUserDbInfo mMyUserDbInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though the form starts with
		// editable fields.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_personal_data);
		// The views must exist before myInitData runs. With cached data, doResult runs at once and
		// writes into mPersonalView.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picker helper is created for each activity result. resultPicUrl stores the returned
		// Url so the next save sends the new icon. A null result keeps the previous URL.
		PhotoOrSelectPic mPhotoOrSelectPic = new PhotoOrSelectPic(mActivity, mContext) {
			@Override
			protected void resultPicUrl(UpLoadUtilResult result) {
				if (result != null) {
					mStrIconUrl = result.Url;
				}
			}
		};

		mPhotoOrSelectPic.setOnActivityResult(true, mPersonalView.mIv_headIcon, 1, MyAppLication.getUuId(), requestCode, resultCode, data);

	}

	@Override
	protected void myFindView() {

		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_personal_data_include_tittle) {
			@Override
			protected String setTitle() {
				return "编辑";
			}

			@Override
			protected void onClickRight() {
				// The right title button is the Save button, restyled in mySetView.
				mySendData();

			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mPersonalView = new PersonalView(mActivity, mContext) {

			@Override
			protected void onBack() {
				myOnBack();
			}

			@Override
			protected void onBir() {
				Data_Sele();
			}

			@Override
			protected void onXueLingDuan() {
				getGrade();
			}

			@Override
			protected void onDiQu() {
				getArea();
			}

			@Override
			protected void onSex(boolean isNv) {
				mIsNv = isNv;
			}
		};

	}

	/**
	 * This object is reused across saves. A field skipped in a later call because its id is empty
	 * keeps the value from the earlier save.
	 */
	PersonalData mPersonalData = new PersonalData();

	private void mySendData() {

		mPersonalData.uuid = MyAppLication.getUuId() ;
		mPersonalData.token = MyAppLication.getToKen();
		
		// Integer.parseInt throws NumberFormatException if the stored id is not numeric.
		if (!MyString.isEmptyStr(mStrGradePartId))
			mPersonalData.gradePart = Integer.parseInt(mStrGradePartId);

		if (!MyString.isEmptyStr(mStrAddressId))
			mPersonalData.aid = Integer.parseInt(mStrAddressId);

		mPersonalData.nickname = mPersonalView.mMyIncludeNickName.getMiddleEdit().getText().toString().trim();
		mPersonalData.name = mPersonalView.mMyIncludeName.getMiddleEdit().getText().toString().trim();

		if (!MyString.isEmptyStr(GradeId))
			mPersonalData.gradeId = Integer.parseInt(GradeId);
		mPersonalData.birthday = mStrBir;
		// A true mIsNv is sent as sex 0 and false as 1. The flag starts as true.
		mPersonalData.sex = mIsNv ? 0 : 1;
		mPersonalData.school = mPersonalView.mMyIncludeXueXiao.getMiddleEdit().getText().toString().toString().trim();
		mPersonalData.email = mPersonalView.mMyIncludeYouXiang.getMiddleEdit().getText().toString().toString().trim();
		mPersonalData.info = mPersonalView.mEdit_JieShao.getText().toString().trim();
		mPersonalData.icon = mStrIconUrl;
		// 执行请求
		new MyApiEditUserApiAt(mContext) {
			@Override
			protected PersonalData getPersonalData() {
				return mPersonalData;
			}
			
			@Override
			protected void onFinish() {
				
				// The caller sees a successful edit once the request finishes.
				setResult(RESULT_OK);
				finish();
				
			}

		}.execute("");
	}

	@Override
	protected void myInitData() {

		// A non-empty cached string skips the network call. A reply from the network is parsed and
		// cached only when it is non-empty.
		String result = MyPublicPreference.getInstance().getClassModels();

		if (MyString.isEmptyStr(result)) {
			// 执行请求
			new MyApiEditUserViewAt(mContext) {
				@Override
				protected void result(String result) {

					if (!MyString.isEmptyStr(result)) {
						doResult(result);
						MyPublicPreference.getInstance().setClassModels(result);
					}

				}

			}.execute("");
		} else {
			MyLog.d(this, "本地数据---" + result);
			doResult(result);
		}

	}

	private void doResult(String result) {
		if (!MyString.isEmptyStr(result)) {
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<PersonalDataJavaBean>() {

				@Override
				public void onSuccess(PersonalDataJavaBean data) {
					MyLog.i(this, "data" + data + data.toString());
					mPersonalDataJavaBean = data;

					// dealDataDatail runs before the ids are copied below. This lets values from
					// the local user record replace the server's before they become the ids used
					// on save.
					dealDataDatail();

					if (data != null && data.user != null) {

						if (mPersonalDataJavaBean != null) {
							// Only non-empty profile values replace the current icon and ids. A
							// blank field keeps whatever was already held.
							if (!MyString.isEmptyStr(mPersonalDataJavaBean.user.icon)) {
								mStrIconUrl = mPersonalDataJavaBean.user.icon;
							}

							if (!MyString.isEmptyStr(mPersonalDataJavaBean.user.gradePart)) {
								mStrGradePartId = mPersonalDataJavaBean.user.gradePart;
							}

							if (!MyString.isEmptyStr(mPersonalDataJavaBean.user.gradeId)) {
								GradeId = mPersonalDataJavaBean.user.gradeId;
							}
							if (!MyString.isEmptyStr(mPersonalDataJavaBean.user.aid)) {
								mStrAddressId = mPersonalDataJavaBean.user.aid;
							}
						}

					}

					// The view is filled from the bean after the local overlay, so it shows the
					// merged values.
					mPersonalView.setPersonalData(data);

				}

				@Override
				public void onFailure(int errorCode, String errorString) {
					MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
				}

			});

		}
	}

	/**
	 * Overlays the last local user record on the parsed profile. Strings are copied only when
	 * non-empty, numeric ids only when positive, and the birthday unless it is -1. Where the
	 * record has nothing, the server values survive.
	 */
	private void dealDataDatail() {

		if (mMyUserDbInfo == null) {
			mMyUserDbInfo = new MyUserDbInfo();
		}
		// This must run before the mStr_ and mLong_ fields below are read.
		mMyUserDbInfo.myGetUserInfoLast();

		if (!MyString.isEmptyStr(mMyUserDbInfo.mStr_name)) {
			mPersonalDataJavaBean.user.name = mMyUserDbInfo.mStr_name;
		}
		if (!MyString.isEmptyStr(mMyUserDbInfo.mStr_nickname)) {
			mPersonalDataJavaBean.user.nickname = mMyUserDbInfo.mStr_nickname;
		}
		if (!MyString.isEmptyStr(mMyUserDbInfo.mStr_icon)) {
			mPersonalDataJavaBean.user.icon = mMyUserDbInfo.mStr_icon;
		}
		if (!MyString.isEmptyStr(mMyUserDbInfo.mStr_info)) {
			mPersonalDataJavaBean.user.info = mMyUserDbInfo.mStr_info;
		}

		// Sex is always overwritten. A stored 1 stays "1", and any other value, including 0,
		// becomes "0".
		if (mMyUserDbInfo.mLong_sex == 1) {
			mPersonalDataJavaBean.user.sex = "1";
		} else {
			mPersonalDataJavaBean.user.sex = "0";
		}

		if (mMyUserDbInfo.mLong_birthday != -1) {
			// The stored long birthday is written as its decimal string without any date
			// formatting.
			mPersonalDataJavaBean.user.birthday = String.valueOf(mMyUserDbInfo.mLong_birthday);
		}
		if (mMyUserDbInfo.mLong_gradePart > 0) {
			mPersonalDataJavaBean.user.gradePart = String.valueOf(mMyUserDbInfo.mLong_gradePart);
		}

		if (mMyUserDbInfo.mLong_gradeId > 0) {
			mPersonalDataJavaBean.user.gradeId = String.valueOf(mMyUserDbInfo.mLong_gradeId);
		}

		if (mMyUserDbInfo.mLong_aid > 0) {
			mPersonalDataJavaBean.user.aid = String.valueOf(mMyUserDbInfo.mLong_aid);
		}

		if (!MyString.isEmptyStr(mMyUserDbInfo.mStr_mob)) {
			mPersonalDataJavaBean.user.mob = mMyUserDbInfo.mStr_mob;
		}

		if (!MyString.isEmptyStr(mMyUserDbInfo.mStr_email)) {
			mPersonalDataJavaBean.user.email = mMyUserDbInfo.mStr_email;
		}

	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundColor(Color.WHITE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("保存");
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextColor(0xff55975A);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextSize(16);
	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View arg0) {

	}

	private void getArea() {

		// The pickers need the areas or models from the loaded profile. Until the profile has
		// loaded, a tap does nothing.
		if (mPersonalDataJavaBean == null) {
			return;
		}
		ArrayList<AreasJavaBean> mAreaList = (ArrayList<AreasJavaBean>) mPersonalDataJavaBean.areas;

		final AreaSeltorUtil systemDialog = new AreaSeltorUtil(mContext, mAreaList);

		systemDialog.setLeftButtonText("完成");

		systemDialog.show();

		systemDialog.setAreaSeltorUtilButtonOnclickListening(new AreaSeltorUtil.AreaSeltorUtilButtonOnclickListening() {

			@Override
			public void onClickRight() {

			}

			@Override
			public void onClickLeft() {

				// Only the left button, labelled 完成, applies the choice. It stores the area id for
				// the next save and shows the label. The right button does nothing.
				mStrAddressId = systemDialog.getGradeId();

				MyLog.d(this, "获取地区" + systemDialog.getSeltotText() + ":" + systemDialog.getGradeId());
				mPersonalView.mMyIncludeDiqu.getMiddleEdit().setText(systemDialog.getSeltotText());

			}
		});

	}

	private void Data_Sele() {
		DataSeleUtil dataSeleUtil = new DataSeleUtil(this);

		dataSeleUtil.setLeftButtonText("完成");

		dataSeleUtil.show();

		dataSeleUtil.setDtaListening(new DataSeleUtil.Data_Seltor_Listening() {

			@Override
			public void onClickLeft(String years, String month, String day_shu) {

				// Months and days shorter than two digits are padded with a leading zero.
				MyLog.d(this, "日期选择器—— years：" + years + " month:" + month + " day:" + day_shu);

				String temp = "";
				String temp2 = "";
				if (month.length() == 1)
					temp = "-0" + month;
				else
					temp = "-" + month;
				if (day_shu.length() == 1)
					temp2 = "-0" + day_shu;
				else
					temp2 = "-" + day_shu;

				mPersonalView.mMyIncludeBir.getMiddleEdit().setText(years + "-" + month + temp2);

				// For years "2010", month "3" and day "7", temp is "-03" and temp2 is "-07",
				// giving "2010-03-07".
				mStrBir = years + temp + temp2;

			}
		});

	}

	private void getGrade() {

		if (mPersonalDataJavaBean == null) {
			return;
		}
		ArrayList<ModelsJavaBean> mGradeList = (ArrayList<ModelsJavaBean>) mPersonalDataJavaBean.models;

		final GradeSeltorUtil systemDialog = new GradeSeltorUtil(mContext, mGradeList);

		systemDialog.setLeftButtonText("完成");

		systemDialog.show();

		systemDialog.setSystemDialogButtonOnclickListening(new GradeSeltorUtil.SystemDialogButtonOnclickListening() {

			@Override
			public void onClickRight() {

			}

			@Override
			public void onClickLeft() {

				// The grade picker gives both the grade id and the grade part. mySendData sends
				// each one only when it is non-empty.
				GradeId = systemDialog.getGradeId();
				mStrGradePartId = systemDialog.getGradePart();

				MyLog.d(this, systemDialog.getSeltotText() + ":" + systemDialog.getGradeId() + ":" + systemDialog.getGradePart());
				mPersonalView.mMyIncludeXueLinDuan.getMiddleEdit().setText(systemDialog.getSeltotText());

			}
		});

	}

	private void myOnBack() {
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through myOnBack and is consumed by returning true. Every other key
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myOnBack();
			return true;
		}
		return false;
	}
}
