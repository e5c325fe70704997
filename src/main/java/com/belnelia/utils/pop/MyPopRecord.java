/*
 * A bottom popup for press-and-hold voice recording. show() checks the SD card, inflates the
 * popup, then wires its listeners; that order is needed because the listeners use the button and
 * the window. Pressing starts AudioRecorder. Releasing or a cancelled gesture stops it: a take
 * under one second is discarded and the popup stays open for another try, otherwise the popup
 * closes and recordOK gets the file path. Closing the popup any other way stops and deletes a take
 * still in progress.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.AudioRecorder;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

/**
 * 录音弹窗：按住按钮录音，松开结束；录音成功后关闭弹窗并回调 recordOK(录音文件)
 */
public abstract class MyPopRecord extends MyPopBaseView {

	private final String PAGETAG = "MyPopRecord";
	private static final long MIN_RECORD_TIME = 1000;// 最短录音时长(毫秒)

	private ImageView mIvRecord = null;
	private TextView mTvHint = null;
	private Button mBtnStart = null;
	private AudioRecorder mAudioRecorder = new AudioRecorder();

	public MyPopRecord(Context context, Activity activity, ImageView parentLayou) {
		super(context, activity, parentLayou);
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard of the focused view before the popup appears; nothing happens when no
		// view has focus.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public MyPopRecord show() {
		if (MySDCard.isSDCardExist()) {
			myFindView();
			myOnClick();
			onPopShow(true);
		} else {
			MyToast.showToast(mContext, "您的SD卡没有安装或是不可用!");
		}
		// Returns this for chaining even when the SD card check failed and nothing was shown.
		return this;
	}

	private void myFindView() {
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.record_dialog, null);
		mIvRecord = (ImageView) mView.findViewById(R.id.record_dialog_img);
		mTvHint = (TextView) mView.findViewById(R.id.record_dialog_txt);
		mBtnStart = (Button) mView.findViewById(R.id.record_start);

		// The popup fills the width and wraps its height, and the third argument makes it
		// focusable.
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
	}

	private void myOnClick() {
		mBtnStart.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:// 按下开始录音
					if (mAudioRecorder.start(mContext)) {
						mIvRecord.setImageResource(R.drawable.record_animate_07);
						mTvHint.setText("正在录音，松开结束");
					} else {
						MyToast.showToast("录音失败");
					}
					// Returning true on ACTION_DOWN lets the button receive the later UP or
					// CANCEL, even when starting failed.
					return true;
				case MotionEvent.ACTION_UP:// 松开结束录音
				// CANCEL is handled like UP, so a gesture taken over by the system still ends the
				// recording.
				case MotionEvent.ACTION_CANCEL:
					myStopRecord();
					return true;
				default:
					return false;
				}
			}
		});

		// 关闭弹窗时停止未完成的录音
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// The take is stopped and its file deleted only while isRecording() is true.
				if (mAudioRecorder.isRecording()) {
					mAudioRecorder.stop();
					AudioRecorder.deletePath();
				}
				myDismiss();
				// The window is dropped here, so the next show() builds a new one.
				mPopupWindow = null;
			}
		});
	}

	// 结束录音，太短的录音删除
	private void myStopRecord() {
		// Covers an UP after a failed start, when nothing is recording.
		if (!mAudioRecorder.isRecording()) {
			return;
		}
		long time = mAudioRecorder.stop();
		MyLog.d(PAGETAG, "录音时长：" + time);
		mIvRecord.setImageResource(R.drawable.record_animate_01);
		// For example, a 700 ms press is deleted and the user is asked to hold longer, with the
		// popup still open.
		if (time < MIN_RECORD_TIME) {
			AudioRecorder.deletePath();
			mTvHint.setText("录音时间太短，请按住按钮重新录音");
		} else {
			String path = AudioRecorder.getPath();
			// The recorder was stopped above, before dismiss() fires the listener that deletes the
			// file only while isRecording() is true.
			mPopupWindow.dismiss();
			recordOK(path);
		}
	}

	/**
	 * 录音成功
	 * @param path 录音文件
	 */
	protected abstract void recordOK(String path);
}
