/*
 * Carries display names and icons for a teacher and a student in public fields that are also
 * reachable through getter and setter pairs. Because the fields are public, the accessors guard
 * nothing: each setter stores its argument as given, null included.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;

/**
 * 我的提问列表
 * 
 */
public class MyQuestionInfoBean extends MyBaseJavaBean implements Serializable{
	/**
	 * Serializable is declared directly here, so this value fixes the stream version used when the
	 * class is serialized.
	 */
	private static final long serialVersionUID = 7910051299590287589L;

	public String teaNickName;
	public String teaIcon;
	public String stuNickName;
	public String stuIcon;

	public String getTeaNickName() {
		return teaNickName;
	}

	public void setTeaNickName(String teaNickName) {
		this.teaNickName = teaNickName;
	}

	public String getTeaIcon() {
		return teaIcon;
	}

	public void setTeaIcon(String teaIcon) {
		this.teaIcon = teaIcon;
	}

	public String getStuNickName() {
		return stuNickName;
	}

	public void setStuNickName(String stuNickName) {
		this.stuNickName = stuNickName;
	}

	public String getStuIcon() {
		return stuIcon;
	}

	public void setStuIcon(String stuIcon) {
		this.stuIcon = stuIcon;
	}

	/** 版本号 */
	public static long getSerialversionuid() {
		// Returns the class's own private serialVersionUID constant, so static callers can read
		// it.
		return serialVersionUID;
	}
}
