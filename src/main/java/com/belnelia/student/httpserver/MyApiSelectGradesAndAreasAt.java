/*
 * Requests the grade list and province-level area list with a progress dialog. It parses a
 * non-empty reply into a GradesAreasJavaBean and forwards the outcome to myOnSuccess or
 * myOnFailure. Both hooks are empty by default, so a subclass overrides the ones it needs.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.student.javabean.domain.GradesAreasJavaBean;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectGradesAndAreasAt.java 作用：得到年级和地址（只有省一级）列表（通用）
 */
public abstract class MyApiSelectGradesAndAreasAt extends
		MyHttpBasePostAsyncTask {

	/**
	 * @param context
	 *            上下文对象
	 */
	public MyApiSelectGradesAndAreasAt(Context context) {
		super(context, "得到年级和地址（只有省一级）列表（通用）API");
	}

	@Override
	protected String getUrl() {
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectGradesAndAreasApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected void result(String result) {
		// An empty reply calls neither hook, so a subclass waiting on myOnSuccess or myOnFailure
		// gets no callback at all in that case.
		if (!MyString.isEmptyStr(result)) {
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
					new MyBaseJavaBeanCallBack<GradesAreasJavaBean>() {

						@Override
						public void onSuccess(GradesAreasJavaBean data) {
							myOnSuccess(data);
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							// The error code and text come directly from MyBaseJavaBeanUtils'
							// parsing callback, unchanged.
							myOnFailure(errorCode, errorString);
						}
					});
		}
	}

	/**
	 * 成功
	 */
	protected void myOnSuccess(GradesAreasJavaBean data) {

	}

	/**
	 * 失败
	 */
	protected void myOnFailure(int errorCode, String errorString) {

	}

}
