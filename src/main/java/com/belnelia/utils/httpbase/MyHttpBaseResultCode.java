/*
 * Maps integer result codes from the server to Chinese prompt texts for the user, and logs each
 * lookup. The public constants name each code, and initMap builds a HashMap with one entry per
 * declared constant. onCodeToMsg fills the static mMapCodeMsg from initMap on its first call and
 * answers every later lookup from that same map. Positive codes cover business outcomes, including
 * success (1); 1001–1004 cover login state; negative codes mostly cover missing or malformed
 * request parameters. A code with no entry gets a generic unknown-error text instead.
 */
package com.belnelia.utils.httpbase;

import android.annotation.SuppressLint;

import com.belnelia.utils.log.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Integer keys make Android lint suggest SparseArray, and this annotation silences that check so
 * the HashMap in initMap can stay.
 */
@SuppressLint("UseSparseArrays")
public class MyHttpBaseResultCode {
	/**
	 * 接口调取成功，所有需求的值都会返回
	 */
	public static final int Code1 = 1;
	/**
	 * 用户类型不对
	 */
	public static final int Code3 = 3;
	/**
	 * 请先登录
	 */
	public static final int Code1001 = 1001;
	/**
	 * uuid不正确
	 */
	public static final int Code1002 = 1002;
	/**
	 * 尚未登陆
	 */
	public static final int Code1003 = 1003;
	/**
	 * 账号已在别处登陆
	 */
	public static final int Code1004 = 1004;
	/**
	 * 手机号未注册
	 */
	public static final int Code0 = 0;
	/**
	 * 密码错误
	 */
	public static final int Code2 = 2;
	/**
	 * 查询学科失败
	 */
	public static final int Code4 = 4;
	/**
	 * 查询年级列表失败
	 */
	public static final int Code5 = 5;
	/**
	 * 该老师并未加入包月
	 */
	public static final int Code6 = 6;
	/**
	 * 该老师未开班
	 */
	public static final int Code7 = 7;
	/**
	 * mouths参数错误
	 */
	public static final int Code8 = 8;
	/**
	 * 该班级正在审核中
	 */
	public static final int Code9 = 9;
	/**
	 * 该班级暂停招生
	 */
	public static final int Code10 = 10;
	/**
	 * 该班级招生名额已满
	 */
	public static final int Code11 = 11;
	/**
	 * 您的学分不足，请充值
	 */
	public static final int Code12 = 12;
	/**
	 * 包月失败
	 */
	public static final int Code13 = 13;
	/**
	 * 扣除学分失败
	 */
	public static final int Code14 = 14;
	/**
	 * 点评学生失败
	 */
	public static final int Code15 = 15;
	/**
	 * 给学生发布任务失败
	 */
	public static final int Code16 = 16;
	/**
	 * 前一个问题尚未结束
	 */
	public static final int Code17 = 17;
	/**
	 * 发出提问失败
	 */
	public static final int Code18 = 18;
	/**
	 * 问题已被他人抢走
	 */
	public static final int Code19 = 19;
	/**
	 * 问题不存在
	 */
	public static final int Code20 = 20;
	/**
	 * 题目已被别人接走
	 */
	public static final int Code21 = 21;
	/**
	 * 答题交互开始失败
	 */
	public static final int Code22 = 22;
	/**
	 * 该题尚未被接
	 */
	public static final int Code23 = 23;
	/**
	 * 老师已经开始答题了
	 */
	public static final int Code24 = 24;
	/**
	 * 结束题目失败
	 */
	public static final int Code25 = 25;
	/**
	 * 点评老师失败
	 */
	public static final int Code26 = 26;
	/**
	 * 查询数据失败
	 */
	public static final int Code27 = 27;
	/**							分割线						*/
	/**
	 * 密码长度不对
	 */
	public static final int Code28 = 28;
	/**
	 * 密码必须由数字和英文字母构成
	 */
	public static final int Code29 = 29;
	/**
	 * 修改用户信息失败
	 */
	public static final int Code30 = 30;
	/**
	 * 获取验证码失败
	 */
	public static final int Code31 = 31;
	/**
	 * 该手机号已经有注册了
	 */
	public static final int Code32 = 32;
	/**
	 * 获取注册验证码失败
	 */
	public static final int Code33 = 33;
	/**
	 * 验证码已过期
	 */
	public static final int Code34 = 34;
	/**
	 * 验证码不对
	 */
	public static final int Code35 = 35;
	/**
	 * 用户不存在
	 */
	public static final int Code36 = 36;
	/**
	 * 请先比对验证码
	 */
	public static final int Code37 = 37;
	/**
	 * 获取短信间隔过短
	 */
	public static final int Code67 = 67;
	/**
	 * 今天重置密码已满3次了
	 */
	public static final int Code38 = 38;
	
