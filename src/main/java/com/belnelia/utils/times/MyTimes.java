/*
 * Static date helpers that parse and format strings with caller-supplied SimpleDateFormat
 * patterns, compare the parsed times with each other or with the current clock, compute ages and
 * day gaps, and build Monday-to-Sunday week ranges in MyWeekDate. Most comparisons go through
 * getMillisFromDate. It returns 0 for an empty or "-1" string and -1 when parsing fails, and the
 * comparing methods answer false on -1. Each call creates its own SimpleDateFormat, so no
 * formatter state is shared between calls. One method also loads a car image from assets into an
 * ImageView.
 */
package com.belnelia.utils.times;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MyTimes {
	/**
	 * Tag passed to MyLog by the logging calls in this class.
	 */
	private static final String PAGETAG ="MyTimes";
	/**
	 * 根据毫秒时间获取生肖
	 */
	public static String getZodiac(long time){
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(time);
		return MyZodiacOrConstellation.date2Zodiac(cal);
	}
	public static String getConstellation(long time){
		String tempStr="";
		// A zero time is treated as unset and returns an empty string without a lookup.
		if(time==0){
			return tempStr;
		}else{
			Calendar cal=Calendar.getInstance();
			cal.setTimeInMillis(time);
			tempStr=MyZodiacOrConstellation.date2Constellation(cal);
		}
		return tempStr;
	}
	/**
	 * Returns the day after the calendar's date as yyyy-MM-dd. It adds one to the day, and when
	 * that passes the month's length it rolls over to the first of the next month. For example,
	 * Jan 31 gives day 32 and "year-02-01", and Dec 31 gives the next year's "-01-01".
	 */
	public static String getFormatTime(Calendar cal){
		String parten="00";
		DecimalFormat decimal=new DecimalFormat(parten);
		int year=cal.get(Calendar.YEAR);
		int month=cal.get(Calendar.MONTH)+1;
		int day=cal.get(Calendar.DATE)+1;
		switch(month){
		case 1:
			if(day==32)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 2:
			// Catches Feb 29 in a year whose February has only 28 days, so Feb 28 becomes the
			// first of March.
			if(day==29&&cal.getActualMaximum(Calendar.DAY_OF_MONTH)==28)return year+"-0"+(month+1)+"-0"+1;
			if(day==30)return year+"-0"+(month+1)+"-0"+1;
			if(day==31)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 3:
			if(day==32)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 4:
			if(day==31)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 5:
			if(day==32)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 6:
			if(day==31)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 7:
			if(day==32)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 8:
			if(day==32)return year+"-0"+(month+1)+"-0"+1;
			break;
		case 9:
			if(day==31)return year+"-"+(month+1)+"-0"+1;
			break;
		case 10:
			if(day==32)return year+"-"+(month+1)+"-0"+1;
			break;
		case 11:
			if(day==31)return year+"-"+(month+1)+"-0"+1;
			break;
		case 12:
			// year+1 is evaluated as int addition before any string concatenation, so 2023 becomes
			// "2024-01-01".
			if(day==32)return year+1+"-0"+1+"-0"+1;
			break;
		}
		// The "00" pattern pads to two digits, so April 7 gives "2023-04-08".
		return year+"-"+decimal.format(month)+"-"+decimal.format(day);
	}
	/**
	 * 传入一个 戳，和这个戳进行比较，差距
	 */
	public static boolean isTimeOut(String times,String fhengshi){
		boolean tempBoo=false;
		long tempShuzi=getMillisFromDate(times,fhengshi);
		// A parse failure counts as not timed out. An empty string parses to 0, which is before
		// now, so it returns true.
		if(tempShuzi==-1){
			return tempBoo;
		}
		if(tempShuzi<=System.currentTimeMillis()){
			tempBoo=true;
		}
		return tempBoo;
	}
	/**
	 * 比较结束的一个时间，是否有限制超过限制起始时间
	 */
	public static boolean isTimeOut(String qishi,String qfhengshi,String jieshu,String jfhengshi){
		boolean tempBoo=false;
		long Iqishi=getMillisFromDate(qishi, qfhengshi);
		long Ijieshu=getMillisFromDate(jieshu, jfhengshi);
		if(Iqishi==-1||Ijieshu==-1){
			return tempBoo;
		}else{
			// True only when the start is strictly later than the end, so equal times give false.
			if(Iqishi>Ijieshu){//如果起使时间 > 结束时间
				tempBoo=true;
			}else{
				tempBoo=false;
			}
			return tempBoo;
		}
	}
	/**
	 * 比较结束的一个时间，是否有限制超过或等于限制起始时间
	 */
	public static boolean isTimeOutAndEqual(String qishi,String qfhengshi,String jieshu,String jfhengshi){
		boolean tempBoo=false;
		long Iqishi=getMillisFromDate(qishi, qfhengshi);
		long Ijieshu=getMillisFromDate(jieshu, jfhengshi);
		if(Iqishi==-1||Ijieshu==-1){
			return tempBoo;
		}else{
			// Same as isTimeOut, but equal start and end also give true.
			if(Iqishi>=Ijieshu){//如果起使时间 >= 结束时间
				tempBoo=true;
			}else{
				tempBoo=false;
			}
			return tempBoo;
		}
	}
	/**
	 * 比较某一段时间是否是此时此刻
	 */
	public static boolean isNow(String qishi,String qfhengshi,String jieshu,String jfhengshi){
		boolean tempBoo=false;
		long Iqishi=getMillisFromDate(qishi, qfhengshi);
		long Ijieshu=getMillisFromDate(jieshu, jfhengshi);
		if(Iqishi==-1||Ijieshu==-1){
			return tempBoo;
		}else{
			// Both bounds are inclusive, and the clock is read separately for each bound.
			if(System.currentTimeMillis()>=Iqishi&&System.currentTimeMillis()<=Ijieshu){
				tempBoo=true;
			}else{
				tempBoo=false;
			}
			return tempBoo;
		}
	}
	/**
	 * 返回年龄 String时间
	 * @param fengshi "yyyy-MM-dd"
	 */
	public static int  getAge(String times,String fengshi){
		int tempShuzi=0;
		if(MyString.isEmptyStr(times)||"-1".equals(times)){
			return tempShuzi;
		}else{
			long tempLong=getMillisFromDate(times, fengshi);
			// Converts the elapsed milliseconds to whole days, then truncates to 365-day years.
			// For example, 3652 elapsed days gives 10.
			long tempLong2=(System.currentTimeMillis()-tempLong)/24/60/60/1000;
			tempShuzi=(int)(tempLong2/365);
		}
		return tempShuzi;
	}
	/**
	 * 获取毫秒，空时间返回0，解析失败返回-1
	 * @param fengshi "yyyy-MM-dd"
	 */
	public static long getMillisFromDate(String times,String fengshi){
		long tempShuzi=0;
		long tempLong=-1;
		// Empty input returns 0, while a parse failure falls through with -1, which lets callers
		// tell the two apart.
		if(MyString.isEmptyStr(times)||"-1".equals(times)){
			return tempShuzi;
		}else{
			try {
				SimpleDateFormat dfstart=new SimpleDateFormat(fengshi);
				Date tempDate=dfstart.parse(times);
				tempLong=tempDate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return tempLong;
	}
	/**
	 * 获取格式化时间
	 * @param fengshihou  yyyy-MM-dd
	 */
	public static String getFormatTiem(String times,String fengshiqian,String fengshihou){
		String tempStr="";
		if(MyString.isEmptyStr(times)||"-1".equals(times)){
			return tempStr;
		}else{
			// Parses with the input pattern, then reformats the result with the output pattern.
			long tempLong=getMillisFromDate(times, fengshiqian);
			tempStr=getCalendarFromMillis(tempLong, fengshihou);
		}
		return tempStr;
	}
	/**
	 * 获取距今的间隔天数
	 */
	public static int getDaysFromMillis(long times){
		long currentTime=System.currentTimeMillis();
		long everyday=1000*60*60*24;
		long chazhi=times-currentTime;
		int  NianJianDays=0;
		// A future gap shorter than one day rounds up to 1. Other gaps use integer division, which
		// truncates toward zero, so 36 hours ahead gives 1 and 2.5 days ago gives -2.
		if(chazhi<everyday&&chazhi>=0){//相差不足一天按一天计
			MyLog.d(PAGETAG, "chaZhi < everyDay && chaZhi >= 0 ;");
			NianJianDays=1;
		}else{
			NianJianDays=(int)(chazhi/everyday);
			MyLog.d(PAGETAG, "NianJianDays = "+NianJianDays+";");
		}
		
		return NianJianDays;
	}
	/**
	 * 获取格式化日期
	 */
	public static String getCalendarFromMillis(long millis,String fengshi){
		SimpleDateFormat formatter = new SimpleDateFormat(fengshi);      
		Calendar curr = Calendar.getInstance();     
		curr.setTimeInMillis(millis);
		// Formats in the default time zone and locale.
		String riQi=formatter.format(millis);    
		return riQi;
	}
	/**
	 * 获取现在格式时间
	 * @param format  yyyy-MM-dd HH:mm:ss
	 */
	public static String getToDay(String format){
		return getCalendarFromMillis(System.currentTimeMillis(),format);
	}

	public static void readCarLogo(Context context,String str,ImageView imageview){
		if(context==null)return;
		if(MyString.isEmptyStr(str))return;
		if(imageview==null)return;
		Bitmap reBitmap=null;
		try{
			// Loads the asset at "car/" plus the given name.
			InputStream is = context.getAssets().open("car/"+str);
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inJustDecodeBounds=false;
			reBitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		// On any failure the bitmap stays null, which clears the ImageView.
		imageview.setImageBitmap(reBitmap);
	}
	/**
	 * Normalizes a date or date-time split on '-' or space. A two-digit year gets the prefix 20,
	 * and one-digit month and day values get a leading zero. For example, "24-3-5 09:30" becomes
	 * "2024-03-05 09:30:00".
	 */
	public static String getRiQiformat( String time){

		String tempTime = "";
		String[] myStr = time.split("(-)|( )");
		MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"tempTime" + tempTime+";");
		MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr.length" + myStr.length+";");
		if (myStr[0].length() == 2) {
			MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[0].length() == 2:" + "myStr[0] = "+myStr[0]+";");
			myStr[0] = 20 +myStr[0];
		}

		if (myStr[1].length() == 1) {
			MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[1].length() == 1:" + "myStr[1] = "+myStr[1]+";");
			myStr[1] = 0 + myStr[1];
		}

		if (myStr[2].length() == 1) {
			MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[2].length() == 1:" + "myStr[2] = "+myStr[2]+";");
			myStr[2] = 0 + myStr[2];
		}
		// 只有日期没有时间时不处理时间部分
		if (myStr.length > 3) {
			// The time checks run in sequence, so "09" becomes "09:00:00" and "09:30" becomes
			// "09:30:00", which then have length 8 and pass the later checks unchanged.
			if (myStr[3].length() == 2) {
				MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[3].length() == 2:" + "myStr[3] = "+myStr[3]+";");
				myStr[3] = myStr[3] + ":00:00";
			}
			if (myStr[3].length() == 5) {
				MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[3].length() == 5:" + "myStr[3] = "+myStr[3]+";");
				myStr[3] = myStr[3] + ":00";
			}

			if (myStr[3].length() == 7) {
				MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[3].length() == 7:" + "myStr[3] = "+myStr[3]+";");
				// A seven-character time such as "9:30:00" gets a leading zero for the hour.
				myStr[3] = "0" + myStr[3];
			}
			if (myStr[3].length() > 8) {
				MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr[3].length() >8 2:" + "myStr[3] = "+myStr[3]+";");
				myStr[3] = myStr[3].substring(0, 8);
				MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"sssssmyStr[3].length() >8 2:" + "myStr[3] = "+myStr[3]+";");
			}
		}

		// Any count other than three or four parts returns an empty string.
		switch (myStr.length) {
		case 3:
			tempTime = myStr[0] + "-" + myStr[1] + "-" + myStr[2];
			break;
		case 4:
			tempTime = myStr[0] + "-" + myStr[1] + "-" + myStr[2] + " "+ myStr[3];
			break;
		}

		MyLog.d(PAGETAG, "查询结果解析"+"getRiQiformat():"+"myStr = "+tempTime+";");
		return tempTime;
	}
	/**
	 * 取得时间
	 */
	public static Date getData(String info,
			String fengshi) {
		// Returns null when the string does not match the pattern.
		Date date = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				fengshi);
		try {
			date = simpleDateFormat.parse(info);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * 取得星期
	 */
	public static String getWeek(String info, String fengshi) {
		Date date = getData(info, fengshi);
		String week;
		SimpleDateFormat sdf;

		// "EEEE" gives the full weekday name in the default locale.
		sdf = new SimpleDateFormat("EEEE");

		week = sdf.format(date);

		return week;
	}

	/**
	 * 取得星期
	 */
	public static String getWeek(Date date) {
		String week;
		SimpleDateFormat sdf;

		sdf = new SimpleDateFormat("EEEE");

		week = sdf.format(date);

		return week;
	}
	public static String getMsgPageYiJi(long time){
		return "";
	}
	public static String getMsgPageErJi(long time){
		return "";
	}
	public static String getChatPage(long time){
		return "";
	}
	public static String getSiteDatingPage(long time){
		return "";
	}
	public static MyWeekDate getWeekDate(long time){
		MyWeekDate weekDate=new MyWeekDate();
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(time);
		SimpleDateFormat df=new SimpleDateFormat("MM月dd日");
		// With a Sunday-first calendar week, setting MONDAY on a Sunday would move forward a day.
		// Stepping back one week first keeps the Sunday in the week of the preceding Monday.
		if(Calendar.SUNDAY==cal.get(Calendar.DAY_OF_WEEK)){
			cal.add(Calendar.WEEK_OF_YEAR, -1);
			MyLog.i(MyAppLication.getCurrentContext(), "周日周日");
		}
		// Start of the range is Monday at 00:00:00.000.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		weekDate.mLong_begin=cal.getTimeInMillis();
		weekDate.mStr_begin=df.format(cal.getTime());
		// With a Sunday-first calendar week, setting SUNDAY lands on the day before that Monday,
		// so adding one week reaches the Sunday that closes the range at 23:59:59.999.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		cal.add(Calendar.WEEK_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.MILLISECOND, 999);
		weekDate.mLong_end=cal.getTimeInMillis();
		weekDate.mStr_end=df.format(cal.getTime());
		return weekDate;
	}
	/**
	 * 检测是否在指定的一周内
	 */
	public static boolean isInWeek(long time,MyWeekDate myWeekDate){
		// Both ends are inclusive.
		return time<=myWeekDate.mLong_end&&time>=myWeekDate.mLong_begin;
	}
}
