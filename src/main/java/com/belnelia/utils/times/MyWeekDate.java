/*
 * Holds a week's start and end as milliseconds and MM月dd日 labels.
 */
package com.belnelia.utils.times;

public class MyWeekDate {
	public long mLong_begin;
	public long mLong_end;
	public String mStr_begin;
	public String mStr_end;
}