	/**
	 * 添加教学经历失败
	 */
	public static final int Code39 = 39;
	/**
	 * 修改教学经历失败
	 */
	public static final int Code40 = 40;
	/**
	 * 上传教师资格证失败
	 */
	public static final int Code41 = 41;
	/**
	 * 银行卡信息不存在
	 */
	public static final int Code42 = 42;
	/**
	 * 银行卡号不合法
	 */
	public static final int Code43 = 43;
	/**
	 * 申请兑换商品失败
	 */
	public static final int Code44 = 44;
	/**
	 * 申请兑换现金失败
	 */
	public static final int Code45 = 45;
	/**
	 * 充值卡不存在
	 */
	public static final int Code46 = 46;
	/**
	 * 充值卡未激活
	 */
	public static final int Code47 = 47;
	/**
	 * 充值卡已被使用
	 */
	public static final int Code48 = 48;
	/**
	 * 充值卡已过期
	 */
	public static final int Code49 = 49;
	/**
	 * 该学生并未参加包月
	 */
	public static final int Code50 = 50;
	/**
	 * 该教师并未不是包月老师
	 */
	public static final int Code51 = 51;
	/**
	 * 优惠密令不存在
	 */
	public static final int Code52 = 52;
	/**
	 * 重置密码失败
	 */
	public static final int Code53 = 53;
	/**
	 * 不可重复关注
	 */
	public static final int Code54 = 54;
	/**
	 * 该老师没有被关注
	 */
	public static final int Code55 = 55;
	/**
	 * 关注老师失败
	 */
	public static final int Code56 = 56;
	/**
	 * 取消关注失败
	 */
	public static final int Code57 = 57;
	/**
	 * 更改头像失败
	 */
	public static final int Code58 = 58;
	/**
	 * 请先获取验证码
	 */
	public static final int Code59 = 59;
	/**
	 * 充值订单生成失败
	 */
	public static final int Code60 = 60;
	/**
	 * 有新的版本
	 */
	public static final int Code61 = 61;
	/**
	 * 强制更新
	 */
	public static final int Code62 = 62;
	/**
	 * 现有版本号错误，强制更新
	 */
	public static final int Code63 = 63;
	/**
	 * 环信登陆失败
	 */
	public static final int Code64 = 64;
	/**
	 * 环信注册失败
	 */
	public static final int Code65 = 65;
	/**
	 * 每天同一个手机号获取验证码或密码最多为5次
	 */
	public static final int Code66 = 66;
	/**
	 * 您的学分不足，请充值
	 */
	public static final int Code68 = 68;
	/**
	 * 问题已经结束
	 */
	public static final int Code69 = 69;
	/**
	 * 优惠密令与班级不匹配
	 */
	public static final int Code74 = 74;
	/**
	 * 修改密码失败
	 */
	public static final int Code75 = 75;
	
	/**							负数分割线						*/
	
