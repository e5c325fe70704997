/*
 * Final registration step. The phone number arrives as the "phone" intent extra, and the user
 * supplies a password, a name and a study stage picked from a dialog filled by a server request.
 * Every edit in the three fields recolours the submit button's text without disabling it. Tapping
 * submit reads the fields, hashes the password with MD5 and validates them in a fixed order. It
 * then posts the registration, and on code 1 logs in with the same phone and hash; a failed login
 * opens the login screen and closes this one.
 */
package com.belnelia.student.activity.registerData;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.login.LoginActivity;
import com.belnelia.student.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.student.httpserver.MyApiLoginAt;
import com.belnelia.student.httpserver.MyApiRegisterAt;
import com.belnelia.student.httpserver.MyApiSelectGradesAndAreasAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.inculde.MyIncludeTitleEdit;
import com.belnelia.student.javabean.domain.GradesAreasJavaBean;
import com.belnelia.utils.GradeSeltorUtil2Part;
import com.belnelia.utils.Md5Utils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.verify.MyVerifyPassword;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述 完善个人信息页
 */
public class RegisterDataActivity extends MyBaseActivity implements TextWatcher {

	// 标题
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private MyIncludeTitleEdit myPasswordEdit = null;
	private MyIncludeTitleEdit myNameEdit = null;
	private MyIncludeTitleEdit myIncludeSelectStudy = null;
	private Button mBtn_next;
	private CheckBox mCb_agrement;
	private TextView mTv_agrement;

	/**
	 * Stays null when the intent carries no "phone" extra. It is sent unchanged as mob in both
	 * registration and login.
	 */
	private String mStrPhone = null;

	/**
	 * Set only when the stage dialog is confirmed and null until then. checkRegister blocks
	 * sending while the stage text is empty.
	 */
	private String mStrGradePart;//学部
	private String mStrGrade;//学段

	/**
	 * Computed on every submit before validation and reused by toLogin, so login sends exactly the
	 * hash that was registered.
	 */
	private String mStrPasswordMd5 = null;

	private String mStrName;//姓名
	private String mStrXueNianJi;//学龄段
	private String mStrPassWord1;//密码


	/**
	 * myFindView must come first, because myOnClick attaches listeners to the views it finds.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_data);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override protected void myFindView() {
		// 设置标题
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_register_data_include_title) {

			@Override protected String setTitle() {
				return "完善个人信息";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		myPasswordEdit = new MyIncludeTitleEdit(mActivity, R.id.activity_register_data_pw) {

			@Override protected String setTitle() {
				return "密码";
			}

			@Override protected String setHint() {
				return "设置登录密码";
			}
		};
		myPasswordEdit.myFindView();
		//密文显示
		myPasswordEdit.getEdit().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		myNameEdit = new MyIncludeTitleEdit(mActivity, R.id.activity_register_data_name) {

			@Override protected String setTitle() {
				return "姓名";
			}

			@Override protected String setHint() {
				return "输入真实姓名";
			}
		};
		myNameEdit.myFindView();

		myIncludeSelectStudy = new MyIncludeTitleEdit(mActivity, R.id.activity_register_data_study) {

			@Override protected String setTitle() {
				return "阶段";
			}

			@Override protected String setHint() {
				return "请选择学习阶段";
			}
		};
		myIncludeSelectStudy.myFindView();
		// Disabled so the stage can't be typed. Its text comes only from the dialog, which keeps
		// it in step with mStrGrade and mStrGradePart.
		myIncludeSelectStudy.setEnabled(false);
		myIncludeSelectStudy.setSanJiaoShow(true);
		myIncludeSelectStudy.isShowClickBtn(true);
		mBtn_next = (Button) findViewById(R.id.activity_register_data_btn_in);
		mCb_agrement = (CheckBox) findViewById(R.id.activity_register_data_agrement_checkbox);
		mTv_agrement = (TextView) findViewById(R.id.activity_register_data_text_agrement);
		mTv_agrement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Starts checked, so the agreement check in checkRegister passes unless the user unticks
		// it.
		mCb_agrement.setChecked(true);
	}


	@Override protected void myInitData() {
		Intent intent = getIntent();
		// Guards against a missing extra; without it mStrPhone stays null.
		if (null != intent && intent.hasExtra("phone")) {
			mStrPhone = intent.getStringExtra("phone");
		}
	}

	@Override protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}


	@Override protected void myOnClick() {
		mBtn_next.setOnClickListener(this);
		mTv_agrement.setOnClickListener(this);
		myIncludeSelectStudy.mButton.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				MyKeyboardUtil.hideKeyboard(mActivity);
				//选择学龄段
				getxuelingduan();
			}
		});
		// All three fields share this activity as TextWatcher, so a change in any of them reruns
		// checkEmpty. The stage field triggers it too when the dialog sets its text.
		myPasswordEdit.getEdit().addTextChangedListener(this);
		myNameEdit.getEdit().addTextChangedListener(this);
		myIncludeSelectStudy.getEdit().addTextChangedListener(this);


	}

	/**
	 * Only changes the button's text colour: semi-transparent white while any field is empty,
	 * opaque white once all three have text. The button stays clickable either way, so
	 * checkRegister does the real validation.
	 */
	private void checkEmpty() {
		if (MyString.isEmptyStr(myPasswordEdit.getEditText()) || MyString.isEmptyStr(myNameEdit.getEditText())
				|| MyString.isEmptyStr(myIncludeSelectStudy.getEditText())) {
			mBtn_next.setTextColor(Color.parseColor("#66FFFFFF"));
		} else {
			mBtn_next.setTextColor(Color.WHITE);
		}
	}


