/*
 * Shows a birthday picker, a DatePicker inside an alert dialog. The confirm button passes year,
 * month and day as strings to the listener set with setDtaListening. The button text is read when
 * show() builds the dialog, and the listener is read only when the button is clicked.
 */
package com.belnelia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * 日期选择（生日）：年、月、日
 */
public class DataSeleUtil {

	private Activity mActivity = null;
	private String mStrLeft = "确定";
	private Data_Seltor_Listening mListening = null;

	public DataSeleUtil(Activity activity) {
		mActivity = activity;
	}

	public void setLeftButtonText(String str) {
		mStrLeft = str;
	}

	public void show() {
		// A new picker is built on every show(), so an earlier choice is not carried over and the
		// dialog opens on the picker's own default date.
		final DatePicker datePicker = new DatePicker(mActivity);
		new AlertDialog.Builder(mActivity)
				.setTitle("选择出生年月")
				.setView(datePicker)
				.setPositiveButton(mStrLeft, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 月份从 0 开始，回调给出 1-12
						if (mListening != null)
							mListening.onClickLeft(String.valueOf(datePicker.getYear()),
									String.valueOf(datePicker.getMonth() + 1),
									String.valueOf(datePicker.getDayOfMonth()));
					}
				})
				.setNegativeButton("取消", null).show();
	}

	public void setDtaListening(Data_Seltor_Listening listening) {
		mListening = listening;
	}

	public interface Data_Seltor_Listening {
		/** 左边按钮（完成）：年、月、日（不补零） */
		void onClickLeft(String years, String month, String day_shu);
	}
}
