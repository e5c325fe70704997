/*
 * Runs the phone-verification step of registration: the user enters a phone number, requests an
 * SMS code, types it in and, with the agreement box checked, sends both to the server to be
 * checked. A successful send request starts RegisterCodeTimerService, which reports back through
 * mCodeHandler to change the send button's text and later re-enable it; onDestroy stops the
 * service. Text watchers and focus listeners keep the next button's look and the input backgrounds
 * in step with what is typed. checkRegister validates locally and only then calls checkVcode,
 * whose success code opens RegisterDataActivity with the phone number.
 */
package com.belnelia.student.activity.registerVerify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.student.activity.registerData.RegisterDataActivity;
import com.belnelia.student.httpserver.MyApiCheckIdentifyingAt;
import com.belnelia.student.httpserver.MyApiRegisterIdentifyingAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.utils.service.RegisterCodeTimerService;
import com.belnelia.utils.RegisterCodeTimer;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.verify.MyVerifyPhone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号验证界面
 */
public class RegisterVerifyActivity extends MyBaseActivity {


    /**
     * Built in myFindView as an anonymous subclass that supplies "注册" as the title.
     */
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

    // 获取手机号验证码
    private EditText mEt_phone;
    private EditText mEt_authCode;
    private Button mBtn_sendAuthCode;

    // 用户协议
    private CheckBox mCb_agrement;
    private TextView mTv_agrement;

    // 下一步
    private Button mBtn_next;

    // 动画
    private Animation mAnimationShake;

    /**
     * Containers around the phone and code fields; their backgrounds switch as those fields gain
     * or lose focus.
     */
    private RelativeLayout mRlPhone = null, mRlPass = null;

    /**
     * Icon next to the phone field: alpha 127 of 255, about half, while unfocused and empty, and
     * 255 while focused.
     */
    private ImageView mIvIcon1 = null;

    /**
     * Visible only while the trimmed phone text is exactly 11 characters.
     */
    private Button mBtn_UserName_change;

