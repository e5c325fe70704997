/*
 * Maps a Calendar date to a Chinese zodiac animal by Gregorian year, and to a Western sign by
 * month and day.
 */
package com.belnelia.utils.times;

import java.util.Calendar;

/**
 * 根据日期得到生肖、星座
 */
public class MyZodiacOrConstellation {
	private static final String[] ZODIAC = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };

	// 每月中星座交接的日子，当天及以后为下一个星座
	private static final int[] CONSTELLATION_EDGE_DAY = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
	// 每月开始时所在的星座（1月初为摩羯座）
	private static final String[] CONSTELLATION = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
			"狮子座", "处女座", "天秤座", "天蝎座", "射手座" };

	/**
	 * 生肖（按公历年份，1900年为鼠年）
	 */
	public static String date2Zodiac(Calendar time) {
		int i = (time.get(Calendar.YEAR) - 1900) % 12;
		if (i < 0) {
			// Years before 1900 give a negative remainder; adding 12 wraps it, so 1899 gives -1,
			// then 11, "猪".
			i += 12;
		}
		return ZODIAC[i];
	}

	/**
	 * 星座
	 */
	public static String date2Constellation(Calendar time) {
		int month = time.get(Calendar.MONTH);
		int day = time.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0. January 20 reaches edge day 20 and moves to index 1,
		// "水瓶座"; December 22 wraps from 11 to 0, "摩羯座".
		if (day >= CONSTELLATION_EDGE_DAY[month]) {
			month = (month + 1) % 12;
		}
		return CONSTELLATION[month];
	}
}
