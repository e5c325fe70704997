package com.belnelia.student.activity.set;

/**
 * 设置-视图类型
 */
public class SetItemType {

	/**
	 * The codes are consecutive from 100101, so a new entry should take the next free value to
	 * stay distinct.
	 */
	public static final int About = 100101; // 关于
	public static final int WenTi = 100102; // 常见问题
	public static final int FanKui = 100103; // 意见反馈
	public static final int FenXiang = 100104; // 分享
	public static final int BanBen = 100105; // 版本
	public static final int HuanCun = 100106; // 缓存清理
	public static final int ZhangHao = 100107; // 退出账号
}
