/*
 * Base tab container that hides the title bar and registers itself with AppActivitysManager. Its
 * tabs all share an empty label and the app icon as indicator. Subclasses call myAddTab with a tag
 * and an intent for each tab. They must do so after this class's onCreate, because the shared icon
 * is loaded there. Pressing Back sends the app to the home screen instead of closing the activity.
 */
package com.belnelia.utils.activitybase;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TabHost;

import com.belnelia.student.R;
import com.belnelia.student.application.AppActivitysManager;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

/**
 * Tab基类
 */
public class MyBaseTabActivity extends TabActivity implements OnClickListener {
	public String TAG = "MyBaseTabActivity";
	public String PAGETAG = "";
	public Context mContext = null;
	public Activity mActivity = null;
	/** tab默认值 */
	private String mStrTagMoReng = "";
	/** tab默认值 */
	private Drawable mDrTagMoReng = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去标题
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PAGETAG = MyString.getActivtyName(this);
		mContext = this;
		mActivity = this;
		MyPhoneInfo.getMyPhoneInfo(mContext, mActivity);

		// buildTabSpec reads this drawable, so any tab built before this line runs gets a null
		// icon.
		mDrTagMoReng = this.getResources().getDrawable(R.drawable.icon_128);
		AppActivitysManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any toast still pending is cleared whenever the tab screen comes back to the front.
		MyToast.cleanToast();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void myFindView() {
	};

	protected void myInitData() {
	}

	protected void mySetView() {
	};

	protected void myOnClick() {
	};

	@Override
	public void onClick(View v) {
	};

	/**
	 * 设置点击事件
	 * 
	 * @param id
	 *            控件ID
	 * @return View 控件
	 */
	public View setOnClick(int id) {
		// Returns null and prints the stack trace when no view has this id, because
		// setOnClickListener then throws on the null view inside the try.
		View v = null;
		try {
			v = (View) this.findViewById(id);
			v.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivitysManager.getAppManager().finishActivity(this);
	}

	/**
	 * Builds tab spec.
	 * 
	 * @param mTabHost
	 *            the tab host.
	 * @param tag
	 *            the tag of the spec.
	 * @param intent
	 *            the intent to launch the tab.
	 * @return the TabSpec.
	 */
	protected TabHost.TabSpec buildTabSpec(TabHost mTabHost, String tag,
			Intent intent) {
		// Every tab gets the same empty label and the same icon; only the tag and the intent
		// differ.
		return mTabHost.newTabSpec(tag).setIndicator(mStrTagMoReng, mDrTagMoReng)
				.setContent(intent);
	}

	/**
	 * 为TAB绑定对象和资源
	 * 
	 * @param mTabHost
	 *            TAB对象
	 * @param strTag
	 *            绑定的标签
	 * @param intent
	 *            传递的INTENT
	 */
	protected void myAddTab(TabHost mTabHost, String strTag, Intent intent) {
		mTabHost.addTab(buildTabSpec(mTabHost, strTag, intent));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back launches the home screen as a new task and consumes the key, so this activity stays
		// alive in the background. Other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		return false;
	}
}
