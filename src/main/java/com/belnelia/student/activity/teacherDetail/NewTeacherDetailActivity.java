/*
 * Shows a teacher's detail page and runs three actions from it. onCreate keeps the soft keyboard
 * hidden and sets the layout. It then builds a NewTeacherDetailView whose callbacks are
 * implemented here, reads the "tid" extra and requests the teacher detail. The detail result
 * stores mTeacherJavaBean and fills the view; until then that field is null, so every callback
 * checks it first. The question callback opens MySendQuestionActivity. The class callback opens
 * TeacherClassActivity or sends an invite request. The focus callback follows or unfollows the
 * teacher through myFocusTeacher.
 */
package com.belnelia.student.activity.teacherDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belnelia.student.R;
import com.belnelia.student.activity.question.MySendQuestionActivity;
import com.belnelia.student.activity.teacherClass.TeacherClassActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiFocusTeacherApiAt;
import com.belnelia.student.httpserver.MyApiInviteApplyAddClassApiAt;
import com.belnelia.student.httpserver.MyApiTeacherDetailAt;
import com.belnelia.student.javabean.TeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 老师详情
 * 
 */
public class NewTeacherDetailActivity extends MyBaseActivity {
    /**
     * Assigned only in the detail request's onSuccess, and assigned even when the parsed data is
     * null, so it is null before the reply arrives and may be null after it.
     */
    private TeacherJavaBean mTeacherJavaBean;
    private NewTeacherDetailView mPersonalView = null;
    /**
     * Stays -1 when the intent has no "tid" extra, and myInitData then closes the page instead of
     * sending a request.
     */
    private int mTeacherId = -1;// 现在是老师Id
    /**
     * Read by myFocusTeacher to refuse another request with an "操作中..." toast, and reset to false
     * when a focus result arrives.
     */
    private boolean isFocusing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the window with the keyboard hidden; onResume hides it again whenever the page
        // comes back to the front.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_teacher_detail_new);
        // myFindView must run before myInitData, because the detail reply calls
        // mPersonalView.setPersonalData and mPersonalView is created in myFindView.
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏软键盘
        MyKeyboardUtil.hideKeyboard(mActivity);
    }

    @Override
    protected void myFindView() {
        // 布局view
        mPersonalView = new NewTeacherDetailView(mActivity, mContext) {
            @Override
            protected void onTiWen() {
                // The teacher id, name and subject come from the loaded detail; a tap before the
                // data arrives does nothing.
                if (mTeacherJavaBean == null || mTeacherJavaBean.detail == null) {
                    return;
                }
                Intent i = new Intent(mContext, MySendQuestionActivity.class);
                // The teacher id, name and subject id come from the loaded detail, while the
                // teacher type extra is always 1 from this page.
                i.putExtra(
                        "intent_key_for_teacher_id", mTeacherJavaBean.detail.tid);
                i.putExtra(
                        "intent_key_for_teacher_name", mTeacherJavaBean.detail.nickName);
                i.putExtra(
                        "intent_key_for_teacher_type", 1);
                i.putExtra(
                        "intent_key_for_subject_id", mTeacherJavaBean.detail.subjectId);
                startActivity(i);
            }

            @Override
            protected void onFocus() {
                // 关注
                if (mTeacherJavaBean == null || mTeacherJavaBean.detail == null) {
                    return;
                }
                // The current follow flag is passed so myFocusTeacher can decide between follow
                // and unfollow and flip the flag after success.
                myFocusTeacher(mTeacherJavaBean.detail.isMyTeacher);
            }

            @Override
            protected void onClass() {
                // 加入老师的班级
                if (mTeacherJavaBean != null && mTeacherJavaBean.detail != null) {
                    // Only isMonthly equal to 2 opens the class screen; any other value takes the
                    // invite branch.
                    if(mTeacherJavaBean.detail.isMonthly==2){
                        // 之前开过该老师的班级
                        Intent intent=new Intent(mContext,TeacherClassActivity.class);
                        intent.putExtra("tid", mTeacherJavaBean.detail.tid);
                        intent.putExtra("classId", mTeacherJavaBean.detail.classId);
                        intent.putExtra("name", mTeacherJavaBean.detail.nickName);
                        // The icon extra is added only when non-null, so the class screen finds no
                        // "icon" extra rather than a null value.
                        if (mTeacherJavaBean.detail.icon != null) {
                            intent.putExtra("icon", mTeacherJavaBean.detail.icon);
                        }
                        startActivity(intent);
                    }else{
                        // 邀请老师开班
                        mPersonalView.mTv_Class.setClickable(false);
                        new MyApiInviteApplyAddClassApiAt(mContext){
                            @Override
                            protected Map<String, Object> getMapRequest() {
                                // The request carries uuid and token from MyAppLication plus the
                                // teacher id.
                                Map<String, Object> paramter=new HashMap<String,Object>();
                                paramter.put("uuid", MyAppLication.getUuId());
                                paramter.put("token", MyAppLication.getToKen());
                                paramter.put("tid", mTeacherJavaBean.detail.tid);
                                return paramter;
                            }
                            @Override
                            protected void result(String result) {
                                if(!MyString.isEmptyStr(result)){
                                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                                        @Override
                                        public void onSuccess(MyBaseJavaBean data) {
                                            if(data!=null){
                                                switch (data.code) {
                                                    case 1:
                                                        // Code 1 keeps the button unclickable and changes
                                                        // its text, so the same teacher cannot be invited
                                                        // again from this page.
                                                        mPersonalView.mTv_Class.setText("你已经邀请过该老师开班");
                                                        mPersonalView.mTv_Class.setClickable(false);
                                                        MyToast.showToast(data.message);
                                                        
                                                        break;
                                                    default:
                                                        MyToast.showToast(data.message);
                                                        mPersonalView.mTv_Class.setClickable(true);
                                                        break;
                                                }
                                            }
                                        }
                                        @Override
                                        public void onFailure(int errorCode, String errorString) {
                                            MyToast.showToast("邀请老师失败,请重试！");
                                            mPersonalView.mTv_Class.setClickable(true);
                                        }
                                    });
                                }
                            }
                        }.execute("");
                    }
                }
            }
        };

    }

    /**
     * 关注老师
     * 
     * @param isMyTeacher
     */
    private void myFocusTeacher(final int isMyTeacher) {
        // A request already marked as running is refused with a toast instead of starting a second
        // one.
        if (isFocusing) {
            MyToast.showToast("操作中...");
        } else {
            // The focus button is made unclickable until result runs, which turns it back on.
            mPersonalView.mLl_Focus.setClickable(false);
            new MyApiFocusTeacherApiAt(mContext) {
                @Override
                protected Map<String, Object> getMapRequest() {
                    Map<String, Object> paramter = new HashMap<String, Object>();
                    paramter.put("uuid", MyAppLication.getUuId());
                    paramter.put("token", MyAppLication.getToKen());
                    paramter.put("tid", mTeacherJavaBean.detail.tid);
                    // isAddConcern=1 is sent only when isMyTeacher is 0. For any other value the
                    // parameter is left out, and a successful reply sets the flag to 0.
                    if (isMyTeacher == 0)
                        paramter.put("isAddConcern", 1);
                    return paramter;
                }

                @Override
                protected void result(String result) {
                    // The flag and the button are reset as soon as any result arrives, before
                    // parsing, so an empty reply or a parse failure still leaves the button
                    // usable.
                    isFocusing = false;
                    mPersonalView.mLl_Focus.setClickable(true);
                    if (!MyString.isEmptyStr(result)) {
                        MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                                new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                                    @Override
                                    public void onSuccess(MyBaseJavaBean data) {
                                        if (data != null) {
                                            switch (data.code) {
                                            case 1:
                                                // 更新关注标记
                                                MyPreference.getInstance().setFocusTeacherSX(1L);
                                                // The new state comes from the flag captured when
                                                // the request started. For example, 0 becomes 1 and
                                                // any non-zero value becomes 0, and setFocus redraws
                                                // the view from it.
                                                if (isMyTeacher == 0) {
                                                    // 表示关注
                                                    // 老师关注状态标识:0表示未关注,1表示关注
                                                    mTeacherJavaBean.detail.isMyTeacher = 1;
                                                } else {
                                                    // 表示取消关注
                                                    // 老师关注状态标识:0表示未关注,1表示关注
                                                    mTeacherJavaBean.detail.isMyTeacher = 0;
                                                }
                                                mPersonalView
                                                        .setFocus(mTeacherJavaBean.detail.isMyTeacher);
                                                MyToast.showToast(data.message);
                                                break;
                                            default:
                                                MyToast.showToast(data.message);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode,
                                            String errorString) {

                                    }
                                });
                    }
                }
            }.execute("");
        }
    }

    @Override
    protected void myInitData() {
        Intent intent = getIntent();
        // getIntExtra falls back to -1, the same value that marks a missing id, so both cases lead
        // to the error branch.
        if (intent != null && intent.hasExtra("tid")) {
            mTeacherId = intent.getIntExtra("tid", -1);
        }
        // Shows "数据异常" and finishes at once when no valid teacher id is present.
        if (mTeacherId == -1) {
            MyToast.showToast("数据异常");
            finish();
        } else {
            // 接口访问
            new MyApiTeacherDetailAt(mContext) {
                @Override
                protected Map<String, Object> getMapRequest() {
                    Map<String, Object> paramter = new HashMap<String, Object>();
                    paramter.put("uuid", MyAppLication.getUuId());
                    paramter.put("token", MyAppLication.getToKen());
                    // The detail request sends uuid and token from MyAppLication with the id read
                    // from the intent.
                    paramter.put("tid", mTeacherId);
                    return paramter;
                }

                @Override
                protected void result(String result) {
                    if (!MyString.isEmptyStr(result)) {
                        MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                                new MyBaseJavaBeanCallBack<TeacherJavaBean>() {
                                    @Override
                                    public void onSuccess(TeacherJavaBean data) {
                                        mTeacherJavaBean = data;
                                        MyLog.i(this, "data" + data + String.valueOf(data));
                                        // The view is filled only when both data and its detail
                                        // are present; otherwise the page keeps its initial layout
                                        // while mTeacherJavaBean still holds whatever was parsed.
                                        if ( data != null
                                                && data.detail != null) {
                                            mPersonalView
                                                    .setPersonalData(data);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode,
                                            String errorString) {
                                        // A failed parse is only logged; mTeacherJavaBean stays as
                                        // it was, so the action callbacks keep returning early on
                                        // a first load.
                                        MyLog.i(this, "onFailure————errorCode:"
                                                + errorCode + ",errorString:"
                                                + errorString);
                                    }
                                });
                    }
                }
            }.execute("");
        }
    }

	/**
	 * Called from onCreate after the detail request has been started; it sets nothing itself.
	 */
	@Override
	protected void mySetView() {
		

	}
	/**
	 * No view id is handled here, so every click arriving through this listener falls to default
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * Last step of onCreate's setup sequence; it adds no listeners.
	 */
	@Override
	protected void myOnClick() {
		
		
	}

    }
