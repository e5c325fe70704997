/*
 * Static string helpers: measuring text where ASCII counts as half a character, cutting class
 * names down to their simple name, counting substring matches, splitting a semicolon-separated URL
 * list into an index-keyed map, and dropping a trailing 市 from a city name. Several methods do
 * their empty check through isEmptyStr, so null and "" are treated alike there. No state is
 * shared; each method works only on its arguments.
 */
package com.belnelia.utils.string;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class MyString {

	/** ¥ */
	public static String getRMB(){
		return "¥";
	}

	/**
	 * 判断字符的长度是否不小于len，半角为0.5，全角为1.0
	 * @param str
	 * @param len
	 * @return
	 */
	public static boolean IsStrCharLength(String str, double len){
		// True once the length from getStrCharLength reaches len: "ab中" measures 2.0, so len 2.0
		// gives true and 2.5 gives false.
		return (len<=getStrCharLength(str))?true:false;
	}
	
	/**
	 * 获取字符的长度，半角为0.5，全角为1.0
	 * @param str 
	 * @return
	 */
	public static double getStrCharLength(String str) {
		double len = 0;
		if (MyString.isEmptyStr(str))
			return len;

		for (int i = 0; i < str.length(); i++) {
			int temp = (int) str.charAt(i);
			// Chars 1 through 126 add 0.5; everything else, including char 0, 127 and every
			// non-ASCII char, adds 1.0, so "ab中" gives 0.5 + 0.5 + 1.0 = 2.0.
			if (temp > 0 && temp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return len;
	}
	
	/**
	 * 判断字符串是否为null或长度为0
	 * @param str
	 * @return
	 */
	public static boolean isEmptyStr(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 根据终止字符串获取从结尾到停止字符串之间的字符串
	 * @param str
	 * @param strC 终止字符串
	 * @return
	 */
	public static String subFromEndToStart(String str, String strC) {
		String name = null;
		if (!MyString.isEmptyStr(str)) {
			int totalLength = str.length();
			// If strC is absent, lastIndexOf returns -1, the substring starts at 0 and the whole
			// string is kept.
			int index = str.lastIndexOf(strC);
			name = str.substring(index + 1, totalLength);
			// Everything from the first $ on is cut, so a tail like Outer$Inner becomes Outer.
			if (name.contains("$")) {
				int x = name.indexOf("$");
				name = name.substring(0, x);
			}
		}
		return name;
	}

	/**
	 * 根据终止字符串获取从结尾到停止字符串之间的字符串
	 * @param obj
	 * @param strC 终止字符串
	 * @return
	 */
	public static String subFromEndToStart(Object obj, String strC) {
		String name = null;
		if(obj!=null){
			// Unlike the String overload, the $ part is kept here, so a nested class keeps its
			// Outer$Inner tail.
			String str = obj.getClass().getName();
			if (!MyString.isEmptyStr(str)) {
				int totalLength = str.length();
				int index = str.lastIndexOf(strC);
				name = str.substring(index + 1, totalLength);
			}
		}
		return name;
	}
	
	/**
	 * 功能:获取类名
	 * 
	 * @param obj
	 * @return
	 */
	public static String getClassName(Object obj) {
		String name = null;
		if(obj!=null){
			String str = obj.getClass().getName();
			String strC = ".";
			if (!MyString.isEmptyStr(str)) {
				int totalLength = str.length();
				int index = str.lastIndexOf(strC);
				// A class in the default package has no dot, so index is -1 and the full name is
				// kept.
				name = str.substring(index + 1, totalLength);
				if (name.contains("$")) {
					int x = name.indexOf("$");
					name = name.substring(0, x);
				}
			}
		}
		return name;
	}

	/**
	 * 根据字符串获取字符的个数
	 * @param mainString 字符串
	 * @param s 字符
	 * @return
	 */
	public static int getStrCForStingCount(String mainString, String s) {
		int count;
		// Each match cuts mainString past itself, so matches do not overlap: "aaaa" with "aa"
		// counts 2. The loop only exits through the break.
		for (count = 0; count != -1; count++) {
			int i = mainString.indexOf(s);
			if (i == -1) {
				break;
			}
			int length = s.length();
			mainString = mainString.substring(i + length);
		}
		return count;
	}

	/**
	 * url_string 用;分割图片url
	 * @param mStrUrls
	 * @return
	 */
	@SuppressLint("UseSparseArrays")
	public static Map<Integer, String> getPicUrlToMap(String mStrUrls) {
		// url_string 用;分割图片url
		Map<Integer, String> tempMap = new HashMap<Integer, String>();
		// Input must be non-null. Pieces are keyed 0, 1, 2 in order. String.split drops trailing
		// empty pieces, so "a;b;" yields two entries; input with no semicolon, including "",
		// becomes one entry at key 0.
		if (mStrUrls.contains(";")) {
			String[] pics = mStrUrls.split(";");
			for (int i = 0; i < pics.length; i++) {
				tempMap.put(i, pics[i]);
			}
		} else {
			tempMap.put(0, mStrUrls);
		}
		return tempMap;
	}
	
	/**
	 * 功能:获取Activity的类名
	 * 
	 * @param activity
	 * @return
	 */
	public static String getActivtyName(Activity activity) {
		// Class.toString gives "class " plus the full name, so the text after the last dot is the
		// simple name; a nested Activity keeps its Outer$Inner form here.
		String strActivityName = activity.getClass().toString();
		int strBeginIndex = strActivityName.lastIndexOf(".") + 1;
		int strEndIndex = strActivityName.length();

		return strActivityName.substring(strBeginIndex, strEndIndex);
	}
	
	/**
	 * 取消城市的最后那个“市”字
	 * @param strCityName
	 * @return
	 */
	public static String getQuDiaoZuiHouWeiSHI(String strCityName) {
		// null and "" both return "", and only one trailing 市 is removed.
		if (MyString.isEmptyStr(strCityName))
			strCityName = "";
		else {
			if (strCityName.endsWith("市")) {
				strCityName = strCityName.substring(0, strCityName.length() - 1);
			}
		}
		return strCityName;
	}
}
