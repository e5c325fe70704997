/*
 * Holds one record with depict, answer and analyze parts, each as content, image and audio
 * strings, plus ids, a lookedNum count and create and update times as longs.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyJinTiCoachJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 5763389298397490255L;
	public String analyzeContent;
	public String answerAudio;
	public int classId;
	public String depictAudio;
	public int id;
	public int lookedNum;
	public String analyzeImg;
	public String answerImg;
	public long updateTime;
	public String answerContent;
	public String depictContent;
	public String analyzeAudio;
	public long createTime;
	public int tid;
	public String depictImg;
}
