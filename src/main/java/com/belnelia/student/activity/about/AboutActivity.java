/*
 * Shows a title bar and a WebView that loads a bundled HTML page from the app's assets, with
 * JavaScript turned on and a Contact object exposed to that page under the name "contact".
 * onCreate runs find views, init data, set views and attach clicks in that order, so mySetView
 * relies on myFindView having already filled both view fields. The back key first steps back
 * through the WebView's own history and only falls through to the default handling once there is
 * no earlier page.
 */
package com.belnelia.student.activity.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnelia.student.R;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.toast.MyToast;

/**
 * 作用：关于师客
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class AboutActivity extends MyBaseActivity
{
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;//标题
	
	private WebView mWebView = null;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ativity_about);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	protected void myFindView()
	{
		// The anonymous subclass supplies the title text through setTitle; its myFindView must run
		// before mySetView calls setVisibilityRight on it.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.ativity_about_include_tittle)
		{
			protected String setTitle()
			{
				return "关于师客";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mWebView = (WebView) findViewById(R.id.ativity_about_webview);
	}

	protected void myInitData()
	{
	
	}

	protected void mySetView()
	{
		// The right-hand element of the shared title bar is not used on this screen.
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

		// JavaScript must be enabled for the page's scripts to reach the methods of the "contact"
		// object.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl("file:///android_asset/Agreement/AboutBelneLia.html");
		mWebView.addJavascriptInterface(new Contact(), "contact");
	}

	protected void myOnClick()
	{

		
		
	}

	public void onClick(View v)
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			// While the WebView has earlier pages, the key is consumed here and the activity stays
			// open.
			if (mWebView.canGoBack()) 
			{
				mWebView.goBack(); // goBack()表示返回webView的上一页面
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// Methods marked @JavascriptInterface can be called from the page's script as
	// contact.call(...), contact.showcontacts() and contact.toast(...); such calls run on a
	// WebView thread, not the main thread.
	private final class Contact 
	{
		public Contact() {
		}

		/**
		 * 测试html调用java的一句话
		 */
		@JavascriptInterface
		public void call(String phone) {
			MyToast.showToast(phone);
		}

		/**
		 * 测试html调用java
		 */
		@JavascriptInterface
		public void showcontacts() {
			String jsonStr = "[{\"name\":\"demo\", \"amount\":\"9999999\", \"phone\":\"10000000000\"}]";
			// The JSON is handed to the page's show() function inside a single-quoted script
			// string, so the JSON text must not contain single quotes.
			mWebView.loadUrl("javascript:show('" + jsonStr + "')");
		}
		/**
		 * 测试html调用java
		 */
		@JavascriptInterface
		public void toast(String parm) {
			// Only writes the page's argument to the log; nothing is shown to the user.
			MyLog.d(this, "toast_aaaaaaaaaaaa"+"  --- "+parm);
		}
	}
	
}
