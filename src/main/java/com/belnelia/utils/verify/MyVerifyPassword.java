/*
 * Checks that a password is not empty and is made only of ASCII letters and digits.
 */
package com.belnelia.utils.verify;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码验证	工具类
 */
public class MyVerifyPassword {

	public static final String mValidatePassword = "^[a-zA-Z0-9]+$" ;//密码	系统编号	验证规则
	
	/**
	 * password 密码 验证有效性
	 * @param password
	 * @return
	 */
	public static boolean isPassword(String password){
		// Any length of one or more passes, so "abc123" matches and "abc_123" fails on the
		// underscore. Null or empty returns false.
		if(MyString.isEmptyStr(password) == false ){
			Pattern p = Pattern.compile(mValidatePassword);
		    Matcher m = p.matcher(password);
		    MyLog.d("验证手机号码", "password = ******");
		    return m.matches();
		}
		return false ;
	}
}
