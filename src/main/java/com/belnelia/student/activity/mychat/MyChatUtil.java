/*
 * Static helpers for the chat screens that hold no state. One builds a list of numbered "ee_"
 * names. The other loads the fourteen record_animate drawables, in order, as the frames of a
 * voice-recording animation.
 */
package com.belnelia.student.activity.mychat;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.belnelia.student.R;

import java.util.ArrayList;
import java.util.List;

public class MyChatUtil {
	
	/**
	 * Names run from 1 to getSum inclusive, so getSum 3 gives ee_1, ee_2, ee_3, and a value of
	 * zero or less gives an empty list.
	 */
	public static List<String> getExpressionRes(int getSum){  
		List<String> reslist=new ArrayList<String>();  
		for(int x=1;x<=getSum;x++){  
			String filename="ee_"+x;  
			reslist.add(filename);  
		}
		return reslist;

	}	  
	
	//聊天录音音频动画icon
	public static Drawable[] myGetMicImgs(Activity activity){
		Drawable[] micImages=null;
		Resources resL=activity.getResources();
		// Frames are read from the activity's resources in order 01 to 14, so array index i holds
		// frame i+1.
		micImages = new Drawable[] 
				{resL.getDrawable(R.drawable.record_animate_01), 
				resL.getDrawable(R.drawable.record_animate_02),
				resL.getDrawable(R.drawable.record_animate_03),
				resL.getDrawable(R.drawable.record_animate_04),
				resL.getDrawable(R.drawable.record_animate_05),
				resL.getDrawable(R.drawable.record_animate_06),
				resL.getDrawable(R.drawable.record_animate_07), 
				resL.getDrawable(R.drawable.record_animate_08),
				resL.getDrawable(R.drawable.record_animate_09),
				resL.getDrawable(R.drawable.record_animate_10),
				resL.getDrawable(R.drawable.record_animate_11),
				resL.getDrawable(R.drawable.record_animate_12),
				resL.getDrawable(R.drawable.record_animate_13),
				resL.getDrawable(R.drawable.record_animate_14)
				};
		return micImages;
	}
}
