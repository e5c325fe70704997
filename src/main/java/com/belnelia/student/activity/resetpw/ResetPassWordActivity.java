/*
 * Lets the user change their password. The three EditTexts share one TextWatcher, which makes the
 * confirm button clickable only while all three are non-empty. A click checks that the two new
 * entries match before myResetPW sends the request. myResetPW posts MD5 digests of the old and new
 * passwords, with the session uuid and token, through MyApiResetPasswordApiAt. A parsed code of 1
 * stores the new digest as the last login password, returns RESULT_OK to the caller and closes the
 * screen; any other code only shows the server message and leaves the fields as typed.
 */
package com.belnelia.student.activity.resetpw;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiResetPasswordApiAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.Md5Utils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * @TODO 重置密码
 */
public class ResetPassWordActivity extends MyBaseActivity implements TextWatcher{

    /**
     * Title bar wrapper. The right button is hidden in myFindView, so only the title and left
     * control are used.
     */
    private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv=null;

    private EditText myOldPwEdit=null;
    private EditText myNewPwEdit=null;
    private EditText myNewPwEditAgain=null;
    private Button mBtnConfirm=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);
        // myFindView must run before myOnClick, because myOnClick attaches listeners to the fields
        // myFindView assigns; in the reverse order those fields are still null and the calls throw
        // NullPointerException.
        myFindView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        // The anonymous subclass supplies the title text through setTitle.
        myIncludeTitle2Btn1Tv =new MyIncludeTitle2Btn1Tv(mActivity,R.id.activity_reset_pw_include_title) {
            @Override
            protected String setTitle() {
                return "修改密码";
            }
        };

        myIncludeTitle2Btn1Tv.myFindView();
        myIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);

        myOldPwEdit= (EditText)findViewById(R.id.activity_reset_pw_edit_old_pw);
        myNewPwEdit= (EditText)findViewById(R.id.activity_reset_pw_edit_new_pw);
        myNewPwEditAgain= (EditText)findViewById(R.id.activity_reset_pw_edit_new_pw_again);
        mBtnConfirm=(Button)findViewById(R.id.activity_reset_pw_next_btn);
    }

    @Override
    protected void myOnClick() {

        // The activity itself is the click listener, and onClick does not check the view id, so
        // any view registered with this would start a reset.
        mBtnConfirm.setOnClickListener(this);

        // One watcher serves all three fields, so an edit in any of them re-checks all three
        // together.
        myOldPwEdit.addTextChangedListener(this);
        myNewPwEdit.addTextChangedListener(this);
        myNewPwEditAgain.addTextChangedListener(this);


        mySetFocusChangeListener(myOldPwEdit);
        mySetFocusChangeListener(myNewPwEdit);
        mySetFocusChangeListener(myNewPwEditAgain);
    }

    @Override
    public void onClick(View view) {
        // Values are trimmed, so leading and trailing spaces are never part of the password that
        // is compared or sent.
        String oldPwStr=myOldPwEdit.getText().toString().trim();
        String newPwStr=myNewPwEdit.getText().toString().trim();
        String newPwAgainStr=myNewPwEditAgain.getText().toString().trim();

        // Only the two new entries are compared, after trimming; for example "abc" and "abc "
        // count as equal.
        if(!newPwStr.equals(newPwAgainStr)){
            MyToast.showToast("两次输入的新密码不一致");
        }else {
            // The keyboard is hidden before the request starts, so it does not cover the toast
            // shown with the result.
            MyKeyboardUtil.hideKeyboard(mActivity);
            myResetPW(oldPwStr,newPwStr);
        }
    }

    /** 检验EditText是否为空 */
    private void myCheckEditEmpty(){
        String oldStr=myOldPwEdit.getText().toString().trim();
        String newStr=myNewPwEdit.getText().toString().trim();
        String newAgainStr=myNewPwEditAgain.getText().toString().trim();

        // If any field is empty, the button is dimmed and stops taking clicks; otherwise it is
        // shown in full white and made clickable. The state is recomputed from scratch on every
        // keystroke.
        if(MyString.isEmptyStr(oldStr)||MyString.isEmptyStr(newStr)||MyString.isEmptyStr(newAgainStr)){
            // "#66FFFFFF" is semi-transparent white, used as the disabled look. setClickable is
            // used here, not setEnabled.
            mBtnConfirm.setTextColor(Color.parseColor("#66FFFFFF"));
            mBtnConfirm.setClickable(false);
        }else{
            mBtnConfirm.setTextColor(Color.parseColor("#FFFFFFFF"));
            mBtnConfirm.setClickable(true);
        }
    }

    /** 当该EditText获得焦点时，让背景颜色改变 */
    private void mySetFocusChangeListener(final EditText editText){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // A field that gains focus switches to the highlighted background.
                if(b){// 获得焦点
                    editText.setBackgroundResource(R.drawable.bg_login_input_f);
                }else{
                    // When focus is lost, the background changes only if the field is empty after
                    // trimming; a filled field keeps its current background.
                    String oldStr=editText.getText().toString().trim();
                    if(MyString.isEmptyStr(oldStr)){
                        editText.setBackgroundResource(R.drawable.bg_login_ionput_f);
                    }
                }
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs for every text change in any of the three fields, keeping the button state current.
        myCheckEditEmpty();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The API task's getMapRequest supplies the form parameters and result receives the raw
     * response; execute("") starts the request.
     */
    private void myResetPW(final String oldpwd,final String newpwd){
        new MyApiResetPasswordApiAt(mContext){
            @Override
            protected void result(String result) {
                // An empty response is ignored: no message is shown and the screen stays open.
                if(!MyString.isEmptyStr(result)){
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                        @Override
                        public void onSuccess(MyBaseJavaBean data) {
                            if(data!=null){
                                switch (data.code){
                                    case 1:
                                        MyToast.showToast(data.message);
                                        // 保存的登录密码随之更新，下次启动用新密码自动登录
                                        MySPLastLoginAccount.getInstance().setCleanLastLoginPassWord(Md5Utils.encode(newpwd));
                                        // RESULT_OK tells the activity that started this screen
                                        // that the change succeeded. finish then closes this
                                        // screen.
                                        ResetPassWordActivity.this.setResult(Activity.RESULT_OK);
                                        ResetPassWordActivity.this.finish();
                                        break;
                                    // Any code other than 1 keeps the screen open, so the user can
                                    // correct the input and try again.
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
                Map<String,Object> paramter=new HashMap<>();
                // uuid and token identify the logged-in session on the server.
                paramter.put("uuid",MyAppLication.getUuId());
                paramter.put("token",MyAppLication.getToKen());
                // Both passwords are sent as Md5Utils digests. The same digest of the new password
                // is saved locally on success.
                paramter.put("pwd",Md5Utils.encode(newpwd));
                paramter.put("oldPwd", Md5Utils.encode(oldpwd));
                return paramter;
            }
        }.execute("");
    }
}
