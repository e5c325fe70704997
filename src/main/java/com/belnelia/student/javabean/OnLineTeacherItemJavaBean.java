/*
 * One teacher list entry with prices, ids, level, a monthly flag and location strings.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 可预约导师javabean
 */
public class OnLineTeacherItemJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -4848945446821192067L;
	
	public String icon;// 导师图片网址
	/**
	 * nickName starts as an empty string rather than null, so reading it needs no null check
	 * unless a caller sets it to null.
	 */
	public String nickName="";
	public int oneMonthPoints;//满币定价
	public int oneMonthPreferencePoints;//先玩后付定价
    public int tid;
    public int level;
    public String gradePart;//适用年级
    public String subject;//适用科目
    /**
     * An unset monthly reads 0.
     */
    public int monthly;//0非月导，1月导
    public String area;
    public String school;
    public int subjectId;//公式1
    
}
