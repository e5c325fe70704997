/*
 * Checks a discount passcode entered by the user against the teacher, and optionally the class,
 * that the caller passed in. myInitData reads the "tid" and "classId" extras. Tapping OK trims the
 * input and shakes the field when it is empty; otherwise ValidateMiLi sends uuid, token, code and
 * a positive classId through MyApiCheckStudyDiscountApiAt. A success code whose returned tid
 * equals the expected teacher finishes with RESULT_OK and an "isCode" extra of 1. A teacher
 * mismatch or any other code shows a toast and leaves the screen open.
 */
package com.belnelia.student.activity.youHuiMiLi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiCheckStudyDiscountApiAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.NewYouHuiMiLiJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class ValidateYHMLActivity extends MyBaseActivity {
    private Animation mAnimationShake;
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    private EditText mEdit_MiLi = null;
    private Button mBtn_ok = null;

    private String mStrCode = "";
    /**
     * Stays -1 when no "tid" extra is given, so a success then passes only if the server also
     * returns tid -1.
     */
    private int mTeacherId  = -1;//被激活老师id
    /**
     * Stays -1 unless the caller supplies it; only values above 0 are sent to the server.
     */
    private int mIntClassId = -1;//打开此界面传过来的班级id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_youhuimili);
        myFindView();
        // Runs after myFindView and before myOnClick, so the animation and extras are ready before
        // the button can be tapped.
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_validate_youhuimili_include_tittle) {
            @Override
            protected String setTitle() {
                return "优惠密令验证";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mEdit_MiLi = (EditText) findViewById(R.id.activity_validate_youhuimili_edit_mili);
        mBtn_ok = (Button) findViewById(R.id.activity_validate_youhuimili_btn_ok);
    }

    @Override
    protected void myInitData() {
        // Played on the input field when the user submits an empty passcode.
        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        Intent data = getIntent();
        if (data != null) {
            if (data.hasExtra("tid")) {
                mTeacherId = data.getIntExtra("tid", -1);
            }
            if (data.hasExtra("classId")) {
                mIntClassId = data.getIntExtra("classId", -1);
            }
        }
    }

    @Override
    protected void mySetView() {
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
    }

    @Override
    protected void myOnClick() {
        mBtn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_validate_youhuimili_btn_ok:
                // Trimmed first, so input made only of spaces counts as empty and just shakes the
                // field.
                mStrCode = mEdit_MiLi.getText().toString().trim();
                if (MyString.isEmptyStr(mStrCode)) {
                    mEdit_MiLi.startAnimation(mAnimationShake);
                } else {
                    //验证优惠密令-针对带id
                    ValidateMiLi();
                }
                break;
        }
    }

    /**
     * 验证优惠密令-针对带id
     */
    private void ValidateMiLi() {
        new MyApiCheckStudyDiscountApiAt(mContext){
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String,Object> paramter = new HashMap<>();
                paramter.put("uuid", MyAppLication.getUuId());
                paramter.put("token", MyAppLication.getToKen());
                // mStrCode is read when the request map is built, after onClick has stored the
                // trimmed input.
                paramter.put("code", mStrCode);
                //验证回传classid
                if(mIntClassId>0){
                    paramter.put("classId", mIntClassId);
                }
                return paramter;
            }

            @Override
            protected void result(String res) {
                // An empty response is ignored, and the user gets no feedback.
                if (!MyString.isEmptyStr(res)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(res, new MyBaseJavaBeanCallBack<NewYouHuiMiLiJavaBean>() {
                        @Override
                        public void onSuccess(NewYouHuiMiLiJavaBean newFriendServletJavaBean) {
                            if (newFriendServletJavaBean != null) {
                                switch (newFriendServletJavaBean.code){
                                    case 1:
                                        // For example, a caller passing tid 12 succeeds only if
                                        // the server returns tid 12; tid 15 produces the mismatch
                                        // toast.
                                        if(newFriendServletJavaBean.tid == mTeacherId){
                                            Intent intent = new Intent();
                                            intent.putExtra("isCode",1);
                                            // The caller receives RESULT_OK with "isCode" set to 1
                                            // and no other data.
                                            ValidateYHMLActivity.this.setResult(RESULT_OK,intent);
                                            finish();
                                        }else{
                                            MyToast.showToast("你输入的优惠密令与对应班级不符");
                                        }
                                        break;
                                    default:
                                        // Any code other than 1 shows the server's own message.
                                        MyToast.showToast(newFriendServletJavaBean.message);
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
        }.execute("");
    }
}