	/**
	 * Routes by view id. Only the submit button and the underlined agreement text use this
	 * listener; the stage button has its own.
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_register_data_btn_in:
			//注册
			myrRegisterApi();
			break;
		case R.id.activity_register_data_text_agrement:
			startActivity(new Intent(mContext, RegisterAgreementActivity.class));
			break;
		}
	}

	/**
	 * 注册
	 */
	private void myrRegisterApi() {
		//获取注册参数
		mStrName = myNameEdit.getEditText();
		//获取用户选择的学龄段
		mStrXueNianJi = myIncludeSelectStudy.getEditText();
		mStrPassWord1 = myPasswordEdit.getEditText();
		// Hashes the raw field text before any check. The hash, not the plain password, is what
		// the requests send.
		mStrPasswordMd5 = Md5Utils.encode(mStrPassWord1);
		MyLog.d(this, "检验的年龄段为" + mStrXueNianJi);
		//检验注册信息
		if (checkRegister()) {
			//调用注册服务器
			new MyApiRegisterAt(mContext) {
				@Override protected Map<String, Object> getMapRequest() {
					Map<String, Object> paramters = new HashMap<String, Object>();
					String reference = "sc";//渠道
					paramters.put("mob", mStrPhone);
					paramters.put("pwd", mStrPasswordMd5);
					paramters.put("nickName", mStrName);
					paramters.put("gradePart", mStrGradePart);//学部
					paramters.put("Grade", mStrGrade);//学段
					paramters.put("isIos", MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
					paramters.put("isTeacher", MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
					paramters.put("reference", reference);
					return paramters;
				}

				@Override protected void result(String result) {
					// An empty response is dropped with no message to the user.
					if (!MyString.isEmptyStr(result)) {
						//注册成功后执行自动登录
						try {
							JSONObject resultJson = new JSONObject(result);
							// A response without code keeps -1 and falls to the default branch.
							// That branch toasts message, or an empty string if message is missing
							// too.
							int code = -1;
							if (resultJson.has("code")) {
								code = resultJson.getInt("code");
							}
							String message = "";
							if (resultJson.has("message")) {
								message = resultJson.getString("message");
							}
							switch (code) {
							// Only code 1 counts as success and starts the automatic login. Every
							// other code just shows the server's message and leaves the form as
							// filled.
							case 1:
								//弹吐司提示
								MyToast.showToast("注册成功！");
								//自动登录
								toLogin();
								break;
							default:
								MyToast.showToast(message);
								break;
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}
			}.execute("");
		}
	}

	private void toLogin() {
		//自动登录
		new MyApiLoginAt(mContext, mActivity, mStrPhone, mStrPasswordMd5) {
			@Override protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("mob", mStrPhone);
				map.put("pwd", mStrPasswordMd5);
				map.put("isIos", MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
				map.put("isTeacher", MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
				return map;
			}

			// Any login error sends the user to the normal login screen and closes this page,
			// since registration has already succeeded by this point.
			@Override protected void onErr(int type) {
				startActivity(new Intent(RegisterDataActivity.this.mContext, LoginActivity.class));
				finish();
			}
		}.execute("");
	}

	/**
	 * 检查 是否进行注册
	 *
	 * @return 是否
	 */
	public boolean checkRegister() {
		// Runs only after checkPassword passes and reports just the first failure: name, then the
		// agreement box, then the stage. The stage text also fails when it still reads the
		// placeholder "请选择".
		boolean flag = false;
		if (checkPassword()) {
			if (MyString.isEmptyStr(mStrName)) {
				MyToast.showToast("姓名不能为空!");
			} else if (!mCb_agrement.isChecked()) {
				MyToast.showToast("请确认用户协议!");
			} else if (MyString.isEmptyStr(mStrXueNianJi) || mStrXueNianJi.equals("请选择")) {
				MyToast.showToast("您还没有选择学龄段呢！");
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 密码合法性
	 *
	 * @return boolean
	 */
	private boolean checkPassword() {
		boolean flag1 = false;
		if (MyString.isEmptyStr(mStrPassWord1)) {
			MyToast.showToast("密码不能为空");
		} else if (!MyVerifyPassword.isPassword(mStrPassWord1)) {
			MyToast.showToast("密码必须由数字和英文字母构成");
		} else {
			// Length is checked last and includes both ends: "abc123" (6 chars) passes. A
			// 15-character password gets the length message even when its characters are valid.
			if (mStrPassWord1.length() >= 6 && mStrPassWord1.length() <= 14) {
				flag1 = true;
			} else {
				MyToast.showToast("密码长度不对");
			}
		}
		return flag1;
	}

	private void getxuelingduan() {

		/**
		 * 服务器获取学龄段
		 */
		new MyApiSelectGradesAndAreasAt(mContext) {
			@Override protected Map<String, Object> getMapRequest() {
				// The grade list request is sent with no parameters.
				return new HashMap<String, Object>();
			}

			@Override public void myOnSuccess(GradesAreasJavaBean data) {
				final ArrayList<GradesAreasJavaBean.Models> resolveGrade = (ArrayList<GradesAreasJavaBean.Models>) data.models;
				//解析高中初中
				final GradeSeltorUtil2Part systemDialog = new GradeSeltorUtil2Part(RegisterDataActivity.this.mActivity, resolveGrade);
				// The left button, labelled 完成, is the confirm action; the right button's callback
				// does nothing.
				systemDialog.setLeftButtonText("完成");
				systemDialog.show();
				systemDialog.setSystemDialogButtonOnclickListening(new GradeSeltorUtil2Part.SystemDialogButtonOnclickListening() {
					@Override public void onClickRight() {

					}

					@Override public void onClickLeft() {
						MyLog.d(this, "systemDialog: " + ",getGradeId= " + systemDialog.getGradeId() + ", getGradePart"
								      + systemDialog.getGradePart() + ", getSeltotText" + systemDialog.getSeltotText());
						// Stores the ids later sent as Grade and gradePart, then shows the
						// readable label. Setting the text fires the shared TextWatcher, which
						// recolours the submit button.
						mStrGrade = systemDialog.getGradeId();
						mStrGradePart = systemDialog.getGradePart();
						myIncludeSelectStudy.setEditText(systemDialog.getSeltotText());
						//改变所选学龄的时候 输入框的背景改变
						myIncludeSelectStudy.mRl_All.setBackgroundResource(R.drawable.bg_login_input_f);
						MyLog.d(this, systemDialog.getSeltotText() + " - " + mStrGrade + " - " + mStrGradePart);
					}
				});
			}

			@Override public void myOnFailure(int errorCode, String errorString) {
				// Shows the error code and text joined without a separator, and leaves any earlier
				// selection unchanged.
				MyToast.showToast("访问失败" + errorCode + errorString);

			}
		}.execute("");

	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Checking here is enough, because the field text is already updated when onTextChanged runs.
	 */
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		checkEmpty();
	}

	@Override public void afterTextChanged(Editable s) {

	}


}
