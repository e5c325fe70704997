package com.belnelia.utils;

import android.media.MediaRecorder;

import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * 录音：用 MediaRecorder 录 AMR 文件到语音目录，getPath() 为最近一次录音的文件
 */
public class AudioRecorder {

	private static String mStrPath = "";// 最近一次录音文件

	private MediaRecorder mRecorder = null;
	private long mLongStartTime = 0;// 开始录音的时间

	/**
	 * 开始录音，文件名为：用户id_时间戳_4位随机数.amr
	 */
	public void start(String strUserId) throws IOException {
		if (!MySDCard.FILE_CHAT_VOICE.exists()) {
			MySDCard.FILE_CHAT_VOICE.mkdirs();
		}
		mStrPath = new File(MySDCard.FILE_CHAT_VOICE, strUserId + "_"
				+ System.currentTimeMillis() + "_"
				+ (1000 + new Random().nextInt(9000)) + ".amr").getAbsolutePath();
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(mStrPath);
		mRecorder.prepare();
		mRecorder.start();
		mLongStartTime = System.currentTimeMillis();
	}

	/**
	 * 结束录音
	 * @return 录音时长(毫秒)，未在录音时为0
	 */
	public long stop() {
		if (mRecorder == null) {
			return 0;
		}
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		mRecorder.release();
		mRecorder = null;
		return System.currentTimeMillis() - mLongStartTime;
	}

	/** 是否正在录音 */
	public boolean isRecording() {
		return mRecorder != null;
	}

	/** 删除最近一次录音文件 */
	public static void deletePath() {
		File file = new File(mStrPath);
		if (file.exists()) {
			file.delete();
		}
		mStrPath = "";
	}

	/** 最近一次录音文件的路径 */
	public static String getPath() {
		return mStrPath;
	}
}
