/*
 * Shows one web page in a WebView under a title bar, loading the "url" extra or a default address.
 * Pages whose starting URL lies on the app's server address or in assets get a JavaScript bridge
 * named "android", and outside http links clicked from such a page open in a new copy of this
 * activity, which has no bridge. Bridge calls that touch the WebView or the activity post to
 * mHandler so they run on the main thread. Results go back to the page by loading "javascript:"
 * URLs that call page functions. When a page opened through openPage returns cancelled, the
 * opener's acReview() is called.
 */
package com.belnelia.student.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnelia.student.R;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.broadcast.MyBaseBroadcastReceiver;
import com.belnelia.utils.dialog.MyBuilderText;
import com.belnelia.utils.location.MyBDLocationInfo;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebViewActivity extends MyBaseActivity {

    /**
     * Its click callbacks use mWebView, which is assigned further down in myFindView, before any
     * click can arrive.
     */
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv=null;
    private WebView               mWebView                     = null;
    /**
     * Kept when the intent has no "url" extra or the extra is empty.
     */
    private String                mStrUrl                     = "http://www.baidu.com";
    /**
     * Built while the activity is constructed on the main thread, so posted Runnables run on the
     * UI thread.
     */
    private Handler               mHandler                     = new Handler();
    /**
     * Request code for pages started by openPage, matched again in onActivityResult.
     */
    private int mInt_NEW_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_mywebview);
        // The layout must be set before the views are looked up, and mWebView must exist before
        // myInitData configures it.
        myFindView();
        myInitData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void myFindView() {

        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_mywebview_inculde_title){
            @Override
            protected String setTitle() {
                return "";
            }

            @Override
            protected void onClickLeft() {
                // Steps back through the WebView history first and closes the activity only when
                // there is no history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            protected void onClickRight() {}
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);

        mWebView = (WebView) findViewById(R.id.activity_mywebview_webview);

    }

    /**
     * 重写Back键，返回上一网页，而不退出activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key, or Back with no history, falls through to the default handling, which
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void myOnClivk() {

    }

    protected void myFormatView() {

    }

    @SuppressLint({"SdCardPath", "JavascriptInterface"})
    @Override
    protected void myInitData() {
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            // An extra that is present but empty keeps the default URL instead of loading a blank
            // address.
            mStrUrl = MyString.isEmptyStr(intent.getStringExtra("url")) ? mStrUrl : intent.getStringExtra("url");
        }

        WebSettings webSettings = mWebView.getSettings();

        // 设置Web视图
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setGeolocationEnabled(true);

        // 设置可以保存密码
        webSettings.setSavePassword(true);
        // The database folder is built from the package name under the app's private data
        // directory.
        webSettings.setDatabasePath("/data/data/" + MyServletUrls.ProjectPageName + "/app_database/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 1024 * 1024 * 8 = 8388608 bytes, an 8 MiB cache limit.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(false);// 不读手机上的文件，assets 里的页面照常打开
        webSettings.setAppCacheEnabled(true);

        // 只有应用自己的页面（服务器上的和 assets 里的）才有 android 桥
        if (isOwnPage(mStrUrl)) {
            // Decided once from the starting URL, so the bridge stays on this WebView for its
            // life, and shouldOverrideUrlLoading keeps outside http links out of it.
            mWebView.addJavascriptInterface(new JavascriptObj(), "android");
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            /* 覆写这个方法，就可以得到当前页面的title */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the loading text set in onPageStarted.
                mMyIncludeTitle2Btn1Tv.setName(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mMyIncludeTitle2Btn1Tv.setName("加载中...");
                // The WebView stays hidden while a page loads and is shown again in
                // onPageFinished.
                mWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 有桥的页面里点到别处的网页，另开一页（没有桥）
                if (isOwnPage(mStrUrl) && url.startsWith("http") && !isOwnPage(url)) {
                    startActivity(new Intent(MyWebViewActivity.this, MyWebViewActivity.class).putExtra("url", url));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only an error with this exact description text opens a dialog, and other errors
                // are left to the default handling.
                if ("找不到该网址".equals(description)) {
                    try {
                        new MyBuilderText(mContext) {
                            @Override
                            public ItemDataMyBuilderText setItemDataMyBuilderText() {
                                MyBuilderText.ItemDataMyBuilderText itemDataMyBuilderText = new ItemDataMyBuilderText();
                                itemDataMyBuilderText.myTitle = "提示";
                                itemDataMyBuilderText.myMsg = "亲，找不到该网址！";
                                itemDataMyBuilderText.myOk = "知道了";
                                return itemDataMyBuilderText;
                            }
                        }.setPositiveButton(null).create().show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                } else if ("tel".equals(failingUrl.substring(0, 3))) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
            }
        });

        //请求网络数据
        mWebView.loadUrl(mStrUrl);
    }

    /**
     * Methods exposed to page scripts as window.android. They are called off the main thread, so
     * each one that touches the WebView or the activity posts its work to mHandler.
     */
    final class JavascriptObj {
        @JavascriptInterface
        public void test() {
            mHandler.post(new Runnable() {
                public void run() {
                    // Calls the page's acSuccess() back as confirmation.
                    mWebView.loadUrl("javascript:acSuccess()");
                }
            });
        }

        /**
         * 当多地登陆时，退出来登陆页面
         */
        @JavascriptInterface
        public void onMultbleLogin() {
            Intent intent = new Intent(MyBaseBroadcastReceiver.ACTION_MULTBLE_LOGIN);
            // Sends the app-wide multiple-login broadcast so that receivers of that action can
            // react.
            mContext.sendBroadcast(intent);
        }

        @JavascriptInterface
        public void getGPS() {
            mHandler.post(new Runnable() {
                public void run() {
                    // With no latitude the page gets the string "null". With latitude 30.5 and
                    // longitude 114.3 it gets {lat:30.5,lng:114.3}, so the page runs
                    // acGpsGetted({lat:30.5,lng:114.3}).
                    String acParm = "\"null\"";
                    if (!MyString.isEmptyStr(MyBDLocationInfo.mStrLatitude)) {
                        acParm = "{" + "lat" + ":" + MyBDLocationInfo.mStrLatitude + "," + "lng" + ":" + MyBDLocationInfo.mStrLongitude + "}";
                    }
                    mWebView.loadUrl("javascript:acGpsGetted(" + acParm + ")");
                    MyLog.v(PAGETAG, "mWebView.loadUrl:javascript:acGpsGetted(" + acParm + ")");
                }
            });
        }

        @JavascriptInterface
        public void openPage(final String url) {
            mHandler.post(new Runnable() {
                public void run() {
                    String strUrl = url;
                    if (!url.contains("http://")) {
                        String strUrlDomain = mStrUrl.substring(0, mStrUrl.lastIndexOf("/") + 1);
                        strUrl = strUrlDomain + url;
                    }
                    Intent myWebViewActivity = new Intent(MyWebViewActivity.this, MyWebViewActivity.class);
                    myWebViewActivity.putExtra("url", strUrl);
                    // Started for a result so that returning here can refresh this page through
                    // onActivityResult.
                    startActivityForResult(myWebViewActivity, mInt_NEW_CODE);
                }
            });
        }

        @JavascriptInterface
        public void backApp() {
            mHandler.post(new Runnable() {
                public void run() {
                    MyLog.v(PAGETAG, "backApp");
                    // Lets the page close the activity directly, even when the WebView still has
                    // history.
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void Alert(String msg) {
            // Only writes the message to the log, and nothing is shown to the user.
            MyLog.d(this, "Alert()_msg = " + msg + ";");
        }

    }

    /**
     * A plain prefix test: the server address from MyServletUrls, or any page under the app's
     * assets.
     */
    private boolean isOwnPage(String url) {
        return url.startsWith(MyServletUrls.UrlAddress) || url.startsWith("file:///android_asset/");
    }

    protected void myGetData() {

    }

    protected void mySetData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child page closed with Back, or through backApp, gives RESULT_CANCELED because it sets
        // no result, and this then calls the page's acReview().
        if (resultCode == RESULT_CANCELED && requestCode == mInt_NEW_CODE) {
            MyLog.v(PAGETAG, "-------------------返回-----------------");
            mWebView.loadUrl("javascript:acReview()");
        }
    }

}
