/*
 * Maps timeout type codes to toast messages through a single static handler slot.
 * registerTimeOutHandler stores the handler, sendTimeOutType saves a context and posts the code as
 * an empty message, and myTimeOutHandlerMessage shows the text for that code once a handler
 * subclass forwards the message to it. The context and the handler are static, so every caller in
 * the process shares them.
 */
package com.belnelia.utils.httpbase;

import android.content.Context;
import android.os.Message;

import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.toast.MyToast;

public class MyTimeOutHandler extends MyHandler {
	
	// 参数的声明：
	public static  Context mContext = null;
	
	//超时类型的定义：
		//请求超时：
    public static final int Request_TimeOut						= 99990;
    public static final String Request_TimeOut_Exception		= "请求超时异常!";
    public static final int Request_TimeOut_Millis				= 30 * 1000;
    //连接超时：
    public static final int Connect_TimeOut						= 99991;
    public static final String Connect_TimeOut_Exception		= "连接超时异常!";
    public static final int Connect_TimeOut_Millis				= 40 * 1000;
    //网络访问超时：
    public static final int NetWork_TimeOut						= 99992;
    public static final String NetWork_TimeOut_Exception		= "网络访问超时!";
    public static final int NetWork_TimeOut_Millis				= 50 * 1000;


	//超时类的定义：
		//显示设置框：
	public static final int ShowBuilder = 1001;

	/**
	 *	注册的handler引用：
	 */
    private static MyHandler mMyTimeOutHandler = null;
    
    /**
     * 超时的handler数据处理：
     */
    //子类处理超时handler消息传递：
    public static void myTimeOutHandlerMessage(Message msg) {
		// A code with no matching case shows nothing; mContext is whatever the latest
		// sendTimeOutType stored, so the toast may use another caller's context.
		switch (msg.what) {
			case Request_TimeOut:
				MyToast.showToast(mContext, Request_TimeOut_Exception);
				break;
			case Connect_TimeOut:
				MyToast.showToast(mContext, Connect_TimeOut_Exception);
				break;
			case NetWork_TimeOut:
				MyToast.showToast(mContext, NetWork_TimeOut_Exception);
				break;

		}
	}
    
    /**
     * 发送超时消息
     * @param http_TimeOut_Type ： 参数的类型，参见 Request_TimeOut、Connect_TimeOut、NetWork_TimeOut
     * @param context 用于显示提示的运行环境
     */
    public static void sendTimeOutType(int http_TimeOut_Type, Context context) {
		// Saved before the handler check, so the context is kept even when the message cannot be
		// sent.
		mContext = context;
		if (mMyTimeOutHandler != null) {
			// Nothing is posted while no handler is registered, so the timeout passes without a
			// toast.
			mMyTimeOutHandler.sendEmptyMessage(http_TimeOut_Type);
		}
	}
    
    /**
	 *	注册时子类的HANDER
	 */
	public static void registerTimeOutHandler(MyHandler myhandler){
		// A second registration replaces the first; there is one slot for the whole process.
		mMyTimeOutHandler = myhandler;
	}
    
    
}
