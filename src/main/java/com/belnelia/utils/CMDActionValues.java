package com.belnelia.utils;

/**
 * 透传消息（CMD）的 action 名称，与服务端约定
 */
public class CMDActionValues {
	/** 提问结束，上传聊天记录 */
	public static final String ACTION_UPLOAD = "upload";
	/** 题目被老师捡起 */
	public static final String ACTION_PICKUPQUESTION = "pickupQuestion";
	/** 题目被重复提问 */
	public static final String ACTION_REPEAT = "repeat";
	/** 收到任务 */
	public static final String ACTION_STUDYTASK = "studyTask";
	/** 收到系统消息 */
	public static final String ACTION_SYSTEM = "system";
	/** 收到每周点评 */
	public static final String ACTION_REVIEWSTUDENT = "reviewStudent";
	/** 收到题后辅导 */
	public static final String ACTION_COACHQUESTION = "coachQuestion";
}
