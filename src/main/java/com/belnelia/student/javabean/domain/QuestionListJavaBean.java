/*
 * Shape of the question-list response: paging counts in page, one entry per question in models,
 * and the result code and message. The fields are public so they can be filled directly.
 */
package com.belnelia.student.javabean.domain;

import java.util.List;

/**
 * 我的问题 / 历史题库 列表（selectQuestionsForMineApi 返回）
 */
public class QuestionListJavaBean {

	/**
	 * A non-static inner class, so each instance needs an enclosing QuestionListJavaBean.
	 */
	public class Page {
		public int size;// 当前页
		public int rows;// 总记录数
		public int hadRow;// 已读记录数
	}

	public class user {
		public String qid;// 问题id
		public String tid;// 老师id（环信用户名）
		public int status;// 问题状态 0~2 未完成，3~5 已结束
		public String statusMsg;// 状态说明
		public String icon;// 老师头像
		public String nickName;// 老师昵称
		public long time;// 提问时间（毫秒）
		public String type;// "VIP" 为VIP问题
		public int coachStatus;// 题后辅导 1已解决 2未读 3已读

		/**
		 * Only status and statusMsg have getters; the other fields are read directly.
		 */
		public int getStatus() {
			return status;
		}

		public String getStatusMsg() {
			return statusMsg;
		}
	}

	public Page page;

	public List<user> models;

	public int code; // 返回code码
	public String message; // 返回信息
}
