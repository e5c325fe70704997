/*
 * Paging holder with the same size, rows and hadRow int fields as TeacherPageJavaBean, all of
 * which default to 0.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 尽体辅导
*/
public class MyJinTiFuDaoPageJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -9193957400596799869L;

	public int size;
	public int rows;
	public int hadRow;

}
