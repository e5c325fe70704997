/*
 * Fetches a question the user has entered before and opens the screen matching its status. The
 * base POST task sends the request to the address from getUrl, then hands the reply text to
 * result. result parses the reply into a MyQuestionListBean and copies its question and
 * information parts into one MyQuestionInfoBean. For status 1 to 5 it writes that bean into the
 * local store before starting an activity. The class is abstract, so callers must subclass it to
 * use it.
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
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.SaveChatInfoUtil;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.List;

/**
 * 2.8 再次进入问题 API
 */
public abstract class MyApiIntoQuestionAt extends MyHttpBasePostAsyncTask {

    /**
     * The context is cast to Activity and kept, so callers must pass an Activity or a
     * ClassCastException is thrown here. The label string goes to the base constructor.
     */
    public MyApiIntoQuestionAt(Context mContext) {
        super(mContext, " 2.8 再次进入问题 API");
        mActivity = (Activity) mContext;
    }

    /**
     * Used by the reply callback as both the database context and the activity that starts the
     * next screen, so it must stay alive until result runs.
     */
    public Activity mActivity;

    /**
     * Joins the server root from MyServletUrls with this request's path, then returns what
     * setUrlParamsa gives back for that address and a null second argument.
     */
    @Override
    protected String getUrl() {
        String baseUrl = MyServletUrls.UrlAddress + MyServletUrls.intoQuestionApi_api;
        return setUrlParamsa(baseUrl, null);
    }

    /**
     * Returns true to the base class's progress-dialog hook for this request.
     */
    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    /**
     * An empty reply, as judged by MyString.isEmptyStr, is dropped without a toast or log. Parse
     * failures reach onFailure, which only logs.
     */
    @Override
    protected void result(String strResult) {

        if(!MyString.isEmptyStr(strResult)) {
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(strResult, new MyBaseJavaBeanCallBack<MyQuestionListBean>() {

                @Override
                public void onSuccess(MyQuestionListBean data) {
                    // Only code 1 opens a screen. Any other code shows the server's message as a
                    // toast and stores nothing.
                    switch(data.code) {
                        case 1:
                            // Builds one bean from the question times and nicknames. Both the
                            // screen bundle and every database call below take their values from
                            // this bean.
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
                            // Status 0 opens the display screen and writes nothing locally. A
                            // status outside 0 to 5 falls through every branch, so nothing opens.
                            if(data.question.status == 0) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_key_for_question_info", question);
                                intent.putExtras(bundle);
                                intent.setClass(mActivity, MyQuestionDispalyActivity.class);
                                mActivity.startActivity(intent);
                            } else if (statusTemp == 1 || statusTemp == 2) {
                                // The insert is skipped when isMessageIdExist reports this qid for
                                // the current user id. qid must be numeric text after trimming, or
                                // Integer.valueOf throws NumberFormatException.
                                if(!MySearchImpl.isMessageIdExist(mActivity, question.qid, MyAppLication.getUuId())) {
                                    MySaveChatMessageImpl.saveQuestion2DB(mActivity, Integer.valueOf(question.qid.trim()), question.strContent, question.strPhoto,
                                            question.strAudio, question.lsendTime);
                                }
                                // Teacher and student icons and names are refreshed for this qid
                                // every time, whether or not the question was just inserted.
                                MyUpdateMessageImpl.updataQuestion(mActivity, String.valueOf(question.tid), question.strTeaIcon,
                                        question.strTeaNickName, question.strStuIcon, question.strStuNickName, question.qid);
                                Intent intent = new Intent(mActivity, ChatActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_key_for_question_info", question);
                                intent.putExtras(bundle);
                                // Request code 300 lets the calling activity recognise this chat's
                                // result in onActivityResult.
                                mActivity.startActivityForResult(intent, 300);
                            } else if (statusTemp == 3 || statusTemp == 4 || statusTemp == 5) {
                                MyLog.i(this, "数据请求成功，开始插入数据，问题ID：" + question.qid);
                                if(!MySearchImpl.isMessageIdExist(mActivity, question.qid, MyAppLication.getUuId())) {
                                    MySaveChatMessageImpl.saveQuestion2DB(mActivity, Integer.valueOf(question.qid.trim()), question.strContent, question.strPhoto,
                                            question.strAudio, question.lsendTime);
                                }
                                MyUpdateMessageImpl.updataQuestion(mActivity, String.valueOf(question.tid), question.strTeaIcon, question.strTeaNickName, question.strStuIcon, question.strStuNickName,
                                        question.qid);
                                // Stored messages are read after the question is saved. For
                                // example, status 4 with no local messages and three pages in the
                                // reply builds the history table from those pages. If messages
                                // already exist, the table is not rebuilt.
                                List<MsgExData> list = MySearchImpl.getMsgByQid(mActivity, Integer.valueOf(question.qid));
                                if(list == null || list.size() <= 0) {
                                    if(data.pages != null && data.pages.size() > 0) {
                                        SaveChatInfoUtil.buildTable4ChatHistory(mActivity, String.valueOf(question.tid), data.pages);
                                        MyLog.i(this, "表创建完毕，调用。");
                                    } else {
                                        MyLog.i(this, "数据为空。");
                                    }
                                } else {
                                    MyLog.i(this, "数据为空。");
                                }
                                Intent intent = new Intent(mActivity, HistoryChatActivity.class);
                                Bundle bundle = new Bundle();
                                // isThfd is false unless coachModel is present. It is set before
                                // the question is put into the bundle, so the history screen sees
                                // the final value.
                                question.isThfd = false;
                                if(data.coachModel != null) {
                                    MyQuestionThfdInfoBean thfdInfoBean = new MyQuestionThfdInfoBean();
                                    thfdInfoBean.strContent = data.coachModel.coach.content;
                                    if(data.coachModel.imgs != null && data.coachModel.imgs.size() != 0) {
                                        // Only the first coach image is kept. A null or empty list
                                        // leaves strPhoto unset.
                                        thfdInfoBean.strPhoto = data.coachModel.imgs.get(0);
                                    }
                                    thfdInfoBean.strAudio = data.coachModel.coach.audio;
                                    thfdInfoBean.lsendTime = data.coachModel.coach.createTime;
                                    question.isThfd = true;
                                    // The coach data is written to the database under this qid and
                                    // also passed to the screen under the "thfd" key.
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
                    // Failures are only logged. No toast is shown and no screen opens.
                    MyLog.d(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
                }
            });
        }

    }

}
