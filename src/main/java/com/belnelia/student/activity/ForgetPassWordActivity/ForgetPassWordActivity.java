/*
 * Runs the forgotten-password screen in two stages. The send-code button checks the phone number
 * and requests a verification code; on success it disables itself and starts a countdown service
 * that reports back through mCodeHandler. The next button checks the inputs and verifies the code
 * with the server; only a verified code leads to the reset-password request, and only a successful
 * reset closes the screen. mStrVerifyPhone links the two stages, and mIntent is shared between
 * starting the countdown service and stopping it in onDestroy.
 */
package com.belnelia.student.activity.ForgetPassWordActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.student.R;
import com.belnelia.student.httpserver.MyApiCheckIdentifyingAt;
import com.belnelia.student.httpserver.MyApiForgetPwdChangeAt;
import com.belnelia.student.httpserver.MyApiForgetPwdIdentifyingApiAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.utils.service.RegisterCodeTimerService;
import com.belnelia.utils.RegisterCodeTimer;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.verify.MyVerifyPhone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends MyBaseActivity {
	
	/**
	 * Title bar helper. It is built in myFindView with the title overridden, and its right button
	 * is hidden in mySetView.
	 */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	
	private EditText mEt_phone;
	private EditText mEt_authCode;
	
	private Button mBtn_sendAuthCode;
	private Button mBtn_next;
	
	private Intent mIntent;
	/**输入有误时的抖动动画*/
	private Animation mAnimationShake;
	
	/** 是否同意协议*/
	private boolean isAgrement = true;
	/**截取发编号码时的手机*/
	private String mStrVerifyPhone = "";
	
	/**
	 * Receives countdown messages from RegisterCodeTimerService. Both cases call
	 * msg.obj.toString(), so the service must always send a non-null obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mCodeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A 1001 message is a running tick and only updates the button text. END_RUNNING also
			// re-enables the button that getVerifyCode disabled.
			if(msg.what == 1001){
				/**真在走*/
				mBtn_sendAuthCode.setText(msg.obj.toString());
			}else if(msg.what == RegisterCodeTimer.END_RUNNING){
				/**倒计时结束*/
				mBtn_sendAuthCode.setEnabled(true);
				mBtn_sendAuthCode.setText(msg.obj.toString());
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the views must be found before myInitData, mySetView and myOnClick,
		// because each of them uses those fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_forget_password_include_title) {
			
			@Override
			protected String setTitle() {
				return "忘记密码";
			}
			
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mEt_phone = (EditText) findViewById(R.id.activity_forget_password_edit_phone);
		mEt_authCode = (EditText) findViewById(R.id.activity_forget_password_edit_auth_code);
		
		mBtn_sendAuthCode = (Button) findViewById(R.id.activity_forget_password_btn_send_auth_code);
		mBtn_next = (Button) findViewById(R.id.activity_forget_password_next_btn);
	}

	@Override
	protected void myInitData() {
		// The shake animation is loaded once and reused for every invalid-input warning.
		mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
		/**倒计时服务*/
		RegisterCodeTimerService.setHandler(mCodeHandler, 60);
		// This same intent is used to start the service in getVerifyCode and to stop it in
		// onDestroy.
		mIntent = new Intent(mContext,RegisterCodeTimerService.class);
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick() {
		mBtn_sendAuthCode.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.activity_forget_password_btn_send_auth_code:{
			/**获取输入的手机号*/
			mStrVerifyPhone = mEt_phone.getText().toString().trim();
			/**检查手机号*/
			if(!MyString.isEmptyStr(mStrVerifyPhone)
					&& MyVerifyPhone.isPhoneNumber(mStrVerifyPhone)){
				/**真的是 手机号的话就发验证码*/
				getVerifyCode(mStrVerifyPhone);
			}else {
				MyToast.showToast("请正确输入手机号!");
				mEt_phone.startAnimation(mAnimationShake);
			}
		}
			break;

		case R.id.activity_forget_password_next_btn:
			checkRegister();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Posts "mob" to the code endpoint. An empty result is ignored, and a parse error only prints
	 * a stack trace. A missing "code" stays -1 and falls to the default branch, which toasts
	 * "message" (an empty string if that key is absent).
	 */
	private void getVerifyCode(final String strPhone) {
		new MyApiForgetPwdIdentifyingApiAt(mContext){
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("mob", strPhone);
				return map;
			}
			@Override
			protected void result(String result) {
				if(!MyString.isEmptyStr(result)){
					try {
						JSONObject resultJson = new JSONObject(result);
						int code = -1;
						//获取操作成功状态
						if(resultJson.has("code")){
							code = resultJson.getInt("code");
						}
						String message = "";
						//获取提示信息
						if(resultJson.has("message")){
							message = resultJson.getString("message");
						}
						switch (code) {
						case 1:
							MyToast.showToast("验证码已发送，请注意查收！");
							// The button stays disabled until the timer's END_RUNNING message
							// re-enables it.
							mBtn_sendAuthCode.setEnabled(false);
							startService(mIntent);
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
	
	/**
	 * Checks run in a fixed order and the first failure toasts and returns: phone format, then a
	 * match with the number a code was sent to, then a non-empty code. The match check applies
	 * only after a send attempt. For example, if a code was sent to number A and the field now
	 * holds B, the user sees "两次号码不一致" and no request is made.
	 */
	public void checkRegister() {
		/**获取输入的手机号*/
		String strPhone = mEt_phone.getText().toString().trim();
		/**获取输入的验证码*/
		String strVerifyCode = mEt_authCode.getText().toString().trim();
		/**检查手机号*/
		if(MyString.isEmptyStr(strPhone) 
				|| !MyVerifyPhone.isPhoneNumber(strPhone)){
			MyToast.showToast("请正确输入手机号!");
			mEt_phone.startAnimation(mAnimationShake);
			return;
		}else if (!MyString.isEmptyStr(mStrVerifyPhone)
				&& !mStrVerifyPhone.equals(strPhone)){
			MyToast.showToast("两次号码不一致！");
			return;
		}else if (MyString.isEmptyStr(strVerifyCode)) {
			MyToast.showToast("验证码不能为空!");
			mEt_authCode.startAnimation(mAnimationShake);
			return;
		}
		// isAgrement starts as true and this class never changes it.
		if(!isAgrement){
			MyToast.showToast("请确认用户协议!");
			return;
		}
		/**检查验证码是否正确*/
		checkVcode(strPhone,strVerifyCode);
	}
	
	/**
	 * Verifies the code with isForgetPwd set to "1". Code 0 means expired, 2 means wrong, and any
	 * other value except 1 means failed. Only code 1 goes on to the password reset for the same
	 * phone number.
	 */
	private void checkVcode(final String strPhone,final String strVerifyCode){
		new MyApiCheckIdentifyingAt(mContext) {
			@Override
			protected void result(String result) {
				if(!MyString.isEmptyStr(result)){
					try {
						JSONObject resultJson = new JSONObject(result);
						int code = -1;
						//获取操作成功状态
						if(resultJson.has("code")){
							code = resultJson.getInt("code");
						}
						switch (code) {
						case 0:
							MyToast.showToast("验证码已过期！");
							break;
						case 1:
							MyToast.showToast("验证成功！");
							/**发送修改密码*/
							myApiForgetPwdChangeAt(strPhone);
							break;
						case 2:
							MyToast.showToast("验证码不对！");
							break;

						default:
							MyToast.showToast("验证失败！");
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("identifying",strVerifyCode);
				params.put("mob",strPhone);
				params.put("isForgetPwd", "1");
				return params;
			}
		}.execute("");
	}
	
	/**
	 * Sends only the phone number. Code 1 closes the activity, code 0 reports that the daily reset
	 * limit is reached, and code 2 reports an unknown user.
	 */
	protected void myApiForgetPwdChangeAt(final String strPhone) {
		new MyApiForgetPwdChangeAt(mContext) {
			@Override
			protected void result(String result) {
				if(!MyString.isEmptyStr(result)){
					try {
						JSONObject resultJson = new JSONObject(result);
						int code = -1;
						if(resultJson.has("code")){
							code = resultJson.getInt("code");
						}
						switch (code) {
						case 0:
							MyToast.showToast("今天重置密码已满3次了期！");
							break;
						case 1:
							MyToast.showToast("重置密码成功！");
							finish();
							break;
						case 2:
							MyToast.showToast("该用户不存在！");
							break;

						default:
							MyToast.showToast("重置密码失败！");
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("mob",strPhone);
				return params;
			}
		}.execute("");
	}
	
	/**
	 * Every touch-down hides the soft keyboard if a view has focus. The touch is still passed to
	 * super, so taps on buttons and fields keep working.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (imm.isActive()) {
				View view = getCurrentFocus();
				if (view != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Stops the countdown service so it does not outlive the screen. Stopping a service that was
	 * never started has no effect.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(mIntent);
		MyLog.d(this, "服务销毁了");
	}
	
}
