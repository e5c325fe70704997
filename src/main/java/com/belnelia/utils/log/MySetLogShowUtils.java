/*
 * Turns an ImageView into a hidden switch for logging. A first tap opens a one-second window by
 * posting a delayed message; later taps only raise the counter. When the message arrives, the
 * count decides whether MyLog's persisted flag is toggled, and the counter resets. A long press
 * shows a toast with the IntWangLuo label and the log state, but only while logging is on.
 */
package com.belnelia.utils.log;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;

import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.toast.MyToast;

public class MySetLogShowUtils {

	/**
	 * Taps in the current window; 0 means no window is open.
	 */
	private int mIntCountShowLog = 0;
	private final int JiShiKaiShiShowLog = 100001;
	private MyHandler mHandlerSafe ;
	public MySetLogShowUtils(ImageView view) {
		mHandlerSafe = new MyHandler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch (msg.what) {
				case JiShiKaiShiShowLog:
					// More than three means at least four taps within the second: 5 taps toggle
					// the flag, 3 taps just reset the count.
					if(mIntCountShowLog > 3){
						mySetMyLogIsShowLog();
					}
					mIntCountShowLog = 0;
					break;

				default:
					break;
				}
			};
		};
		final ImageView mImageViewLogo = view;
		mImageViewLogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mySetLog();
			}
		});
		mImageViewLogo.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(MyLog.getIsLogShow()){
					myToastShow();
				}
				// Returning false leaves the long press unconsumed, so Android also delivers the
				// click and it counts as a tap.
				return false;
			}
		});
	}
	private void myToastShow(){
		
		String str = "" ;
		switch (MyLog.getIntWangLuo()) {
		case -1:
			str = "内网";
			break;
		case 0:
			str = "备用";
			break;
		default:
			str = "正式";
			break;
		}
		
		if(MyLog.getIsLogShow()){
			str = str +",显示_log";
		}else{
			str = str +",隐藏_log";
		}
		MyToast.showToast(str);
	}
	private void mySetLog(){
		// Only the first tap posts the message, so one timer runs per window.
		if(mIntCountShowLog == 0){
			mIntCountShowLog ++ ;
				mHandlerSafe.sendEmptyMessageDelayed(JiShiKaiShiShowLog,1000);
		}else{
			mIntCountShowLog ++ ;
		}
	}
	private void mySetMyLogIsShowLog(){
		MyLog.changeIsLogShowInit();

		MyToast.showToast("MyLog.isLogShow ="+MyLog.getIsLogShow() +
				";");
	}

}
