/*
 * Integer codes stored under the "type" key of each grid entry and switched on when an icon is
 * clicked.
 */
package com.belnelia.student.activity.box;

public class BoxItemType
{

	/*
	 * <p>
	 * 科学计算器
	 * */
	public static final int JiSuanQi = 100101;
	/**
	 * 英语
	 */
	public static final int YingYu = 100102;
	/**
	 * 优惠密令
	 */
	public static final int YouHuiMiLing = 100103;

}
