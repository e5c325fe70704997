/*
 * Schedule option record whose public fields also have read-only getters. There are no setters, so
 * values are written straight to the fields.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 添加排课models
 * 
 */
public class TeacherModelsJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 1242346450334071416L;

	public int tid;// 导师id
	public int studyId;// 非导师??
	public int rest;// 可预约次数
	public String gradePart;// 年级
	public String subject;// 科目名字
	public String nickName;// 导师昵称
	public int level;// 导师在公式分裂化后的排名水平

	/**
	 * Each getter returns its field unchanged, so the getters and direct field reads always agree.
	 */
	public int getTid() {
		return tid;
	}

	public int getStudyId() {
		return studyId;
	}

	public String getGradePart() {
		return gradePart;
	}

	public String getSubject() {
		return subject;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * rest is returned as stored, and no bounds such as zero are applied.
	 */
	public int getRest() {
		return rest;
	}

	public int getLevel() {
		return level;
	}

}