	/**
	 * 系统抛出异常（可能因为各种原因造成系统异常后返回）
	 */
	public static final int Code_1 = -1;
	/**
	 * 手机号为空
	 */
	public static final int Code_2 = -2;
	/**
	 * 密码为空
	 */
	public static final int Code_3 = -3;
	/**
	 * 用户不存在
	 */
	public static final int Code_4 = -4;
	/**
	 * 昵称为空
	 */
	public static final int Code_5 = -5;
	/**
	 * 	年龄段错误 
	 */
	public static final int Code_6 = -6;
	/**
	 * 	学生年级错误
	 */
	public static final int Code_7 = -7;
	/**
	 * 	手机号重复
	 */
	public static final int Code_8 = -8;
	/**
	 * 	注册失败
	 */
	public static final int Code_9 = -9;
	/**
	 * 	退出失败
	 */
	public static final int Code_10 = -10;
	/**
	 * 	真实姓名参数错误
	 */
	public static final int Code_11 = -11;
	/**
	 * 	身份证号参数错误
	 */
	public static final int Code_12 = -12;
	/**
	 * 	学科参数错误
	 */
	public static final int Code_13 = -13;
	/**
	 * 	班级名称参数错误
	 */
	public static final int Code_14 = -14;
	/**
	 * 	包月关系参数错误
	 */
	public static final int Code_15 = -15;
	/**
	 * 	文本内容参数错误
	 */
	public static final int Code_16 = -16;
	/**
	 * 	tid参数错误
	 */
	public static final int Code_17 = -17;
	/**
	 * 	type参数错误
	 */
	public static final int Code_18 = -18;
	/**
	 * 	请输入提问内容
	 */
	public static final int Code_19 = -19;
	/**
	 * 	sid参数错误
	 */
	public static final int Code_20 = -20;
	/**
	 * 	uuids参数错误
	 */
	public static final int Code_21 = -21;
	/**
	 * 	地区错误
	 */
	public static final int Code_22 = -22;
	/**
	 * 	时间格式错误
	 */
	public static final int Code_23 = -23;
	/**
	 * 	验证码参数错误
	 */
	public static final int Code_24 = -24;
	/**
	 * 上级编码错误
	 */
	public static final int Code_25 = -25;
	/**
	 * begin和end必须同时有值或同时无值
	 */
	public static final int Code_26 = -26;
	
	/**
	 * 学校名称为空
	 */
	public static final int Code_27 = -27;
	/**
	 * 该教学经历和现有教学经历时间冲突
	 */
	public static final int Code_28 = -28;
	/**
	 * 真实姓名为空
	 */
	public static final int Code_29 = -29;
	/**
	 * 详细地址为空
	 */
	public static final int Code_30 = -30;
	/**
	 * 省级编码错误
	 */
	public static final int Code_31 = -31;
	/**
	 * 城市编码错误
	 */
	public static final int Code_32 = -32;
	/**
	 * 区县编码错误
	 */
	public static final int Code_33 = -33;
	/**
	 * 	银行为空
	 */
	public static final int Code_34 = -34;
	
	/**
	 * 银行卡号为空
	 */
	public static final int Code_35 = -35;
	/**
	 * 商品为空
	 */
	public static final int Code_36 = -36;
	/**
	 * 学分为空
	 */
	public static final int Code_37 = -37;
	/**
	 * 兑换数额需要为1000学分的整数倍
	 */
	public static final int Code_38 = -38;
	/**
	 * 兑换金额需要大于3000学分
	 */
	public static final int Code_39 = -39;
	/**
	 * json格式错误
	 */
	public static final int Code_40 = -40;
	/**
	 * 头像错误
	 */
	public static final int Code_41 = -41;
	/**
	 * 金额需要是100000的两位正小数
	 */
	public static final int Code_42 = -42;
	/**
	 * 充值订单类型不存在
	 */
	public static final int Code_43 = -43;
	/**
	 * 充值订单号错误
	 */
	public static final int Code_44 = -44;
	/**
	 * 充值订单不存在
	 */
	public static final int Code_45 = -45;
	/**
	 * 	订单号与用户不符
	 */
	public static final int Code_46 = -46;
	/**
	 * 请输入任务内容
	 */
	public static final int Code_47 = -47;
	/**
	 * 公告id错误
	 */
	public static final int Code_48 = -48;
	/**
	 * 公告不存在
	 */
	public static final int Code_49 = -49;
	/**
	 * 优惠密令为空
	 */
	public static final int Code_50 = -50;
	/**
	 * 新密码为空
	 */
	public static final int Code_51 = -51;
	/**
	 * 原密码为空
	 */
	public static final int Code_52 = -52;
	/**
	 * 新密码和原密码相同
	 */
	public static final int Code_53 = -53;
	/**
	 * 关键字为空
	 */
	public static final int Code_54 = -54;
	
