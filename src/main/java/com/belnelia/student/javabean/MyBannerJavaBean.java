/*
 * Wraps a list of MyBannerModelsJavaBean entries in one public field that starts null.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyBannerJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 904285848749398812L;

	public List<MyBannerModelsJavaBean> models;

}
