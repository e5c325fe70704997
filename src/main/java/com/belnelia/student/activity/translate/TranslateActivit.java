/*
 * Shows an online translation web page in a WebView below a title bar whose right control is
 * hidden. onCreate sets the layout, then runs the base class hooks in order: find views, init
 * data, set up views, bind clicks. myInitData, myOnClick and onClick are empty, so the page itself
 * handles all interaction.
 */
package com.belnelia.student.activity.translate;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belnelia.student.R;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;

public class TranslateActivit extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private WebView mWb_translate = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_translate);

		// myFindView must run before mySetView, because mySetView uses the title and the WebView
		// that myFindView assigns.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
		
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_translate_include_tittle) {
			
			@Override
			protected String setTitle() {
				return "在线翻译";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mWb_translate = (WebView) findViewById(R.id.activity_translate_web);
	}

	@Override
	protected void myInitData() {
		
	}

	@Override
	protected void mySetView() {
		
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		
		// Loads the remote translation page into this activity's WebView.
		mWb_translate.loadUrl("http://fanyi.baidu.com/#auto/zh/");
		
		WebSettings webSettings = mWb_translate.getSettings();
		//WebSettings类中有一个方法setJavaScriptEnabled(boolean flag)， 
		//flag为true则支持js，false则不支持，默认是false。
		webSettings.setJavaScriptEnabled(true);
		//设置允许访问文件数据 
		webSettings.setAllowFileAccess(true);
		//启用内置的缩放控制
		webSettings.setBuiltInZoomControls(true);
		// Lets the loaded page use DOM storage (localStorage and sessionStorage).
		webSettings.setDomStorageEnabled(true);
		
	}

	@Override
	protected void myOnClick() {
		
	}

	@Override
	public void onClick(View view) {
		
	}

	
}
