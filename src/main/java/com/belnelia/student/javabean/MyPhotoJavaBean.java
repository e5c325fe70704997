/*
 * Describes one picture by id and url.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 意见反馈添加图片javabean类
 */
public class MyPhotoJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 5289924546725673419L;

	public int id;
	public String url;
	/**
	 * isLocal stays false unless a caller sets it explicitly.
	 */
	public boolean isLocal=false;

}
