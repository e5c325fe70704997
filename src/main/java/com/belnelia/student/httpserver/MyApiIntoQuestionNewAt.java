/*
 * Sends the click-to-enter-question request and, on success, routes the user by the question's
 * status. The base task posts to getUrl's address and calls result with the reply. result turns
 * the reply into a MyQuestionListBean and builds one MyQuestionInfoBean from it. For status 1 to
 * 5, it saves and updates that question in the local store before starting the matching activity.
 * The class is abstract and is used through subclasses.
 */
package com.belnelia.student.httpserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnelia.student.activity.history.HistoryChatActivity;
import com.belnelia.student.activity.mychat.ChatActivity;
import com.belnelia.student.activity.mychat.MyQuestionDispalyActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.student.entity.dbInfo.MySearchImpl;
import com.belnelia.student.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.student.javabean.MyQuestionListBean;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

/**
 * 125点击进入问题（第六版）
 */
public abstract class MyApiIntoQuestionNewAt extends MyHttpBasePostAsyncTask {

    /**
     * A ClassCastException is thrown unless the context is an Activity. The cast activity is kept
     * for the callback.
     */
    public MyApiIntoQuestionNewAt(Context mContext) {
        super(mContext, "125点击进入问题（第六版）");
        mActivity = (Activity) mContext;
    }

    /**
     * This activity serves later as the database context and launches the next screen, so it needs
     * to be alive when the reply arrives.
     */
    public Activity mActivity;

    /**
     * Returns what setUrlParamsa produces for the server root joined with this request's path,
     * with null as the second argument.
     */
    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.intoQuestion6Api_api;
        return setUrlParamsa(baseUrl, null);
    }

    /**
     * Returns true to the base class's progress-dialog hook.
     */
    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    /**
     * Replies that MyString.isEmptyStr treats as empty are ignored.
     */
    @Override
    protected void result(String strResult) {

        if(!MyString.isEmptyStr(strResult)) {
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(strResult, new MyBaseJavaBeanCallBack<MyQuestionListBean>() {

                @Override
                public void onSuccess(MyQuestionListBean data) {
                    // Code 1 is the only case that opens a screen. Every other code shows
                    // data.message as a toast.
                    switch(data.code) {
                        case 1:
                            // The question and information parts of the reply are merged here, and
                            // all later database writes and bundles read from this bean.
                            MyQuestionInfoBean question = new MyQuestionInfoBean();
                            question.qid = data.question.qid;
                            question.tid = data.question.tid;
                            question.strContent = data.question.content;
                            question.strPhoto = data.question.photo;
                            question.strAudio = data.question.audio;
                            question.lsendTime = data.question.time;
                            question.strTeaIcon = data.information.teaIcon;
                            question.strTeaNickName = data.information.teaNickName;
                            question.strStuIcon = data.information.stuIcon;
                            question.strStuNickName = data.information.stuNickName;
                            int statusTemp = data.question.status;
                            // Status 0 goes to the display screen with no local writes. A status
                            // above 5 or below 0 matches no branch and nothing happens.
                            if(data.question.status == 0) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_key_for_question_info", question);
                                intent.putExtras(bundle);
                                intent.setClass(mActivity, MyQuestionDispalyActivity.class);
                                mActivity.startActivity(intent);
                            } else if (statusTemp == 1 || statusTemp == 2) {
                                // Insertion is skipped if the qid already exists for the current
                                // user id. Integer.valueOf needs qid to be numeric text once
                                // trimmed.
                                if(!MySearchImpl.isMessageIdExist(mActivity, question.qid, MyAppLication.getUuId())) {
                                    MySaveChatMessageImpl.saveQuestion2DB(mActivity, Integer.valueOf(question.qid.trim()), question.strContent, question.strPhoto,
                                            question.strAudio, question.lsendTime);
                                }
                                // Teacher and student profile fields are written for this qid on
                                // every entry, even when the insert was skipped.
                                MyUpdateMessageImpl.updataQuestion(mActivity, String.valueOf(question.tid), question.strTeaIcon,
                                        question.strTeaNickName, question.strStuIcon, question.strStuNickName, question.qid);
                                Intent intent = new Intent(mActivity, ChatActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_key_for_question_info", question);
                                intent.putExtras(bundle);
                                // The chat screen is started for a result with request code 300,
                                // which the caller matches in onActivityResult.
                                mActivity.startActivityForResult(intent, 300);
                            } else if (statusTemp == 3 || statusTemp == 4 || statusTemp == 5) {
                                MyLog.i(this, "数据请求成功，开始插入数据，问题ID：" + question.qid);
                                if(!MySearchImpl.isMessageIdExist(mActivity, question.qid, MyAppLication.getUuId())) {
                                    MySaveChatMessageImpl.saveQuestion2DB(mActivity, Integer.valueOf(question.qid.trim()), question.strContent, question.strPhoto,
                                            question.strAudio, question.lsendTime);
                                }
                                MyUpdateMessageImpl.updataQuestion(mActivity, String.valueOf(question.tid), question.strTeaIcon, question.strTeaNickName, question.strStuIcon, question.strStuNickName,
                                        question.qid);
                                // For status 3, 4 or 5, the question is first saved and updated as
                                // above, then the history screen is prepared.
                                Intent intent = new Intent(mActivity, HistoryChatActivity.class);
                                Bundle bundle = new Bundle();
                                // isThfd defaults to false and becomes true only when the reply
                                // carries a coachModel. It is set before the bundle receives the
                                // question.
                                question.isThfd = false;
                                if(data.coachModel != null) {
                                    MyQuestionThfdInfoBean thfdInfoBean = new MyQuestionThfdInfoBean();
                                    thfdInfoBean.strContent = data.coachModel.coach.content;
                                    if(data.coachModel.imgs != null && data.coachModel.imgs.size() != 0) {
                                        // Only the first coach image is used. A null or empty
                                        // image list leaves the photo unset.
                                        thfdInfoBean.strPhoto = data.coachModel.imgs.get(0);
                                    }
                                    thfdInfoBean.strAudio = data.coachModel.coach.audio;
                                    thfdInfoBean.lsendTime = data.coachModel.coach.createTime;
                                    question.isThfd = true;
                                    // The coach details are stored against this qid, then bundled
                                    // under "thfd" for the history screen.
                                    MyUpdateMessageImpl.updataQuestionThfd(mActivity, thfdInfoBean, question.qid);
                                    bundle.putSerializable("thfd", thfdInfoBean);
                                }
                                bundle.putSerializable("intent_key_for_question_info", question);
                                intent.putExtras(bundle);
                                mActivity.startActivity(intent);
                            }
                            break;
                        default:
                            MyToast.showToast(data.message);
                            break;
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorString) {
                    // Only logs the error code and text. No screen opens.
                    MyLog.d(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
                }
            });
        }

    }

}
