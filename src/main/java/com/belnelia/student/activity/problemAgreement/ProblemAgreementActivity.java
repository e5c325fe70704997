/*
 * Shows a bundled HTML page of common questions in a WebView, under a title bar whose right
 * control is hidden. onCreate finds the views first, then mySetView uses them: it enables
 * JavaScript, loads the asset page and exposes a Contact object to the page under the name
 * "contact". The back key steps back through the WebView history before the activity's default
 * handling gets it.
 */
package com.belnelia.student.activity.problemAgreement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnelia.student.R;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.toast.MyToast;

/**
 * @功能描述 常见问题Activity
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" }) public class ProblemAgreementActivity extends MyBaseActivity {

    // 标题
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

    // Web网页
    private WebView mWebView = null;

    // The order matters: myFindView fills the fields that mySetView reads, so swapping these calls
    // would leave mWebView and the title null when they are used.
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_agreement);
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override protected void myFindView() {
        // 设置标题
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_problem_agreement_include_tittle) {

            @Override protected String setTitle() {
                return "常见问题";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mWebView = (WebView) findViewById(R.id.activity_problem_agreement_webview);
    }

    @Override protected void myInitData() {

    }

    @Override protected void mySetView() {
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

        // 设置Web执行javascript
        mWebView.getSettings().setJavaScriptEnabled(true);

        // 网页的路径
        mWebView.loadUrl("file:///android_asset/Agreement/ProblemAgreement.html");

        // 添加js监听　　
        mWebView.addJavascriptInterface(new Contact(), "contact");//将java对象映射到js对象
    }

    @Override protected void myOnClick() {

    }

    @Override public void onClick(View view) {

    }

    // Returns true when the back key moved the page back inside the WebView. On the first page, or
    // for any other key, the base class decides, which for back normally closes the activity.
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // Exposed to the page's scripts as the "contact" object. Only methods marked with
    // JavascriptInterface can be called from JavaScript.
    private final class Contact {

        @JavascriptInterface
        public void call(String phone) {
            MyToast.showToast(phone);
        }

        @JavascriptInterface
        public void showcontacts() {
            // Builds a JSON array literal and hands it to the page's show function by loading a
            // javascript: URL. The single quotes around it mean the text must contain no unescaped
            // single quote.
            String contacts = "[{\"name\":\"testuser\", \"amount\":\"9999999\", \"phone\":\"13800000000\"}]";
            mWebView.loadUrl("javascript:show('" + contacts + "')");
        }

        @JavascriptInterface
        public void toast(String str) {
            // Puts a fixed marker in front of the text from the page before showing it as a toast.
            MyToast.showToast("aaaaaaaaaaaa  --- " + str);
        }
    }
}
