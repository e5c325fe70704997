/*
 * Starts and stops recording through MyAudioUtil, keeping a start time for each instance to work
 * out the length. The path of the last finished recording is static, so every instance shares it,
 * and deletePath removes that file and clears the path.
 */
package com.belnelia.utils;

import android.content.Context;

import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

/**
 * 录音：由 MyAudioUtil 录音，另记下录音时长；getPath() 为最近一次录完的录音文件
 */
public class AudioRecorder {

	private static String mStrPath = "";// 最近一次录音文件

	/**
	 * 0 is kept to mean "not recording", which isRecording checks.
	 */
	private long mLongStartTime = 0;// 开始录音的时间，0 为未在录音

	/**
	 * 开始录音
	 * @return 是否已开始
	 */
	public boolean start(Context context) {
		// The start time is recorded only when MyAudioUtil reports SUCCESS, so a failed start
		// leaves the recorder idle.
		if (MyAudioUtil.beginRecording(context) != MyAudioUtil.SUCCESS) {
			return false;
		}
		mLongStartTime = System.currentTimeMillis();
		return true;
	}

	/**
	 * 结束录音
	 * @return 录音时长(毫秒)，未在录音时为0
	 */
	public long stop() {
		if (!isRecording()) {
			return 0;
		}
		// The path is taken before the recorder is released.
		mStrPath = MyAudioUtil.stopRecording();
		MyAudioUtil.killMediaRecorder();
		// Example: started at 10,000 ms and stopped at 13,500 ms gives 3,500 ms.
		long time = System.currentTimeMillis() - mLongStartTime;
		mLongStartTime = 0;
		return time;
	}

	/** 是否正在录音 */
	public boolean isRecording() {
		return mLongStartTime != 0;
	}

	/** 删除最近一次录音文件 */
	public static void deletePath() {
		File file = new File(mStrPath);
		if (file.exists()) {
			file.delete();
		}
		// Cleared whether or not a file was found.
		mStrPath = "";
	}

	/** 最近一次录音文件的路径 */
	public static String getPath() {
		return mStrPath;
	}
}
