package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 更改个人加载javabean
 * 
 */
public class UserJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -5641783121536969171L;

	public String token;
	// models
	public String uid;
	public String userId;
	public String name;// 真实姓名
	public String nickname;// 昵称
	public String icon;// 头像网址
	public String gradePart;// 年级
	public String level;
	public String levelName;// 用户排名名字
	public String info;// 个人简介
	public String sex;// 性别 1为男2为女
	public String birthday;
	public String school;
	public String createTime;
	public String likes;// 赞数量
	public String unlikes;// unlike数量
	public String askNum;// 点评数
	public String attentionNum;// 关注数
	public String isfull;// 用户是否已填写
	public String identification;
	public String monthlyNum;
	public String integral;
	public String points;
	public String gradeId;
	public String aid;

	public String loginDate;// 最近登录时间
	public String platform;// 登录平台
	public String onlieTime;// 在线时长
	public String enable;// 0未禁用 1为禁用
	public String monthly;// 0非月导 1为月导
	/**
	 * The codes 1 to 4 are the missing items as listed in its comment.
	 */
	public String status;// 是否缺页 1页 2省份 3年级 4邮箱
	public String types;// 前端界面对应显示等级
	public String shows;// 水平高超 判断
	public String staff;// 是否员工

	/*
	 * ／／级别公式如下 ／／按当前实际标准显示 0:'无'/'预备', 1:'会员', 2:'注册导师', 3:'初级导师',
	 * 4:'中级导师', 5:'高级导师',／／ 6:'仁爱导师', 7:'科达明德辅导大师'
	 */
	public String reference;// THF 付费零推荐,0为非推荐， 1为推荐，2为先付费后先用推荐，3为头条推荐
	/** 用户隐私、邮箱不为空 */
	public String email;// 用户邮箱，用于邮箱肯定地址判断
	public String mob;// 手机号码
}
