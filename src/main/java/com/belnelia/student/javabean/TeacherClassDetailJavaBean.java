/*
 * Schedule detail combining the participant list, the class record, the remaining time in seconds,
 * a price and a participation flag.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 导师排课详情
 * 
 */
public class TeacherClassDetailJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 6681957902005683907L;

	public List<TeacherClassDetailListItemJavaBean> list;// 当前排课人数列表
	public TeacherClassDetailClassesJavaBean classes;
	/**
	 * remaining and price are longs while isStudy is an int, and all three default to 0.
	 */
	public long remaining;// 剩余时间 s
	public long price; // 价格
	public int isStudy;//0 未参与 1 已参与  如果为1,再次点击参与的时候需要Toast

}
