package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 导师排课详情classes
 * 
 */
public class TeacherClassDetailClassesJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 5314010184705999859L;

	/** 0-已预定 1-上课中 2-已结课 10-已评 20-等待学生访问 21-教室创建120分钟内 22-120分钟内 23-120分钟过后 */
	public int status;
	public int classId;
	public int tid;// 导师主键id
	public String className;// 班级名
	public String subject;// 科目名
	/**
	 * stuNum is read against most, for example 3 of a 5-seat class.
	 */
	public int most;// 最大人数
	public int stuNum;// 当前人数
	public String icon;// 导师头像
	public String nickName;// 导师昵称
	public String info;// 导师主页简介
	public long createTime;// 班级创建时间
	public String gradePart;
	public String grade;
}
