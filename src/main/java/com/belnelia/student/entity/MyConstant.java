/*
 * Groups the app's shared constants: int codes for a question's state, a launch-mode value, chat
 * record direction and content type, teacher categories, and string keys named for intent extras
 * and chat message data. All are static final and set from constant expressions, so the compiler
 * copies their values into each class that uses them, and every user must be recompiled after a
 * value changes.
 */
package com.belnelia.student.entity;

public class MyConstant {

	/*
	 * 问对接收类型定义 如果没学科 1，如果没有回复 2，如果结束是3，如果回复了未追问是4，如果追问了是 5
	 */

	public static final int QUESTION_CODE_NULL = 0;// 未处理，用于没刷新时最初的默认值

	/**
	 * The question codes form one sequence from 0 to 5, with 0 kept for the state before any
	 * refresh, so a new state needs a value above 5 to stay distinct.
	 */
	public static final int QUESTION_CODE_ONE = 1;// 改学科

	public static final int QUESTION_CODE_ANSWER = 2;// 问达待回答

	public static final int QUESTION_CODE_FINISH = 3;// 问答已结束

	public static final int QUESTION_CODE_NOCOMMENT = 4;// 学生待评论

	public static final int QUESTION_CODE_COMMENTED = 5;// 学生已评论

	// 启动类型
	public static final int SINGLE_INSTANCE = 300;// 单例模式

	// 消息类型
	public static final int RECORD_IS_RECEIVE = 0; // 收到的信息
	/**
	 * An int field that is never set holds 0, which reads as RECORD_IS_RECEIVE.
	 */
	public static final int RECORD_IS_SEND = 1;	// 发出的信息

	// 消息类型
	public static final int RECORD_TYPE_CODE_TXT = 1001; // 收到的信息类型
	/**
	 * The content type codes 1001 to 1003 lie outside the 0 to 5 range of the question codes.
	 */
	public static final int RECORD_TYPE_CODE_IMAGE = 1002; // 收到的信息类型
	public static final int RECORD_TYPE_CODE_VOICE = 1003; // 收到的信息类型

	// 上传问题图片路径和序号
	public static final String PICTURE_INTENT_KEY_PHOTO_PATH = "intent_key_photo_path";
	public static final String PICTURE_INTENT_KEY_SELECT_POSITION = "intent_key_select_position";

	public static final String INTENT_KEY_FOR_QUSTION_SUBJECT_ID = "intent_key_for_subject_id";
	public static final String INTENT_KEY_FOR_QUSTION_SELECT_SUBJECT = "intent_key_for_select_subject";
	public static final String INTENT_KEY_FOR_QUESTION_ID = "intent_key_for_question_id";
	public static final String INTENT_KEY_FOR_QUESTION_INFO = "intent_key_for_question_info";
	public static final String INTENT_KEY_FOR_IMAGE_URL = "intent_key_for_image_url";

	public static final String INTENT_KEY_FOR_TEACHER_ID = "intent_key_for_teacher_id";
	public static final String INTENT_KEY_FOR_TEACHER_NAME = "intent_key_for_teacher_name";
	public static final String INTENT_KEY_FOR_TEACHER_TYPE = "intent_key_for_teacher_type";

	public static final String MYSELF_KEY_FOR_CHAT_MESSAGE_TYPE = "myself_key_for_chat_message_type";
	public static final String MYSELF_KEY_FOR_CHAT_MESSAGE_URL = "myself_key_for_chat_message_url";
	public static final String MYSELF_KEY_FOR_CHAT_QUESTION_ID = "myself_key_for_chat_question_id";
	public static final String MYSELF_KEY_FOR_CHAT_AUDIO_DURATION = "myself_key_for_chat_audio_duration";

	/**
	 * Teacher types 0 to 3 reuse numbers from other groups here, such as 0 in QUESTION_CODE_NULL
	 * and RECORD_IS_RECEIVE, so a value only has meaning together with its group.
	 */
	public static final int MY_TECHER_TYPE_ONLINE = 0;

	public static final int MY_TECHER_TYPE_COMMON = 1;

	public static final int MY_TECHER_TYPE_FOCUS = 2;

	public static final int MY_TECHER_TYPE_VIP = 3;


}
