package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 导师首页导师主页
 * 
 */
public class TeacherDetailJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 5208517601960710015L;

	public int tid;// 导师Id
	/** 1位数 处于左侧 2位数为 political，political+num 1:党员,2-4 优秀,5 全国 3主演年级 4主演科目 5 教龄 6排名*/
	public int identifier;
	
	public String icon;// 导师头像
	public String nickName;// 导师昵称
	public String area;// 导师地区
	public String gradePart;// 导师主演阶段
	public String subject;// 导师主演科目
	public int subjectId;
	public String info;//导师简介
	public String story;//  导师故事
	/**
	 * Compare against the strings "1" and "2".
	 */
	public String sex;// 导师性别  1:男,2:女
	public int oneMonthPoints;//满币定价
	public int oneMonthPreferencePoints;//先玩后付定价
	public int fourMonthPoints;
	public int fourMonthPreferencePoints;
	/**
	 * Half of points is 0.5 * points, so 300 gives 150 under integer math.
	 */
	public int points;//所有导师费用 连续使用四个月半价 就是0.5*points
	public String onlineTime;//导师上此在线时间
	public int answersNum;//答疑数
	public int fansNum;//粉丝数
	public int likes;//非点赞数
	/**
	 * Zero means no class scheduled; a value above zero means it can be booked.
	 */
	public int classId;// 导师在公式分裂化后的班级id  =0的时候没有排课，>0的时候可以预约
	public int level;// 导师在在介绍条排名
	/**
	 * The three isHave flags each add one star when set to 1, so at most three stars.
	 */
	public int isHaveIdentityCard;//名师量化标星字段 isHaveIdentityCard=1 isHaveTeacherCertification=1 1颗星
	public int isHaveTeacherCertification;//名师量化标星字段 isHaveTeacherCertification=1 1颗星
	public int isHaveRecord;//名师量化标星字段 isHaveRecord=1 1颗星
	public int isMyTeacher;//判断是否是我的导师  1：是 0：否
	//********添加数据字段************
	public int isMonthly;//判断是否月导 1是月导 0不是月导
	public int ofSchoolAge;//教龄越长数字越大
	
}