    // 是否同意用户协议
    private boolean isAgrement = true;
    // 服务
    private Intent mIntent = null;
    // 存储获取验证码时的手机号码，和本次比较
    private String mStrVerifyPhone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before myFindView, because findViewById looks inside it.
        setContentView(R.layout.activity_register_verify);
        myFindView(); // 查找初始化变量
        // Must run before any click on the send button, since it creates mIntent, which
        // getVerifyCode and onDestroy both use.
        myInitData(); // 各种初始化处理
        mySetView();// 设置相关数据
        myOnClick();// 设置相关监听
    }

    @Override
    protected void myFindView() {
        MyLog.i(this, "myFindView:" + System.currentTimeMillis());
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
                R.id.activity_register_verify_include_title) {
            @Override
            protected String setTitle() {
                return "注册";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();

        mEt_phone = (EditText) findViewById(R.id.activity_register_verify_edit_phone);
        mEt_authCode = (EditText) findViewById(R.id.activity_register_verify_edit_auth_code);
        mBtn_sendAuthCode = (Button) findViewById(R.id.activity_register_verify_btn_send_auth_code);

        mCb_agrement = (CheckBox) findViewById(R.id.activity_register_verify_agrement_checkbox);
        mTv_agrement = (TextView) findViewById(R.id.activity_register_verify_text_agrement);

        mBtn_next = (Button) findViewById(R.id.activity_register_verify_next_btn);

        mRlPhone = (RelativeLayout) findViewById(R.id.activity_register_username_rl);
        mRlPass = (RelativeLayout) findViewById(R.id.activity_register_verify_edit_auth_code_rl);

        mIvIcon1 = (ImageView) findViewById(R.id.activity_register_tv_username);
        // Starts half transparent, matching the state the focus listener gives an unfocused empty
        // phone field.
        mIvIcon1.getBackground().setAlpha(127);// //0~255透明度值

        mBtn_UserName_change = (Button) findViewById(R.id.activity_register_password_change1);
        // INVISIBLE keeps its layout space, so showing it when the phone watcher sees 11
        // characters does not shift the row.
        mBtn_UserName_change.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void myInitData() {

        // 动画
        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        // 计时器初始化
        // 注册倒计时服务
        RegisterCodeTimerService.setHandler(mCodeHandler, 60);
        // 倒计时服务的Intent
        mIntent = new Intent(mContext, RegisterCodeTimerService.class);
    }

    @Override
    protected void mySetView() {
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
        // 用户协议样式
        mTv_agrement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Checked at start to match the default isAgrement = true; the listener below keeps the
        // flag equal to the box.
        mCb_agrement.setChecked(true);
        mCb_agrement
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        isAgrement = isChecked;
                    }
                });
    }

    @Override
    protected void myOnClick() {
        mBtn_sendAuthCode.setOnClickListener(this);
        mTv_agrement.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
        /**
         * 手机号满11位时显示按钮，并根据验证码是否为空设置下一步按钮状态
         */
        mEt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // trim drops only leading and trailing spaces, so inner spaces count toward the
                // 11. Example: typing the 11th digit shows the change button, and next becomes
                // white and clickable only if the code field already holds non-blank text;
                // deleting back to 10 hides the button and dims next again.
                if (mEt_phone.getText().toString().trim().length() == 11) {
                    mBtn_UserName_change.setVisibility(View.VISIBLE);
                    if (!MyString.isEmptyStr(mEt_authCode.getText().toString()
                            .trim())) {
                        mBtn_next.setTextColor(Color.WHITE);
                        mBtn_next.setClickable(true);
                    } else {
                        // #66FFFFFF is white at alpha 0x66, which is 102 of 255, so the button
                        // looks greyed out.
                        mBtn_next.setTextColor(Color.parseColor("#66FFFFFF"));
                        mBtn_next.setClickable(false);
                    }
                } else {
                    mBtn_UserName_change.setVisibility(View.INVISIBLE);
                    mBtn_next.setTextColor(Color.parseColor("#66FFFFFF"));
                    mBtn_next.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt_authCode.addTextChangedListener(new TextWatcher() {

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text grows to 24 once the code is non-blank and drops back to 18 when it is
                // cleared.
                if (!MyString.isEmptyStr(mEt_authCode.getText().toString().trim())) {
                    mEt_authCode.setTextSize(24);
                } else {
                    mEt_authCode.setTextSize(18);
                }


                // Applies the same rule as the phone watcher from the other field, so next lights
                // up whichever field is filled last. checkRegister repeats the checks anyway, so
                // this only sets the button's look and touch state.
                if ((mEt_phone.getText().toString().trim().length() == 11) &&
                        !MyString.isEmptyStr(mEt_authCode.getText().toString().trim())) {
                    mBtn_next.setTextColor(Color.WHITE);
                    mBtn_next.setClickable(true);
                } else {
                    mBtn_next.setTextColor(Color.parseColor("#66FFFFFF"));
                    mBtn_next.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
         * 获取焦点样式变化
		 */
        mEt_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always sets the focused background and full icon opacity; losing
                // it resets them only when the field is empty, so a filled field keeps the focused
                // look.
                if (hasFocus) {
                    mRlPhone.setBackgroundResource(R.drawable.bg_login_input_f);
                    mIvIcon1.getBackground().setAlpha(255);// //0~255透明度值
                } else {
                    if (MyString.isEmptyStr(mEt_phone.getText().toString()
                            .trim())) {
                        mRlPhone.setBackgroundResource(R.drawable.bg_login_ionput_f);
                        mIvIcon1.getBackground().setAlpha(127);// //0~255透明度值
                    }
                }
            }
        });


        mEt_authCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override

            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus styling as the phone field, without an icon.
                if (hasFocus) {
                    mRlPass.setBackgroundResource(R.drawable.bg_login_input_f);
                } else {
                    if (MyString.isEmptyStr(mEt_authCode.getText().toString()
                            .trim())) {
                        mRlPass.setBackgroundResource(R.drawable.bg_login_ionput_f);
                    }
                }
            }
        });
    }

    /**
     * Receives the timer service's messages on the main thread, so it may change the send button
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mCodeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1001 carries the text shown on the button in msg.obj; END_RUNNING re-enables
            // the button and sets its final text. Both branches call msg.obj.toString(), so each
            // of these messages needs a non-null obj.
            if (msg.what == 1001) {
                mBtn_sendAuthCode.setText(msg.obj.toString()); // 显示倒计时文本
            } else if (msg.what == RegisterCodeTimer.END_RUNNING) {
                // The only place the button is turned back on after a successful send disabled it.
                mBtn_sendAuthCode.setEnabled(true); // 重新启用按钮
                mBtn_sendAuthCode.setText(msg.obj.toString());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_verify_btn_send_auth_code://发送验证码

                // Stored even when the check below fails, and checkRegister later compares the
                // number being submitted against it.
                mStrVerifyPhone = mEt_phone.getText().toString().trim();
                // An empty number, or one rejected by isPhoneNumber, gets a toast and a shake, and
                // no request is sent.
                if (MyString.isEmptyStr(mStrVerifyPhone)
                        || !MyVerifyPhone.isPhoneNumber(mStrVerifyPhone)) {
                    MyToast.showToast("请正确输入手机号!");
                    mEt_phone.startAnimation(mAnimationShake);
                } else {
                    getVerifyCode(mStrVerifyPhone);
                }
                break;
            case R.id.activity_register_verify_next_btn://下一步
                checkRegister();
                break;
            case R.id.activity_register_verify_text_agrement://注册协议
                startActivity(new Intent(mContext, RegisterAgreementActivity.class));
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param strPhone 手机号
     */
    private void getVerifyCode(final String strPhone) {
        new MyApiRegisterIdentifyingAt(mContext) {


            @Override
            protected Map<String, Object> getMapRequest() {
                // The request carries a single "mob" entry holding the number that was checked in
                // onClick.
                Map<String, Object> map = new HashMap<>();
                map.put("mob", strPhone);
                return map;
            }

            @Override
            protected void result(String result) {
                // An empty response shows the failure toast; any other response is parsed into a
                // MyBaseJavaBean.
                if (MyString.isEmptyStr(result)) {
                    MyToast.showToast("获取验证码失败！");
                } else {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                        @Override
                        public void onSuccess(MyBaseJavaBean data) {
                            // Code 1 disables the button and starts the countdown service; any
                            // other code shows the server's message, and the button stays enabled.
                            switch (data.code) {
                                case 1:
                                    MyToast.showToast("验证码已发送，请注意查收！");
                                    mBtn_sendAuthCode.setEnabled(false); // 停用按钮，开启计时
                                    // 启动服务
                                    startService(mIntent);
                                    break;
                                default:
                                    MyToast.showToast(data.message);
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(int Error, String ErrorStr) {

                        }
                    });
                }
            }
        }.execute("");
    }

    /**
     * 检查注册提交
     */
    public void checkRegister() {
        // Checks run in order: phone format, match with the number used for sending, non-blank
        // code, agreement. The first check that fails shows its toast and stops the rest.
        String strPhone = mEt_phone.getText().toString().trim();
        String strVerifyCode = mEt_authCode.getText().toString().trim();

        if (MyString.isEmptyStr(strPhone)
                || !MyVerifyPhone.isPhoneNumber(strPhone)) {
            MyToast.showToast("请正确输入手机号!");
            mEt_phone.startAnimation(mAnimationShake);
        } else if (!MyString.isEmptyStr(mStrVerifyPhone)
                && !(mStrVerifyPhone.equals(strPhone))) {
            // An empty mStrVerifyPhone means the send button was never pressed, so this comparison
            // is skipped. Example: a code requested for number A and then the field edited to a
            // valid number B gives this toast, and no request is made.
            MyToast.showToast("两次号码不一致！");
        } else if (MyString.isEmptyStr(strVerifyCode)) {
            MyToast.showToast("验证码不能为空!");
            mEt_authCode.startAnimation(mAnimationShake);
        } else if (!isAgrement) {
            MyToast.showToast("请确认用户协议!");
        } else {
            // Reached only when every local check passes; the server then decides whether the code
            // is valid.
            checkVcode(strPhone, strVerifyCode);
        }
    }

    private void checkVcode(final String strPhone, final String strVerifyCode) {
        new MyApiCheckIdentifyingAt(mContext) {

            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<>();
                params.put("identifying", strVerifyCode);
                params.put("mob", strPhone);
                // Sent as the string "0" together with the code and the number.
                params.put("isForgetPwd", "0");
                return params;
            }

            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        // Stays -1 when the response has no "code" key, which falls into the
                        // default branch and shows "验证失败！".
                        int code = -1;
                        if (resultJson.has("code")) {
                            code = resultJson.getInt("code");
                        }
                        // 1 means verified, 0 an expired code, 2 a wrong code, and any other value
                        // a general failure.
                        switch (code) {
                            case 1:
                                MyToast.showToast("验证成功！");

                                // Forwards the checked number under the "phone" key and starts the
                                // screen through the outer activity.
                                Intent intent = new Intent(mContextAt, RegisterDataActivity.class);
                                intent.putExtra("phone", strPhone);
                                RegisterVerifyActivity.this.mActivity.startActivity(intent);
                                break;
                            case 0:
                                MyToast.showToast("验证码已过期！");
                                break;
                            case 2:
                                MyToast.showToast("验证码不对！");
                                break;
                            default:
                                MyToast.showToast("验证失败！");
                                break;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and an empty result skips this block, so
                        // in both cases the user sees no toast.
                        e.printStackTrace();
                    }
                }
            }
        }.execute("");
    }

    // 点击其他地方时关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every ACTION_DOWN, hides the keyboard if any view holds focus, before the touch is
        // dispatched.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (imm.isActive()) {
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        // The event is always forwarded, so taps still reach their targets.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // mIntent was created in onCreate through myInitData, so it is set here; stopService on a
        // service that is not running just returns false.
        super.onDestroy();
        // 停止验证码服务
        stopService(mIntent);
        MyLog.d(this, "服务销毁了");
    }
}
