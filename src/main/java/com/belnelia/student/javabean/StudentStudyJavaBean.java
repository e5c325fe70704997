/*
 * Flat record of profile text, counts and a study flag, with beginTime and endTime kept as
 * Strings.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 学生详情，该学生关联的老师详情
 * 
 */
public class StudentStudyJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 3145375249137798018L;

	public String gradePart;// 年级部分
    public String area;// 年级
    public int level; // 排名
    public String levelName;//  这段话根据levelcode排名不一样显示有所区别
    /**
     * sex is an int here, whereas UserJavaBean and TeacherDetailJavaBean store it as a String.
     */
    public int sex;
    public int askNum;
    public int attentionNum;
	/**
	 * isStudy has no documented values in this class and defaults to 0.
	 */
	public int isStudy;
	public String nickName;//  导师昵称
	public String grade;
	public String icon;//  导师头像
	public String info;//  导师简介
	public String beginTime;// 课程开始时间
	public String endTime;//结束时间
}
