/*
 * Holds the app's server configuration as mutable public static strings: the base address, the
 * chat host pair and the QR-code prefix at the top, then one endpoint file name per server API.
 * Request classes join UrlAddress with one endpoint name each time their getUrl runs, so a later
 * change to UrlAddress redirects every request built afterwards. The starting values here last
 * only until MyServletUrlAddress.setYuMing overwrites the four server fields. The endpoint names
 * are never reassigned in this document, so they behave as constants even though they are not
 * final.
 */
package com.belnelia.student.entity.servlet;

/**
 * 服务器地址
 */
public class MyServletUrls {
	/** 项目名称 */
	public static String ProjectPageName = "com.belnelia.student";
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**openfire 地址 */
	public static String OpenFireChat="@openfire.chat-host.example";
	/**
	 * OpenFireChat holds the same host as OpenFireAddress with a leading "@", so the two must
	 * change together; each setter in MyServletUrlAddress assigns both in one place, and any edit
	 * to one of these initial values must be matched in the other.
	 */
	public static String OpenFireAddress="openfire.chat-host.example";
	/** 服务器地址 */
	public static String UrlAddress = "http://192.168.1.5:8080/belnelia/";
	/** 生成二维码--后面接内容进行二维码生成 */
	public static String UrlMyQrCode = "http://s.qr-host.example";
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**1.7注册 */
	public static String registerApi_api = "registerApi.api";
	/**1.1登录 */
	public static String loginApi_api = "loginApi.api";
	/**1.6查询科目和学分 */
	public static String fondAllSubjectApi_api = "fondAllSubjectApi.api";
	/**2.4提问 */
	public static String askQuestionApi_api = "askQuestionApi.api";
	/**2.17提问结束刷新我的界面数据 */
	public static String intoQuestionApi_api = "intoQuestionApi.api";
	/**2.19结束提问（老师和学生）*/
	public static String closeQuestion_api = "closeQuestionApi.api";
	/** 3.2回答提问完毕上传图片地址 */
	public static String uploadQuestionresApi_api = "uploadQuestionresApi.api";
	/**2.15进入我的页面（学生） */
	public static String intoMineViewApi_api = "intoMineViewApi.api";
	/**2.22修改信息界面数据（学生） */
	public static String editUserViewApi_api = "editUserViewApi.api";
	/**2.23执行修改个人信息（学生） */
	public static String editUserApi_api = "editUserApi.api";
	/**1.5获取注册验证码 */
	public static String registerIdentifyingApi_api = "registerIdentifyingApi.api";
	/**2.3获取忘记密码验证码 */
	public static String forgetPwdIdentifyingApi_api = "forgetPwdIdentifyingApi.api";
	/**2.1比对验证码 */
	public static String checkIdentifyingApi_api = "checkIdentifyingApi.api";
	/**2.2修改密码 */
	public static String forgetPwdChangeApi_api = "forgetPwdChangeApi.api";
	/**2.6选择年级和地区 */
	public static String selectGradesAndAreasApi_api = "selectGradesAndAreasApi.api";
	/**2.45当前在线老师搜素 */
	public static String selectTeacherOnlineApi_api = "selectTeacherOnlineApi.api";
	/**当前在线老师搜素*/
	public static String selectTeacherOnlineForWordsApi_api = "selectTeacherOnlineForWordsApi.api";
	/**2.50弹出框关注的老师 */
	public static String selectTeacherMineByConcernApi_api = "selectTeacherMineByConcernApi.api";
	/**2.51弹出按月分配老师 */
	public static String selectTeacherMineByMonthlyApi_api = "selectTeacherMineByMonthlyApi.api";
	/**1.11注销退出（学生）*/
	public static String logoutApi_api = "logoutApi.api";
	/**2.52 老师详情 */
	public static String teacherDetailApi_api = "teacherDetailApi.api";
	/**93  班级详情*/
	public static String teacherClassDetailApi_api = "teacherClassDetailApi.api";
	/**2.81 班级详情 ，新*/
	public static String teacherClassDetail2Api_api = "teacherClassDetail2Api.api";
	
