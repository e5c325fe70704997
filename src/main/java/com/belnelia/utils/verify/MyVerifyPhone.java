/*
 * Checks that a phone number string is exactly eleven ASCII digits.
 */
package com.belnelia.utils.verify;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码验证	工具类
 */
public class MyVerifyPhone {

	/**
	 * "12345678901" matches, while ten digits, a leading plus or spaces do not.
	 */
	public static final String mValidatePhone = "^[0-9]{11}$" ;//手机号码	系统编号	验证规则
	
	/**
	 * phone	手机电话验证
	 * @param phone
	 * @return
	 */
	public static boolean isPhoneNumber(String phone){
		// Null or empty returns false before any matching.
		if( MyString.isEmptyStr(phone) == false ){
			Pattern p = Pattern.compile(mValidatePhone);
		    Matcher m = p.matcher(phone);
		    MyLog.d("验证手机号码", "phone = " + phone);
		    return m.matches();
		}
		return false ;
	}
}
