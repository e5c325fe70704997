/*
 * Paged task list response: a code and message, paging counters, and a list of task entries.
 */
package com.belnelia.student.javabean.domain;

import java.util.List;

public class MyTaskListJavaBean {

	private static final long serialVersionUID = -4868516832578204424L;

	public static class Page {
		public int size;// 当前页
		public int rows;// 每页记录数
		public int hadRow;// 已读记录数，非未读
	}

	/**
	 * Static nested, so a task can be created without an enclosing list bean; its images arrive as
	 * an array rather than a list.
	 */
	public static class Task {
		public int id;
		public String audio;// 语音信息
		public int sid;// 用户的sid
		public String content;// 任务内容
		public String icon;
		public String[] imgs;
		public String statusMsg;
		public String nickName;
		public int studyId;
		public long createTime;
		public int tid;
	}

	public List<Task> list;
	public Page page;// 翻页

	public int code;
	public String message;
}
