/*
 * A countdown timer that writes the remaining time into a TextView on each tick, as whole seconds
 * or as mm:ss or hh:mm:ss, between a prefix and a suffix taken from subclass hooks. When the count
 * ends it notifies an optional callback. Subclasses pick the format by overriding setShowFen and
 * supply the texts and the callback by overriding the getters; start and cancel come from
 * CountDownTimer.
 */
package com.belnelia.utils.times;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

public abstract class MyCountdownView extends CountDownTimer{

	private String PAGETAG="MyDaoJiShi";

	private TextView myTextView = null;

	private MyTimeCallBack mMyTimeCallBack = null;

	private String mStrLast = "";
	private String mStrNext = "";

	public MyCountdownView(long millisInFuture, long countDownInterval,TextView textView) {
		super(millisInFuture, countDownInterval);
		myTextView = textView;
		// These hooks run inside this constructor, before any subclass field initializers, so
		// overrides must return values that don't depend on subclass fields. A null or empty
		// suffix falls back to "S".
		if(getTimeLastStr()!=null)
			mStrLast = getTimeLastStr();
		if(getTimeNextStr()!=null)
			mStrNext = getTimeNextStr();
		if(MyString.isEmptyStr(mStrNext))
			mStrNext = "S";
		mMyTimeCallBack = getMyTimeCallBack();
	}

	protected String getTimeLastStr(){
		return null;
	}
	protected String getTimeNextStr(){
		return null;
	}

	protected MyTimeCallBack getMyTimeCallBack(){
		return null;
	}

	/**
	 * 
	 * @return true:分:秒形式  false:秒形式
	 */
	protected boolean setShowFen(){
		return false;
	}

	@Override
	public void onFinish() {
		if(mMyTimeCallBack!=null)
			mMyTimeCallBack.stop();
		MyLog.d(PAGETAG, "倒计时结束！");
	}

	@Override
	public void onTick(long myShengYuMillis) {
		if(setShowFen()){
			// myTextView must be non-null, and each tick replaces its whole text. In seconds mode
			// 59,500 ms shows as 59 because the division truncates.
			myTextView.setText(mStrLast+timeToFen(myShengYuMillis)+mStrNext);
		}else{
			myTextView.setText(mStrLast+(myShengYuMillis/1000)+mStrNext);
		}
		
	}

	public String timeToFen(long myMillis){
		String myStrFen = "";
		// Worked value: 3,725 s gives 62 minutes, which is 1 hour, 2 minutes and 3725 − 3600 − 120
		// = 5 seconds, shown as "01:02:05"; 150 s gives "02:30".
		int myIntTime = (int) (myMillis/1000);
		if(myIntTime<=0){
			myStrFen = "00:00" ;
		}else{
			int myIntFen = myIntTime/60;
			int myIntMiao = 0;
			if(myIntFen<60){
				myIntMiao = myIntTime%60;
				myStrFen = unitFormat(myIntFen)+":"+unitFormat(myIntMiao);
			}else{
				int myIntXiaoShi = myIntFen/60;
				// From 100 hours on, the text is fixed at "99:59:59".
				if(myIntXiaoShi>99){
					myStrFen = "99:59:59";
				}else{
					myIntFen = myIntFen%60;
					myIntMiao = myIntTime - (myIntXiaoShi*3600) - (myIntFen*60);
					myStrFen = unitFormat(myIntXiaoShi)+":"+unitFormat(myIntFen)+":"+unitFormat(myIntMiao);
				}
			}
		}
		return myStrFen;
	}

	public String unitFormat(int i) {
		String retStr = null;
		// Pads 0 to 9 to two digits; negative values and values of 10 or more are printed as they
		// are.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	public interface MyTimeCallBack{
		void stop();
	}
}