	/**
	 * 错误号与提示消息的对应表，首次使用时创建
	 */
	private static Map<Integer, String> mMapCodeMsg = null;
	
	/**
	 * 创建 关于错误号对应处理信息
	 *@return 错误号与提示消息的对应表
	 */
	private static Map<Integer, String> initMap()
	{
		// Each call builds a fresh map, but onCodeToMsg calls this only while mMapCodeMsg is null,
		// so in normal use it runs once. The keys are the constants, not literal numbers, so
		// changing a constant's value moves its entry with it.
		Map<Integer,String> tmepMap = new HashMap<Integer, String>();
		
		//1000-2000 登陆相关错误
		tmepMap.put(Code1001, "请先登录");
		// The order of put calls has no effect on lookups. If a key were put twice, only the later
		// text would be kept.
		tmepMap.put(Code1002, "uuid不正确");
		tmepMap.put(Code1003, "尚未登陆");
		tmepMap.put(Code1004, "账号已在别处登陆");
		
		//0-10
		tmepMap.put(Code0, "手机号未注册");
		// The success code is mapped too, so onCodeToMsg(Code1) returns this success text rather
		// than the unknown-error fallback.
		tmepMap.put(Code1, "接口调取成功，所有需求的值都会返回");
		
		tmepMap.put(Code2, "密码错误");
		tmepMap.put(Code3, "用户类型不对");
		tmepMap.put(Code4, "查询学科失败");
		tmepMap.put(Code5, "查询年级列表失败");
		tmepMap.put(Code6, "该老师并未加入包月");
		tmepMap.put(Code7, "该老师未开班");
		tmepMap.put(Code8, "mouths参数错误");
		tmepMap.put(Code9, "该班级正在审核中");
		tmepMap.put(Code10, "该班级暂停招生");
		
		//11-20
		tmepMap.put(Code11, "该班级招生名额已满");
		tmepMap.put(Code12, "您的学分不足，请充值");
		tmepMap.put(Code13, "包月失败");
		tmepMap.put(Code14, "扣除学分失败");
		tmepMap.put(Code15, "点评学生失败");
		tmepMap.put(Code16, "给学生发布任务失败");
		tmepMap.put(Code17, "前一个问题尚未结束");
		tmepMap.put(Code18, "发出提问失败");
		tmepMap.put(Code19, "问题已被他人抢走");
		tmepMap.put(Code20, "问题不存在");
		//21-30
		tmepMap.put(Code21, "题目已被别人接走");
		tmepMap.put(Code22, "答题交互开始失败");
		tmepMap.put(Code23, "该题尚未被接");
		tmepMap.put(Code24, "老师已经开始答题了");
		tmepMap.put(Code25, "结束题目失败");
		tmepMap.put(Code26, "点评老师失败");
		tmepMap.put(Code27, "查询数据失败");
		tmepMap.put(Code28, "密码长度不对");
		tmepMap.put(Code29, "密码必须由数字和英文字母构成");
		tmepMap.put(Code30, "修改用户信息失败");
		
		//31-40
		tmepMap.put(Code31, "获取验证码失败");
		tmepMap.put(Code32, "该手机号已经有注册了");
		tmepMap.put(Code33, "获取注册验证码失败");
		tmepMap.put(Code34, "验证码已过期");
		tmepMap.put(Code35, "验证码不对");
		// Code36 and Code_4 carry the same text, as do Code12 and Code68. The returned message
		// alone cannot tell these codes apart, but the log line written in onCodeToMsg records the
		// number.
		tmepMap.put(Code36, "用户不存在");
		tmepMap.put(Code37, "请先比对验证码");
		tmepMap.put(Code38, "今天重置密码已满3次了");
		tmepMap.put(Code39, "添加教学经历失败");
		tmepMap.put(Code40, "修改教学经历失败");
		
		//41-50
		tmepMap.put(Code41, "上传教师资格证失败");
		tmepMap.put(Code42, "银行卡信息不存在");
		tmepMap.put(Code43, "银行卡号不合法");
		tmepMap.put(Code44, "申请兑换商品失败");
		tmepMap.put(Code45, "申请兑换现金失败");
		tmepMap.put(Code46, "充值卡不存在");
		tmepMap.put(Code47, "充值卡未激活");
		tmepMap.put(Code48, "充值卡已被使用");
		tmepMap.put(Code49, "充值卡已过期");
		tmepMap.put(Code50, "该学生并未参加包月");
		
		//51-60
		tmepMap.put(Code51, "该教师并未不是包月老师");
		tmepMap.put(Code52, "优惠密令不存在");
		tmepMap.put(Code53, "重置密码失败");
		tmepMap.put(Code54, "不可重复关注");
		tmepMap.put(Code55, "该老师没有被关注");
		tmepMap.put(Code56, "关注老师失败");
		tmepMap.put(Code57, "取消关注失败");
		tmepMap.put(Code58, "更改头像失败");
		tmepMap.put(Code59, "请先获取验证码");
		tmepMap.put(Code60, "充值订单生成失败");
		
		//61-70
		tmepMap.put(Code61, "有新的版本");
		tmepMap.put(Code62, "强制更新");
		tmepMap.put(Code63, "现有版本号错误，强制更新");
		tmepMap.put(Code64, "环信登陆失败");
		tmepMap.put(Code65, "环信注册失败");
		tmepMap.put(Code66, "每天同一个手机号获取验证码或密码最多为5次");
		// Code67 is declared among the constants between Code37 and Code38, but its entry sits
		// here in numeric order. Placement has no effect on a HashMap lookup.
		tmepMap.put(Code67, "获取短信间隔过短");
		tmepMap.put(Code68, "您的学分不足，请充值");
		tmepMap.put(Code69, "问题已经结束");
		
		//70-80
		tmepMap.put(Code74, "优惠密令与班级不匹配");
		tmepMap.put(Code75, "修改密码失败");
		
		//-1 - -10
		tmepMap.put(Code_1, "系统抛出异常（可能因为各种原因造成系统异常后返回）");
		tmepMap.put(Code_2, "手机号为空");
		tmepMap.put(Code_3, "密码为空");
		tmepMap.put(Code_4, "用户不存在");
		tmepMap.put(Code_5, "昵称为空");
		tmepMap.put(Code_6, "年龄段错误");
		tmepMap.put(Code_7, "学生年级错误");
		tmepMap.put(Code_8, "手机号重复");
		tmepMap.put(Code_9, "注册失败");
		tmepMap.put(Code_10, "退出失败");
		
		//-11 - -20
		tmepMap.put(Code_11, "真实姓名参数错误");
		tmepMap.put(Code_12, "身份证号参数错误");
		tmepMap.put(Code_13, "学科参数错误");
		tmepMap.put(Code_14, "班级名称参数错误");
		tmepMap.put(Code_15, "包月关系参数错误");
		tmepMap.put(Code_16, "文本内容参数错误");
		tmepMap.put(Code_17, "tid参数错误");
		tmepMap.put(Code_18, "type参数错误");
		tmepMap.put(Code_19, "请输入提问内容");
		tmepMap.put(Code_20, "sid参数错误");
		
		//-21 - -30
		tmepMap.put(Code_21, "uuids参数错误");
		tmepMap.put(Code_22, "地区错误");
		tmepMap.put(Code_23, "时间格式错误");
		tmepMap.put(Code_24, "验证码参数错误");
		tmepMap.put(Code_25, "上级编码错误");
		tmepMap.put(Code_26, "begin和end必须同时有值或同时无值");
		tmepMap.put(Code_27, "学校名称为空");
		tmepMap.put(Code_28, "该教学经历和现有教学经历时间冲突");
		tmepMap.put(Code_29, "真实姓名为空");
		tmepMap.put(Code_30, "详细地址为空");
		
		//-31 - -40
		tmepMap.put(Code_31, "省级编码错误");
		tmepMap.put(Code_32, "城市编码错误");
		tmepMap.put(Code_33, "区县编码错误");
		tmepMap.put(Code_34, "银行为空");
		tmepMap.put(Code_35, "银行卡号为空");
		tmepMap.put(Code_36, "商品为空");
		tmepMap.put(Code_37, "学分为空");
		tmepMap.put(Code_38, "兑换数额需要为1000学分的整数倍");
		tmepMap.put(Code_39, "兑换金额需要大于3000学分");
		tmepMap.put(Code_40, "json格式错误");
		
		//-41 - -50
		tmepMap.put(Code_41, "头像错误");
		tmepMap.put(Code_42, "金额需要是100000的两位正小数");
		tmepMap.put(Code_43, "充值订单类型不存在");	
		tmepMap.put(Code_44, "充值订单号错误");
		tmepMap.put(Code_45, "充值订单不存在");
		tmepMap.put(Code_46, "订单号与用户不符");
		tmepMap.put(Code_47, "请输入任务内容");
		tmepMap.put(Code_48, "公告id错误");
		tmepMap.put(Code_49, "公告不存在");
		
		//-50 - -60
		tmepMap.put(Code_50, "优惠密令为空");
		tmepMap.put(Code_51, "新密码为空");
		tmepMap.put(Code_52, "原密码为空");
		tmepMap.put(Code_53, "新密码和原密码相同");
		// This is the last entry. A new constant added to the class also needs its own put here,
		// or onCodeToMsg returns the fallback for it.
		tmepMap.put(Code_54, "关键字为空");
		
		// onCodeToMsg stores this map in mMapCodeMsg, and that field is assigned only while it is
		// still null.
		return tmepMap;
	} 
	
