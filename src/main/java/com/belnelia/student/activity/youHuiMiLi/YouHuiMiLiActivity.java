/*
 * Checks a discount passcode that is not tied to a given teacher and, on success, opens the detail
 * screen of the teacher the server returns. Tapping OK trims the input and shakes the field when
 * it is empty. Otherwise YanZhengMiLi sends uuid, token and code through
 * MyApiCheckStudyDiscountApiAt and parses the reply into NewYouHuiMiLiJavaBean. Code 1 hands the
 * returned tid to youHuiMiLing, and any other code toasts the server message. Unlike
 * ValidateYHMLActivity, this screen sends no classId, returns no result and stays open.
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
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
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

public class YouHuiMiLiActivity extends MyBaseActivity {
    private Animation mAnimationShake;
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    private EditText mEdit_MiLi = null;
    private Button mBtn_ok = null;

    /**
     * Holds the last trimmed input; it is read later when the request map is built.
     */
    private String mStrCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuimili);
        myFindView();
        myInitData();
        // Called in this order so views exist before data, layout and click handling use them.
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_youhuimili_include_tittle) {
            @Override
            protected String setTitle() {
                return "优惠密令";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mEdit_MiLi = (EditText) findViewById(R.id.activity_youhuimili_edit_mili);
        mBtn_ok = (Button) findViewById(R.id.activity_youhuimili_btn_ok);
    }

    @Override
    protected void myInitData() {
        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    protected void mySetView() {
        // The right title button has no role on this screen, so it is hidden.
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
    }

    @Override
    protected void myOnClick() {
        mBtn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_youhuimili_btn_ok:
                // Trimmed first, so input made only of spaces counts as empty and only shakes the
                // field.
                mStrCode = mEdit_MiLi.getText().toString().trim();
                if (MyString.isEmptyStr(mStrCode)) {
                    mEdit_MiLi.startAnimation(mAnimationShake);
                } else {
                    YanZhengMiLi();
                }
                break;
        }
    }

    /**
     * 验证优惠密令
     */
    private void YanZhengMiLi() {
        new MyApiCheckStudyDiscountApiAt(mContext){
            @Override
            protected Map<String, Object> getMapRequest() {
                // Only uuid, token and code are sent; there is no class or teacher to check
                // against.
                Map<String,Object> paramter = new HashMap<>();
                paramter.put("uuid", MyAppLication.getUuId());
                paramter.put("token", MyAppLication.getToKen());
                paramter.put("code", mStrCode);
                return paramter;
            }

            @Override
            protected void result(String res) {
                // An empty response is dropped without any message to the user.
                if (!MyString.isEmptyStr(res)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(res, new MyBaseJavaBeanCallBack<NewYouHuiMiLiJavaBean>() {
                        @Override
                        public void onSuccess(NewYouHuiMiLiJavaBean newFriendServletJavaBean) {
                            if (newFriendServletJavaBean != null) {
                                switch (newFriendServletJavaBean.code){
                                    case 1:
                                        // The server's tid alone decides which teacher page opens.
                                        youHuiMiLing(newFriendServletJavaBean.tid);
                                        break;
                                    default:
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

    /**
     * Opens the teacher detail screen with a "tid" extra; this activity is not finished, so back
     * returns to the passcode input.
     */
    private void youHuiMiLing(int mTeacherId) {
        Intent intent = new Intent(mContext, NewTeacherDetailActivity.class);
        intent.putExtra("tid",mTeacherId);
        startActivity(intent);
    }
}