	/**2.53 进入加入会员页面（学生）*/
	public static String joinVIPForTeacherPageApi_api = "joinVIPForTeacherPageApi.api";
	/**2.54 加入会员（学生）*/
	public static String joinVIPForTeacherApi_api = "joinVIPForTeacherApi.api";
	/**2.55 学分记录（通用）*/
	public static String myPointsLogsApi_api = "myPointsLogsApi.api";
	/**2.60 我的系统消息提醒列表（通用）*/
	public static String selectMySystemMessagesApi_api = "selectMySystemMessagesApi.api";
	/**2.70 我的学习回顾数据（学生） */
	public static String selectAllStudyTasksApi_api = "selectAllStudyTasksApi.api";
	/**2.75 我提问的问题数据（学生，老师） */
	public static String selectQuestionsForMineApi_api = "selectQuestionsForMineApi.api";
	/**2.49 撤销题目(学生)*/ 
	public static String revokeQuestionApi_api = "revokeQuestionApi.api";
	/**2.56 充值卡充值*/
	public static String depositByCardApi_api = "depositByCardApi.api";
	/**2.58 比对优惠密令（通用）*/
	public static String checkRecommendedCodeApi_api = "checkRecommendedCodeApi.api";
	/**2.0  老师接受提问评论老师*/
	public static String commentTeacherForQuestionApi_api = "commentTeacherForQuestionApi.api";
	/**2.77 关注老师*/
	public static String concernTeacherApi_api = "concernTeacherApi.api";
	/**2.78 安卓支付宝充值展示列表*/
	public static String selectAndroidAlipayOrderTypesApi_api = "selectAndroidAlipayOrderTypesApi.api";
	/**2.79创建高级订单*/
	public static String createOrderForApi_api = "createOrderForApi.api";
	/**2.79比较订单的充值情况（通用）*/
	public static String checkOrderApi_api = "checkOrderApi.api";
	/**2.80检查更新（通用）*/
	public static String checkEditionApi_api = "checkEditionApi.api";
	/**2.45当前在线老师搜素,返回字机数组(老师表id和正式名称name)，不发社信*/
	public static String selectTeacherMineApi_api = "selectTeacherMineApi.api";
	/**3.7当前在线老师搜素,返回字机数组(老师表id和正式名称name)，不发社信*/
	public static String selectTeacherMineForWordsApi_api = "selectTeacherMineForWordsApi.api";
	/**2.83提问界面提问选项数据（学生）*/
	public static String askQuestionOptionsApi_api = "askQuestionOptionsApi.api";
	/**2.86检查老师，判断学分是否足够，以及提问类型（学生）*/
	public static String checkForAskApi_api = "checkForAskApi.api";
	/**2.87搜索得到首页公告栏内容（学生）目前是首页Banner接口*/
	public static String selectNoticesApi_api = "selectNoticesApi.api";
	/**2.88邀请老师上课的批复（学生）*/
	public static String inviteApplyAddClassApi_api = "inviteApplyAddClassApi.api";
	/**89显示评论老师详情(学生)*/
	public static String displayCommentTeacherApi_api = "displayCommentTeacherApi.api";
	/** 91 创建跳转到支付宝的支付订单（学生，课程） */
	public static String createOrderForAlipayApi_api = "createOrderForAlipayApi.api";
	/** 90 进入学生详情页面（学生） */
	public static String studentDetailApi_api = "studentDetailApi.api";
	/**92	外部输入优惠密令(返回老师id和班级id)(仅限新版本使用)(学生)*/
	public static String checkStudyDiscountApi_api = "checkStudyDiscountApi.api";
	/**
	 * joinStudyApi_api has no label of its own. Like every endpoint entry it is only a relative
	 * file name, and it resolves against whatever UrlAddress holds at the moment a request class
	 * joins the two.
	 */
	public static String joinStudyApi_api = "joinStudyApi.api";
	/** 94  查询所有老师的名称(通用) */
	public static String selectAllTeacherForStudyApi_api = "selectAllTeacherForStudyApi.api";
	/** 2.66  修改密码*/
	public static String changePwdApi_api = "changePwdApi.api";
	/** 95  获取首页老师推荐(学生) */
	public static String selectTeacherRecommendApi_api = "selectTeacherRecommendApi.api";
	/** 96  直接跳转到未查看辅导 */
	public static String displayStudyWeeklyReviewDoneApi_api = "displayStudyWeeklyReviewDoneApi.api";
	/**  获取学生未查看题后辅导数量(学生) */
	public static String coachNumForUnLookedApi_api = "coachNumForUnLookedApi.api";
	/**  98 获取学生老师所在班级集合(学生) */
	public static String teacherClassApi_api = "teacherClassApi.api";
	/**  99 显示某班级学生社信 */
	public static String displayCoachsApi_api = "displayCoachsApi.api";
	/**  100 老师查看辅导（学生） */
	public static String lookAtCoachApi_api = "lookAtCoachApi.api";
	/**  101 显示我的老师(学生) */
	public static String displayMyTeacherApi_api = "displayMyTeacherApi.api";
	/**  越级到四级菜单  */
	public static String intoQuestion6Api_api = "intoQuestion6Api.api";
	/**
	 * Endpoint names have no leading slash because every UrlAddress value assigned in this
	 * document already ends with one. UrlAddress plus "selectQuestionresApi.api" therefore gives a
	 * single slash between them, and adding a slash here would produce two.
	 */
	public static String selectQuestionresApi_api = "selectQuestionresApi.api";
}
