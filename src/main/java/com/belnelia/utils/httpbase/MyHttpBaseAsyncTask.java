/*
 * Base for the app's HTTP AsyncTasks; subclasses supply the URL, whether a progress dialog is
 * shown, the background request and a result handler. onPreExecute shows the dialog, the
 * subclass's doInBackground runs the request, and onPostExecute closes the dialog. It then hands
 * the raw string to result() and parses it into MyBaseJavaBean to catch account errors. The tag,
 * class name and URL fields set in the constructor feed the log lines and the subclasses' request
 * builders. mIntNetWork carries the HTTP status from the background thread to the result logging.
 */
package com.belnelia.utils.httpbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.belnelia.student.activity.login.LoginActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.dialog.MyBuilderText;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;

/**
 * 网络请求AsyncTask的基类<BR>
 * 
 */
public abstract class MyHttpBaseAsyncTask extends AsyncTask<String, String, String> {
    /**
     * Tag with a "___" suffix, prefixed to every message by the myLogShow helpers.
     */
    protected String mStrTag = "";

    protected String mStrClassName = "";

    protected ProgressDialog mProgressDialog = null;

    protected Context mContextAt = null;

    protected String mSpKeyUrl = null;
    protected String mSpKeyParamsPublic = null;
    protected String mUrl = null;
    protected boolean mIsShowProgressDialog = false;
    /**
     * HTTP status of the last response; stays -1 when no response arrived, for example after a
     * timeout.
     */
    public int mIntNetWork = -1;

    public MyHttpBaseAsyncTask(Context context, String strTag) {
        mContextAt = context;
        mStrClassName = MyString.getClassName(this) + "___";
        mStrTag = strTag + "___";
        // getUrl and getIsShowProgressDialog are called from this constructor before the
        // subclass's own field initializers run, so they must not rely on subclass instance
        // fields. Appending "" turns a null URL into the text "null".
        mUrl = getUrl() + "";
        mSpKeyUrl = mUrl + "";
        mIsShowProgressDialog = this.getIsShowProgressDialog();
    }

    protected void setContext(Context context) {
        mContextAt = context;
    }

    protected void myLogShowI(String strMsg) {
        MyLog.i(this, mStrTag + strMsg + ";");
    }

    protected void myLogShowD(String strMsg) {
        MyLog.d(this, mStrTag + strMsg + ";");
    }

    protected void myLogShowW(String strMsg) {
        MyLog.w(this, mStrTag + strMsg + ";");
    }

    protected void myLogShowE(String strMsg) {
        MyLog.e(this, mStrTag + strMsg + ";");
    }

    /**
     * Delegates to MyHttpUrlParams to combine the base URL with the listed values, passing the tag
     * for its logs.
     */
    protected String setUrlParamsa(String strUrl, ArrayList<String> listUrl) {
        MyHttpUrlParams myHttpUrlParams = new MyHttpUrlParams(strUrl, listUrl, mStrTag);
        return myHttpUrlParams.getHttpUrlParams();
    }

    /**
     * isShowCode1000<BR>
     * [功能简述]1000的错误码是否提示<BR>
     * [功能详细描述]<BR>
     * 
     * @return
     */
    protected boolean isShowCode1000() {
        return true;
    }

    protected abstract String getUrl();

    protected abstract boolean getIsShowProgressDialog();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the dialog is up while the request runs.
        showProgressDialog();
    }

    // 显示警告用户信息错误
    protected void showAccountErr(Activity activity) {
        MyBuilderText myBuilderText = new MyBuilderText(activity) {
            @Override
            public ItemDataMyBuilderText setItemDataMyBuilderText() {
                ItemDataMyBuilderText itemDataMyBuilderText = new ItemDataMyBuilderText();
                itemDataMyBuilderText.myTitle = "警告！！！";
                itemDataMyBuilderText.myMsg = "帐号异常，请重新登录！";
                itemDataMyBuilderText.myOk = "好的";
                return itemDataMyBuilderText;
            }
        };

        // The dialog below is not cancelable, so this button is the only way out. It passes an
        // empty string to setCleanLastLoginPassWord and opens LoginActivity from whichever
        // activity is current.
        myBuilderText.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MySPLastLoginAccount.getInstance().setCleanLastLoginPassWord("");
                MyAppLication.getCurrentActivity().startActivity(
                        new Intent(mContextAt,
                                LoginActivity.class));
            }
        })
        .setCancelable(false)
        .create().show();
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        MyLog.d("MyHttpGetParams", mStrClassName + "___result = " + result + ";");
        myLogShowD(mStrClassName + "result = " + result);
        // The dialog is dismissed and result() is called before the code check, so subclasses see
        // every response, including an empty one or one carrying an account error.
        dismissProgressDialog();
        result(result);

        // The GET and POST subclasses return an empty string after failures or non-200 statuses;
        // such results skip parsing, so no account dialog appears for them.
        if (!MyString.isEmptyStr(result)) {
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(
                    result,
                    new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {

                        @Override
                        public void onSuccess(MyBaseJavaBean entity) {
                            // Codes 1001 to 1004 bring up the re-login warning. If the current
                            // activity cannot show it, that activity's parent is tried next, and a
                            // second failure is only logged.
                            switch (entity.code) {
                                case 1001 :
                                case 1002 :
                                case 1003 :
                                case 1004 :
                                    try {
                                        showAccountErr(MyAppLication.getCurrentActivity());
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            showAccountErr(MyAppLication.getCurrentActivity().getParent());
                                        }
                                        catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    break;
                                default :
                                    break;
                            }
                            myLogShowW("result:code = " + entity.code
                                            + ", message:" + entity.message
                                            + ", 网络状态码：" + mIntNetWork
                            );
                        }

                        @Override
                        public void onFailure(int errCode, String strMessage) {
                        }
                    });
        }
    }

    protected void showProgressDialog() {
        try {
            if (mIsShowProgressDialog) {
                // The null check keeps one dialog per task if showProgressDialog is called again.
                // Setting it cancelable lets the user close it, but no listener here cancels the
                // task itself.
                if (mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(mContextAt, "", "网络连接中，请稍候...");
                    mProgressDialog.setCancelable(true);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissProgressDialog() {
        try {
            // Guarded so that calling it when no dialog was created, or after the user closed it,
            // does nothing.
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void myTimeIn() {
        myLogShowI("记时开始:" + System.currentTimeMillis());
    }

    /**
     * Logs the end time and passes the timeout code (99990, 99991 or 99992 from the subclasses)
     * together with the context to MyHttpTimeOutHandler.
     */
    protected void myTimeOut(int intCode) {
        myLogShowI("记时结束:" + System.currentTimeMillis());
        MyHttpTimeOutHandler.sendTimeOutType(intCode, mContextAt);
    }

    protected abstract void result(String strResult);
}
