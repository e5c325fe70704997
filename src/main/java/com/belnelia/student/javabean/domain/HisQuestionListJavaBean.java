package com.belnelia.student.javabean.domain;

import java.util.List;

/**
 * Paged list of sessions; it is not Serializable, so its serialVersionUID has no effect.
 */
public class HisQuestionListJavaBean {

	private static final long serialVersionUID = -4868516832578204424L;

	public class Page {
		public int size;// 当前页
		public int rows;// 每页记录数
		public int hadRow;// 已读记录数，非未读
	}

	public class user {
		public Long time;// 11331392, //会话创建时间 o
		public String qid;// 0 //会话id 0
		public String nickName;// "用户1", //会话对象昵称 1
		public String thumb;// "images/userIcon/icon_51.png", //会话对象头像 1
		public String area;// 0初中等 1北京市, //地区 0
		public String grade;// 0初中等 1二年级, //所处年级 0
		public String gradePart;// 星 级, //级位 1
		public String points;// 0, //积分 0
		/**
		 * Kept as a string although the server sends a number code; see the mapping in the
		 * comment.
		 */
		public String subject;// 1 语文, //科目 1：语文3:英语4:数学5:物理6:化学7:生物可能1：语文2：代数3:英语4:数学5:物理6:化学7:生物可能
								// 0
		public String monthly;// "内容", //问题概述
	}

	public Page page;

	/**
	 * The class named user is lowercase and holds one session entry.
	 */
	public List<user> models;

	public int code; // "返回code码 1"
	public String message; // "返回信息 1"
}
