/*
 * Turns timestamp strings in the "yyyy-MM-dd HH:mm:ss" layout into short display labels for
 * events, parties, messages and chats, by slicing fixed character positions and comparing them
 * with the current time from MyTimes. The positions are [0,4) year, [5,10) month-day, [0,10) date,
 * [11,16) hour-minute and [0,16) date plus hour-minute, so inputs must follow that layout. Each
 * long-millisecond overload formats its value with MyTimes.getCalendarFromMillis and hands it to
 * the matching String overload. Relative labels check the year first, then the calendar day, then
 * a millisecond difference from MyTimes.getMillisFromDate. getShow and IsDateFormat use only their
 * arguments.
 */
package com.belnelia.utils.times;

import android.annotation.SuppressLint;

import com.belnelia.utils.string.MyString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MyAppTime {

	/**
	 * @param startTime "yyyy-MM-dd HH:mm:ss"
	 * @param endTime "yyyy-MM-dd HH:mm:ss"
	 * @param strTimeDate date_start_time
	 * @return 
	 */
	protected static String getActivityTimeOld(String startTime,String endTime,String strTimeDate){
		String huoDongTime = "";
		if(!MyString.isEmptyStr(startTime) && !MyString.isEmptyStr(endTime)){
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
			// The year is compared with the end time. An event ending in a year other than now
			// shows only its start date; otherwise the label shows month-day and hours, plus the
			// weekday from MyTimes.getWeek for a one-day event.
			if(!currentTime.substring(0,4).equals(endTime.substring(0,4)))
				huoDongTime = startTime.substring(0,10);
			else{
				if(startTime.substring(0,10).equals(endTime.substring(0,10)))
					huoDongTime = startTime.substring(5,10)+" "+MyTimes.getWeek(startTime,strTimeDate)+" "+startTime.substring(11,16)+"~"+endTime.substring(11,16);
				else
					huoDongTime = startTime.substring(5,10)+"~"+endTime.substring(5,10)+" 每天 "+startTime.substring(11,16)+"~"+endTime.substring(11,16);
			}
		}else{
			// Reached when either side is null or empty; string concatenation prints a null side
			// as the text null.
			huoDongTime = startTime+"~"+endTime;
		}
		return huoDongTime;
	}

	/**
	 * @param startTime "yyyy-MM-dd HH:mm:ss"
	 * @param endTime "yyyy-MM-dd HH:mm:ss"
	 * @return 
	 */
	public static String getActivityTime(String startTime,String endTime){
		String huoDongTime = "";
		if(!MyString.isEmptyStr(startTime) && !MyString.isEmptyStr(endTime)){
				// Keeps only the date part of each side: "yyyy-MM-dd~yyyy-MM-dd".
				huoDongTime = startTime.substring(0,10)+"~"+endTime.substring(0,10);
		}else{
			huoDongTime = startTime+"~"+endTime;
		}
		return huoDongTime;
	}

	/**
	 * @param startTime
	 * @param endTime
	 * @param strTimeDate
	 * @return
	 */
	protected static String getPartyTimeOld(String startTime,String endTime,String strTimeDate){
		String partyTime = "";
		if(!MyString.isEmptyStr(startTime) && !MyString.isEmptyStr(endTime)){
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
			// The year check here uses the start time; when that year differs from now, the
			// multi-day "每天" form is chosen. Every label built below begins with the start year.
			if(!currentTime.substring(0,4).equals(startTime.substring(0,4)))
				partyTime = startTime.substring(0,4)+" "+startTime.substring(5,10)+"~"+endTime.substring(5,10)+" 每天 "+startTime.substring(11,16)+"~"+endTime.substring(11,16);
			else{
				if(startTime.substring(0,10).equals(endTime.substring(0,10)))
					partyTime = startTime.substring(0,4)+" "+startTime.substring(5,10)+" "+MyTimes.getWeek(startTime,strTimeDate)+" "+startTime.substring(11,16)+"~"+endTime.substring(11,16);
				else
					partyTime = startTime.substring(0,4)+" "+startTime.substring(5,10)+"~"+endTime.substring(5,10)+" 每天 "+startTime.substring(11,16)+"~"+endTime.substring(11,16);
			}
		}else{
			partyTime = startTime+"~"+endTime;
		}
		return partyTime;
	}

	/**
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static String getPartyTime(String startTime,String endTime){
		String partyTime = "";
		if(!MyString.isEmptyStr(startTime) && !MyString.isEmptyStr(endTime)){
			// Cuts the seconds off both sides, giving "yyyy-MM-dd HH:mm~yyyy-MM-dd HH:mm".
			partyTime = startTime.substring(0,16)+"~"+endTime.substring(0,16);
		}else{
			partyTime = startTime+"~"+endTime;
		}
		return partyTime;
	}

	/****
	 * 获取摇奖的时间 "yyyy-MM-dd HH:mm:ss"
	 * @param strTime
	 * @param strTimeDate
	 * @return
	 */
	public static String getPrizeTimeHHMMSS(String strTime,String strTimeDate){
		String str = "";
		if(!MyString.isEmptyStr(strTime)){
			// 19 is the length of "yyyy-MM-dd HH:mm:ss", so anything after the seconds is dropped.
			if(strTime.length()>19){
				str = strTime.substring(0,19);
				return str;
			}else{
				return strTime;
			}
		}else
			return str;
	}

	/**
	 * @param strTime
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss"
	 * @return 
	 */
	public static String getMsgTime(long strTime,String strTimeDate){
		return getMsgTime(MyTimes.getCalendarFromMillis(strTime,strTimeDate),strTimeDate);
	}

	/**
	 * @param msgTime 如果是yyyy-MM-dd HH:mm:ss
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss" 只能是yyyy-MM-dd HH:mm:ss或者yyyy-MM-dd
	 * @return
	 */
	public static String getMsgTime(String msgTime,String strTimeDate){
		String chatTimeStr = "";
		// 86,400,000 ms; the product fits in an int before it is widened to long.
		long everyDay = 1000*60*60*24;
		if(!MyString.isEmptyStr(msgTime)){
			// currentTime is built and later parsed with the date-only pattern, so the difference
			// below is counted from the start of today.
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd");
			// Another year shows the full date and today shows HH:mm; for any other day the
			// millisecond difference decides between 昨天 and month-day.
			if(!currentTime.substring(0,4).equals(msgTime.substring(0,4)))
				chatTimeStr = msgTime.substring(0,10);
			else if(currentTime.substring(0,10).equals(msgTime.substring(0,10)))
				chatTimeStr = msgTime.substring(11,16);
			else{
				long msgMillis = MyTimes.getMillisFromDate(msgTime, strTimeDate);
				long currentMillis = MyTimes.getMillisFromDate(currentTime, "yyyy-MM-dd");
				// A message from yesterday evening lies less than 86,400,000 ms before the start
				// of today and becomes 昨天; one from two days back lies further away and shows
				// MM-dd.
				if(currentMillis- msgMillis < everyDay)
					chatTimeStr = "昨天";
				else
					chatTimeStr = msgTime.substring(5, 10);
			}
		}
		return chatTimeStr;
	}

	/**
	 * @param strTime
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss"
	 * @return 
	 */
	public static String getMsgSecendTime(long strTime,String strTimeDate){
		return getMsgSecendTime(MyTimes.getCalendarFromMillis(strTime,strTimeDate),strTimeDate);
	}

	/**
	 * @param msgTime
	 * @param strTimeDate 只能是yyyy-MM-dd HH:mm:ss或者yyyy-MM-dd
	 * @return
	 */
	public static String getMsgSecendTime(String msgTime,String strTimeDate){
		String chatTimeStr = "";
		long everyDay = 1000*60*60*24;
		if(!MyString.isEmptyStr(msgTime)){
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd");
			// Uses the same decision order as getMsgTime, but the yesterday label also carries
			// HH:mm.
			if(!currentTime.substring(0,4).equals(msgTime.substring(0,4)))
				chatTimeStr = msgTime.substring(0,10);
			else if(currentTime.substring(0,10).equals(msgTime.substring(0,10)))
				chatTimeStr = msgTime.substring(11,16);
			else{
				long msgMillis = MyTimes.getMillisFromDate(msgTime, strTimeDate);
				long currentMillis = MyTimes.getMillisFromDate(currentTime, "yyyy-MM-dd");
				if(currentMillis- msgMillis < everyDay)
					chatTimeStr = "昨天 "+msgTime.substring(11,16);
				else
					chatTimeStr = msgTime.substring(5, 10);
			}
		}
		return chatTimeStr;
	}

	/**
	 * 判断时间是否符合指定的格式
	 * @param dataStr
	 * @param formatStr
	 * @return
	 */
	public static boolean IsDateFormat(String dataStr,String formatStr){
		boolean state=false;
		try {
			SimpleDateFormat dateFormat;
			dateFormat = new SimpleDateFormat(formatStr);
			// Non-lenient parsing rejects out-of-range fields, so month 13 or day 32 fails instead
			// of rolling over; only ParseException becomes false.
			dateFormat.setLenient(false);
			dateFormat.parse(dataStr);
			state=true;
		} catch (ParseException e) {
		}
		return  state;
	}

	/**
	 * @param msgTime
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String getThingTime(String msgTime,String strTimeDate){
		String chatTimeStr = "";
		long everyDay = 1000*60*60*24;
		if(!MyString.isEmptyStr(msgTime)){
			// This current time keeps hours and seconds, so the difference below is measured from
			// now, not from midnight.
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
			if(!currentTime.substring(0,4).equals(msgTime.substring(0,4)))//不是同一年
				chatTimeStr = msgTime.substring(0,10);
			else if(currentTime.substring(0,10).equals(msgTime.substring(0,10)))//同一天
				chatTimeStr = "今天 "+msgTime.substring(11,16);
			else{
				long msgMillis = MyTimes.getMillisFromDate(msgTime, strTimeDate);
				long currentMillis = MyTimes.getMillisFromDate(currentTime, "yyyy-MM-dd HH:mm:ss");
				// A positive difference means the time has passed, so only its date is shown. A
				// future time less than a day ahead gets 明天 plus HH:mm, and later times show MM-dd
				// HH:mm.
				if(currentMillis- msgMillis > 0)//事情已经过去了
					chatTimeStr = msgTime.substring(0,10);
				else if(currentMillis- msgMillis < 0 && Math.abs(currentMillis-msgMillis)<everyDay)//明天
					chatTimeStr = "明天 "+msgTime.substring(11,16);
				else//其它
					chatTimeStr = msgTime.substring(5, 16);
			}
		}
		return chatTimeStr;
	}

	/**
	 * @param strTime
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String getMsgChatTime(long strTime,String strTimeDate){
		return getMsgChatTime(MyTimes.getCalendarFromMillis(strTime,strTimeDate),strTimeDate);
	}

	/**
	 * 
	 * @param chatTime
	 * @param strTimeDate
	 * @return
	 */
	public static String getMsgChatTime(String chatTime,String strTimeDate){
		String chatTimeStr = "";
		long everyDay = 1000*60*60*24;
		if(!MyString.isEmptyStr(chatTime)){
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd");
			// A chat from another year keeps its date and minute, [0,16).
			if(!currentTime.substring(0,4).equals(chatTime.substring(0,4)))
				chatTimeStr = chatTime.substring(0,16);
			else if(currentTime.substring(0,10).equals(chatTime.substring(0,10)))
				chatTimeStr = chatTime.substring(11,16);
			else{
				long msgMillis = MyTimes.getMillisFromDate(chatTime, strTimeDate);
				long currentMillis = MyTimes.getMillisFromDate(currentTime, "yyyy-MM-dd");
				if(currentMillis- msgMillis < everyDay)
					chatTimeStr = "昨天 "+chatTime.substring(11,16);
				else
					chatTimeStr = chatTime.substring(5, 16);
			}
		}
		return chatTimeStr;
	}

	/**
	 * @param strTime
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String getSiteChatTime(long strTime,String strTimeDate){
		return getSiteChatTime(MyTimes.getCalendarFromMillis(strTime,strTimeDate),strTimeDate);
	}

	/**
	 * @param siteChatTime
	 * @param strTimeDate "yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String getSiteChatTime(String siteChatTime,String strTimeDate){
		String siteChatTimeStr = "";
		long everyDay = 1000*60*60*24;
		long everyHours = 1000*60*60;
		if(!MyString.isEmptyStr(siteChatTime)){
			String currentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd");
			if(!currentTime.substring(0,4).equals(siteChatTime.substring(0,4))){
				siteChatTimeStr = siteChatTime.substring(0,10);
			}else{
				long msgMillis = MyTimes.getMillisFromDate(siteChatTime, strTimeDate);
				long currentMillis = MyTimes.getMillisFromDate(currentTime, "yyyy-MM-dd");
				if(currentTime.substring(0,10).equals(siteChatTime.substring(0,10))){
					// Unlike the day test, this age is taken from the current millisecond, not
					// from the start of today.
					long xiangCha = (System.currentTimeMillis()- msgMillis);
					// Only ages strictly between 0 and one hour get relative text. Under 60,000 ms
					// reads 刚刚; otherwise integer division gives whole minutes, so 150,000 ms
					// reads 2分钟前.
					if(xiangCha>0 && xiangCha<everyHours){
						if(xiangCha < (1000*60))
							siteChatTimeStr = "刚刚";
						else{
							xiangCha = xiangCha/(1000*60);
							siteChatTimeStr = xiangCha+"分钟前";
						}
					}else{
						// Same-day times an hour or more old, or slightly in the future, show
						// HH:mm.
						siteChatTimeStr = siteChatTime.substring(11,16);
					}
				}else{
					// For other days of this year, less than a day before the start of today gives
					// 昨天 with HH:mm; anything older gives MM-dd.
					if(currentMillis- msgMillis < everyDay){
						siteChatTimeStr = "昨天 "+siteChatTime.substring(11,16);
					}else{
						siteChatTimeStr = siteChatTime.substring(5, 10);
					}
				}
			}
		}
		return siteChatTimeStr;
	}
	
	/**
	 * 时间对比判断
	 * @param duibi 被对比的时间
	 */
	public static int getShow(long duibi, long current) {
		Date duiBiDate = new Date(duibi);
		Date msgDate = new Date(current);
		// Positive when current lies after duibi.
		long timeLong = msgDate.getTime() - duiBiDate.getTime();
		// Returns 1 for a gap of 0 to 5 whole minutes, so 3 minutes gives 1. Because integer
		// division truncates toward zero, a gap of under one minute in the other direction also
		// counts as 0 minutes and gives 1.
		if (timeLong < 60 * 60 * 1000 && 5 >= (timeLong / 1000 / 60) && 0 <= (timeLong / 1000 / 60)) {
                return 1;//显示提示
		} else if ((timeLong / 1000 / 60 / 60 / 24) <= 1) {
            return  2;//显示同样状态

		}

		return 0;
	}
}
