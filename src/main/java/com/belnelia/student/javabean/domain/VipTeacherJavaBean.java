package com.belnelia.student.javabean.domain;

import java.util.List;

/**
 * Paged list of teachers; serialVersionUID has no effect because the class is not Serializable.
 */
public class VipTeacherJavaBean {

	private static final long serialVersionUID = -4868516832578204424L;

	public class Page {
		public int size;// 当前页
		public int rows;// 每页记录数
		public int hadRow;// 已读记录数，非未读
	}

	public class user {
		public String tid;// 老师id
		public String icon;// 头像
		public String points;// 0
		public String monthly;// "前数学名师", 1
		/**
		 * Subject name as text, while subjectId holds the code.
		 */
		public String subject;// "数学", 1：语文3:英语4:数学5:物理6:化学7:生物可能 0
		public String subjectId;// //学科 Id 1
		public String area;// "北京", 1
		public String grade;// "高中", 1：初中2：高中可能 0
		public String gradePart;// 积分, 1
		public String school;// 学校 1
		public String endTime;
	}

	public Page page;

	public List<user> models;

	public int code; // "返回code码 1"
	public String message; // "返回信息 1"
}
