/*
 * Turns an HTTP status, or an app code such as 888, into a Chinese message for the request logs.
 */
package com.belnelia.utils.httpbase;

/**
 * [功能简述]网络状态码<BR>
 * [功能详细描述]网络状态码<BR>
 *
 */
public class MyHttpBaseNetWorkStatusCode {

	/**
	 * 200:连接成功<BR>
	 * [功能简述]有标记码转成提示语<BR>
	 * [功能详细描述]有标记码转成提示语<BR>
	 *
	 * @param intCode 标记码 200:连接成功 其他的错误码
	 * @return 提示语
	 */
	public static String myHasCodeToMsg(int intCode) {
		String strMessage = "其他的错误";
		String err = "、错误码" + intCode;
		switch (intCode) {
			case 200 :
				strMessage = "连接成功";
				break;
			case 404 :
				strMessage = "没有的接口" + err;
				break;
			case 400 :
				strMessage = "服务器错误" + err;
				break;
			case 888 : {
				strMessage = "错误的参数" + err;
				break;
			}
			default : {
				// Unlisted codes get the generic text followed by the code, so 500 ends in
				// "、错误码500".
				strMessage += err;
				break;
			}
		}
		return strMessage;
	}
}
