/*
 * One participant in a schedule list with a name, a picture path, ids and a selection flag.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 导师排课详情
 * 
 */
public class TeacherClassDetailListItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -3084629587829675647L;

	public String nickName;// 用户昵称
	public String path;// 图片网址
	public int pathLoadeDrId;// 设成员图片所需参数
	public int uid;
	/**
	 * select starts false, so every item begins unselected until a caller changes it.
	 */
	public boolean select=false;// 判断是否已经查看过
}
