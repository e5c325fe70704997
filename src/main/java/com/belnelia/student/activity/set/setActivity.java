/*
 * Settings screen with a title bar, six tappable rows and a logout button; five rows open another
 * screen and the share row opens the share panel. onCreate runs myFindView, myInitData, mySetView
 * and myOnClick in that order, so the rows exist before listeners are attached. mShareUtils is
 * also created before any share tap or activity result can use it. The logout button uses the
 * activity itself as its listener: onClick asks for confirmation and, on OK, sends the logout
 * request with the stored uuid.
 */
package com.belnelia.student.activity.set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belnelia.student.R;
import com.belnelia.student.activity.about.AboutActivity;
import com.belnelia.student.activity.cleanCache.CleanCacheActivity;
import com.belnelia.student.activity.problemAgreement.ProblemAgreementActivity;
import com.belnelia.student.activity.resetpw.ResetPassWordActivity;
import com.belnelia.student.activity.version.VersionActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiLogoutAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.inculde.MyIncludeTvTvIvLayout;
import com.belnelia.student.utils.share.ShareItem;
import com.belnelia.student.utils.share.ShareUtils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderText;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的界面，设置界面
 */
public class setActivity extends MyBaseActivity {
	/**
	 * Created in myInitData; it serves the share row and also routes SSO results in
	 * onActivityResult.
	 */
	private ShareUtils mShareUtils = null;
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null; // 标题
	private MyIncludeTvTvIvLayout myIncludeAbout = null; // 软件信息
	private MyIncludeTvTvIvLayout myIncludeProblem = null; // 常见问题

	private MyIncludeTvTvIvLayout myIncludeVersion = null; // 版本信息
	private MyIncludeTvTvIvLayout myIncludeCache = null; // 缓存清理
	private MyIncludeTvTvIvLayout myIncludePw = null;
	private MyIncludeTvTvIvLayout myIncludeShare = null;
	private Button mBtnLogout = null; // 退出登陆

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set); // 设置布局文件
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mShareUtils.getContentService().getConfig().getSsoHandler(requestCode);
		// A result whose request code has a registered SSO handler is passed back to it so the
		// share login can finish; other request codes are left alone.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void myFindView() {
		// The anonymous subclass supplies the title text; each include is created with its
		// container id and bound with myFindView before its title or hint is set.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_set_include_tittle) {
			@Override
			protected String setTitle() {
				return "设置";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		// 软件信息
		myIncludeAbout = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_about);
		myIncludeAbout.myFindView();
		myIncludeAbout.setTitle("关于师客");
		myIncludeAbout.setHint(null);

		// 常见问题
		myIncludeProblem = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_problem);
		myIncludeProblem.myFindView();
		myIncludeProblem.setTitle("常见问题");
		myIncludeProblem.setHint(null);

		// 版本信息
		myIncludeVersion = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_version);
		myIncludeVersion.myFindView();
		myIncludeVersion.setTitle("版本信息");
		// Only the version row shows a hint, the app's version name; the other rows pass null.
		myIncludeVersion.setHint(getAppVersionName(mContext));

		// 缓存清理
		myIncludeCache = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_cache);
		myIncludeCache.myFindView();
		myIncludeCache.setTitle("缓存清理");
		myIncludeCache.setHint(null);

		// 密码
		myIncludePw = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_pw);
		myIncludePw.myFindView();
		myIncludePw.setTitle("修改密码");
		myIncludePw.setHint(null);

		// 分享
		myIncludeShare = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_share);
		myIncludeShare.myFindView();
		myIncludeShare.setTitle("分享");
		myIncludeShare.setHint(null);
		// Only the share row gets its own title colour.
		myIncludeShare.setTitleColor("#55965a");

		mBtnLogout = (Button) findViewById(R.id.activity_set_btn_logout);
		// The activity itself handles the logout tap, in onClick below.
		mBtnLogout.setOnClickListener(this);
	}

	@Override
	protected void myInitData() {
		mShareUtils = new ShareUtils(mActivity);
	}

	private String getAppVersionName(Context context) {
		// The result is empty when the version name is null or empty, or when getPackageInfo
		// throws, because versionName is still empty then; the exception is printed, not rethrown.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	private void initItemData() {
	}

	@Override
	protected void mySetView() {
		// The title bar's right-hand control is hidden on this screen.
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick() {
		// Each row's container mRl_All is the tap target; five rows start a new activity, while
		// the share row opens the share panel instead.
		myIncludeAbout.mRl_All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mActivity.startActivity(new Intent(mContext, AboutActivity.class));
			}
		});

		myIncludeProblem.mRl_All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mActivity.startActivity(new Intent(mContext, ProblemAgreementActivity.class));
			}
		});

		myIncludeVersion.mRl_All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mContext, VersionActivity.class));
			}
		});

		myIncludeCache.mRl_All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mContext, CleanCacheActivity.class));
			}
		});

		myIncludePw.mRl_All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mContext, ResetPassWordActivity.class));
			}
		});

		myIncludeShare.mRl_All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the share panel through mShareUtils with a ShareItem built for this
				// activity.
				mShareUtils.openShare(new ShareItem(mActivity, "", ""));
			}
		});
	}

	// ----------------------------------------------退出登录-开始
	@Override
	public void onClick(View v) {
		// The dialog takes its title, message and button labels from setItemDataMyBuilderText, and
		// it is cancelable.
		new MyBuilderText(mContext) {
			@Override
			public ItemDataMyBuilderText setItemDataMyBuilderText() {
				ItemDataMyBuilderText mMyBuilderTextJavaBean = new ItemDataMyBuilderText();
				mMyBuilderTextJavaBean.myTitle = "提示";
				mMyBuilderTextJavaBean.myMsg = "退出后您将收不到老师回复，确定退出吗？";
				mMyBuilderTextJavaBean.myOk = "确定";
				mMyBuilderTextJavaBean.myCancel = "取消";
				return mMyBuilderTextJavaBean;
			}
		}.setCancelable(true).setPositiveButton(new DialogInterface.OnClickListener() {
			// Only OK sends the logout request, carrying the uuid from MyAppLication; the cancel
			// button gets no listener.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 退出登录-接口
				new MyApiLogoutAt(mContext) {
					@Override
					protected Map<String, Object> getMapRequest() {
						Map<String, Object> mapRequest = new HashMap<String, Object>();
						mapRequest.put("uuid", MyAppLication.getUuId());
						return mapRequest;
					}
				}.execute("");
			}
		}).setNegativeButton(null).create().show();
	}
}