	/**
	 * 处理数据得错误号对应提示消息
	 * @param resultCode	错误号
	 * @return  返回 提示消息
	 */
	public static String onCodeToMsg(int  resultCode)
	{
		// The buffer starts with the fallback text, so any code without an entry returns it
		// unchanged. For example, 70 or -55 gives this unknown-error message.
		StringBuilder mbuf = new StringBuilder();
		mbuf.append("未知异常，一般为服务端对一些异常数据未处理所致");
		// The map is built lazily, on the first lookup rather than at class load, and the static
		// field keeps it for all later calls.
		if(mMapCodeMsg == null)
		{
			mMapCodeMsg = initMap();
		}
		// resultCode is autoboxed to an Integer key. Only on a hit is the fallback cleared and
		// replaced: 35 yields "验证码不对", while the unmapped 70 keeps the default.
		if(mMapCodeMsg.containsKey(resultCode))	
		{
			// Deleting from 0 to the full length empties the buffer, so the mapped text replaces
			// the fallback instead of being appended to it.
			mbuf.delete(0, mbuf.length());
			mbuf.append(mMapCodeMsg.get(resultCode));
		}
		// Every lookup, hit or miss, is logged at info level under this class name as a tag, in
		// the form [code ： message]. This ties a displayed message back to its numeric code.
		MyLog.i("MyHttpBaseResultCode", "ResultCode：["+resultCode +" ： " + mbuf.toString() + "]");		
		
		// The result is never null, because every stored value is a non-null literal and the
		// fallback is non-null too. It is either a mapped text or the fallback.
		return  mbuf.toString();		
	}
	
}
