/*
 * Collects an optional 接头码 during student registration and passes the phone number from the
 * previous screen on to RegisterDataActivity. onCreate runs the base-class hooks in a fixed order:
 * views are looked up, the "phone" extra is read, the title's right element is hidden, and the
 * next button's listener is attached. Pressing next with a blank code opens the data screen, while
 * a typed code only shows a toast and keeps the user here.
 */
package com.belnelia.student.activity.registerJoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.student.R;
import com.belnelia.student.activity.registerData.RegisterDataActivity;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

/**
 * 学生注册：接头码输入界面
 */
public class RegisterJointActivity extends MyBaseActivity {
    /**
     * Title bar helper whose anonymous subclass supplies the title text; its myFindView must run
     * before setVisibilityRight in mySetView.
     */
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    // 接头码
    private EditText mEt_extraCode;
    // 下一步
    private Button mBtn_next;
    // 上个界面传递的手机号
    private String mStrPhone = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before myFindView, because every findViewById there looks
        // inside it.
        setContentView(R.layout.activity_register_joint);
        myFindView(); //查找初始化变量
        myInitData(); //各种初始化处理
        mySetView();//设置相关数据
        myOnClick();//设置相关监听
    }

    @Override
    protected void myFindView() {
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_register_joint_include_title) {
            @Override
            protected String setTitle() {
                return "学生注册";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mEt_extraCode=(EditText)findViewById(R.id.activity_register_joint_et_extra_code);

        mBtn_next = (Button) findViewById(R.id.activity_register_joint_btn_next);
    }

    @Override
    protected void myInitData() {
        Intent intent=getIntent();
        // Without the extra, mStrPhone stays null and that null is what toNextActivity forwards.
        if(intent!=null&&intent.hasExtra("phone")){
            mStrPhone=intent.getStringExtra("phone");
        }
    }

    @Override
    protected void mySetView() {
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
    }

    @Override
    protected void myOnClick() {
        mBtn_next.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_joint_btn_next://下一步
                // Trimming makes a field of spaces count as empty, so it takes the same path as an
                // untouched field.
                String strVerifyCode = mEt_extraCode.getText().toString().trim();
                checkVcode(strVerifyCode);
                break;
        }
    }
    private void checkVcode(final String strVerifyCode) {
        // 接头码接口未知：未填写时直接进入注册信息界面，填写了则只提示
        if (MyString.isEmptyStr(strVerifyCode)) {
            toNextActivity();
        } else {
            MyToast.showToast("接头码接口未知，是否有效");
        }
    }
    private void toNextActivity() {
        Intent intent = new Intent(mContext, RegisterDataActivity.class);
        // Uses the same "phone" key that myInitData reads, so the number passes through this
        // screen unchanged.
        intent.putExtra("phone", mStrPhone);
        startActivity(intent);
    }

    /**
     * 点击其他地方时关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN anywhere in the window hides the keyboard if a view holds focus, before
        // the touch is dispatched.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (imm.isActive()) {
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        // The event is always forwarded, so the tapped view still gets its click after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
