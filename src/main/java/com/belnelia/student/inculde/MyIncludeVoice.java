/*
 * Shows a tap-to-play voice clip whose row, title and icon all toggle between playing and stopped
 * on each tap. Before playing, the clip's file name is taken from the end of the URL and looked up
 * in the voice folder on storage. A cached file plays at once; otherwise it is downloaded on a
 * background task and played when the download returns. Playback goes through the static player in
 * MyAudioUtil, and both a second tap and the completion listener stop it, release it and reset the
 * icon, title and isPlay flag.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

public class MyIncludeVoice extends MyBaseInclude {

	private RelativeLayout mRLAll;
	private TextView mTvTitle;
	private ImageView mIvIcon;
	private String mStrVocieUrl = "";
	
	/**
	 * isPlay and playAudioAnimation are set together in myPlayVoice on the main thread, so the
	 * stop branch of onClick finds an animation to stop.
	 */
	private boolean isPlay = false;
	private AnimationDrawable playAudioAnimation;

	public MyIncludeVoice(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mRLAll = (RelativeLayout) mView.findViewById(R.id.include_voice_layout_rl_all);
			mTvTitle = (TextView) mView.findViewById(R.id.include_voice_layout_tv_title);
			mIvIcon = (ImageView) mView.findViewById(R.id.include_voice_layout_iv_icon);
			
			mRLAll.setOnClickListener(this);
			mTvTitle.setOnClickListener(this);
			mIvIcon.setOnClickListener(this);
			
		}
	}
	
	public void mySetLayoutTitle(String title){
		mTvTitle.setText(title);
	}
	
	/**
	 * An empty URL hides the whole include but keeps any earlier mStrVocieUrl; only the visibility
	 * changes in that case.
	 */
	public void mySetVocieUrl(String url){
		if (MyString.isEmptyStr(url)) {
			mView.setVisibility(View.GONE);
		}else {
			mStrVocieUrl = url;
			mView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (isPlay) {
			//正在播放中  则  取消
			MyAudioUtil.getAudioPlayer().stop();
			MyAudioUtil.getAudioPlayer().release();
			MyAudioUtil.audioPlayer = null;
			playAudioAnimation.stop();
			mIvIcon.setBackgroundResource(R.drawable.play_sounds_3);
			isPlay = false;
			
			mySetLayoutTitle("轻触播放");
			
		} else {
			//准备开始播放
			if (MyString.isEmptyStr(mStrVocieUrl)) {
				MyLog.e(this, "mStrVocieUrl == null");
			}else {
				// The cache name is the text after the last slash: for a URL ending in /a/b.amr
				// the file is b.amr. With no slash, lastIndexOf returns -1 and the whole string is
				// used.
				String fileName = mStrVocieUrl.substring(mStrVocieUrl.lastIndexOf("/") + 1, mStrVocieUrl.length());
				// The folder is created on demand so the path built next points into an existing
				// directory.
				if (!MySDCard.FILE_CHAT_VOICE.exists()) {
					MySDCard.FILE_CHAT_VOICE.mkdirs();
				}
				String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;
				File file = new File(path);
				
				if (file.exists()&&file.isFile()) {
					
					//文件存在   开始播放音频文件
					myPlayVoice(file);

				}else {
					//文件不存在  则 下载
					MyLog.d(this, "下载语音");
					// The download runs off the main thread, and onPostExecute runs back on it,
					// where myPlayVoice may touch the views. A tap during the download still finds
					// isPlay false and starts another lookup.
					new AsyncTask<Void, Void, String>() {

						@Override
						protected String doInBackground(Void... params) {
							String voicePath = MyAudioUtil.downloadVoice(mStrVocieUrl);
							return voicePath;
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							File file = new File(result);
							myPlayVoice(file);
						}
						
					}.execute();
				}
			}

		}
	}

	private void myPlayVoice(File file) {
		// This check covers both callers: the cached branch has already checked the file, but the
		// download branch has not.
		if (file.exists()&&file.isFile()) {
			//文件存在   开始播放
			MyAudioUtil.playRecording(file);
			
			mySetLayoutTitle("轻触停止");
			isPlay = true;
			// The background must be set before getBackground is read, because the cast needs
			// bg_voice_icon to resolve to an AnimationDrawable.
			mIvIcon.setBackgroundResource(R.drawable.bg_voice_icon);
			playAudioAnimation = (AnimationDrawable) mIvIcon.getBackground();
			playAudioAnimation.start();

			// The completion listener repeats the stop branch of onClick, so a clip that plays to
			// the end resets the icon, title and flag without a tap.
			MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					MyAudioUtil.getAudioPlayer().stop();
					MyAudioUtil.getAudioPlayer().release();
					MyAudioUtil.audioPlayer = null;
					playAudioAnimation.stop();
					mIvIcon.setBackgroundResource(R.drawable.play_sounds_3);
					isPlay = false;
					
					mySetLayoutTitle("轻触播放");
				}
			});
		}else {
			MyLog.e(this, "未找到语音文件");
			MyToast.showToast("未找到语音文件");
		}
	}

}
