/*
 * Holds one user's profile as public fields: counters and ids as ints, several time values as
 * longs, and contact, display and level text as strings.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginUserJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 5552653669710821322L;

	/**
	 * onlieTime, createTime, birthday, loginDate and create are longs, so they can hold values too
	 * large for an int.
	 */
	public long onlieTime;
	public int identification;
	public int integral;
	public int likes;
	public int gradeId;
	public int points;
	public int types;
	public long createTime;
	public int uid;
	public int gradePart;
	public int aid;
	public long birthday;
	public long loginDate;
	public int empirical;
	public int level;
	public int attentionNum;
	public int monthlyNum;
	
	/**
	 * create is a separate field from createTime, and each keeps its own value.
	 */
	public long create;
	public String email;
	public String icon;
	public String mob;
	public String name;
	public String nickname;
	public String platform;
	public String school;
	public String reference;
	public String info;
	public int sex;
	public int askNum;
	public String levelName;
	public String nextLevel;
}
