/*
 * Shows a detail block with a title, an optional picture, text content and an optional voice clip
 * that toggles between playing and stopped on tap. myFindView binds the views and resets them to a
 * loading state; callers then fill them through myShowContent, myShowImage and myShowVoice.
 * Playback uses the static player held by MyAudioUtil: a tap either stops it or plays a locally
 * cached file, downloading it first on a background task when missing. onClick, myPlayVoice, its
 * completion listener and myVoiceStop keep isPlay, the icon and the label in step.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.student.R;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

public abstract class MyIncludeJinTiDetails extends MyBaseInclude 
{
	private TextView mTvTitle = null;
	
	private ImageView mIvPic = null;
	
	private TextView mTvContent = null;
	
	private RelativeLayout mRlVoice = null;
	private TextView mTvVoiceText = null;
	private ImageView mIvVoiceIcon = null;
	
	private String mStrVocieUrl = "";
	private AnimationDrawable playAudioAnimation;
	/**
	 * True from when myPlayVoice starts a clip until it completes or is stopped; onClick uses it
	 * to choose between stopping and starting.
	 */
	private boolean isPlay = false;
	
	public MyIncludeJinTiDetails(Activity activity, int R_layout) 
	{
		super(activity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mTvTitle = (TextView) mView.findViewById(R.id.include_jin_ti_details_tv_title);
			
			mIvPic = (ImageView) mView.findViewById(R.id.include_jin_ti_details_iv_pic);
			
			mTvContent = (TextView) mView.findViewById(R.id.include_jin_ti_details_tv_content);
			
			mRlVoice = (RelativeLayout) mView.findViewById(R.id.include_jin_ti_details_rl_voice);
			mTvVoiceText = (TextView) mView.findViewById(R.id.include_jin_ti_details_tv_voicetxt);
			mIvVoiceIcon = (ImageView) mView.findViewById(R.id.include_jin_ti_details_iv_icon);
			
			mRlVoice.setOnClickListener(this);
			
			// setTitle is a hook that returns null by default, in which case the layout's own
			// title text is left as it is.
			if (setTitle() != null) 
			{
				mTvTitle.setText(setTitle());
			}
			
			mTvContent.setText("");
			mIvPic.setBackgroundDrawable(null);
			mIvPic.setImageResource(R.drawable.pics_loading);
		}
	}
	
	protected String setTitle()
	{
		return null;
	}
	
	public void myShowContent(String content)
	{
		mTvContent.setText(content);
	}
	
	public void myShowImage(String url)
	{
		if (MyString.isEmptyStr(url))
		{
			mIvPic.setVisibility(View.GONE);
		}else 
		{
			MyImageDownLoader.displayImage(url, mIvPic, new SimpleImageLoadingListener()
			{
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
				{
					int width = loadedImage.getWidth();
					int height = loadedImage.getHeight();
					MyLog.d(this, "aaaa_width = " + width + ", height = " + height);
					
					// The image is scaled to MyPhoneInfo.mIntKuangDu minus 30 wide while keeping
					// its aspect ratio; with 720 there and a 600x400 bitmap, h1 = 690*400/600 =
					// 460. Multiplying before dividing keeps integer precision.
					int h1 = (MyPhoneInfo.mIntKuangDu - 30) * height / width;
					MyLog.d(this, "aaaa_h1 = " + h1);
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvPic.getLayoutParams();
					params.width = LinearLayout.LayoutParams.MATCH_PARENT;
					params.height = h1;
					mIvPic.setLayoutParams(params);
				};
			},0,false,false);
			mIvPic.setVisibility(View.VISIBLE);
		}
	}
	
	public void mySetLayoutTitle(String str)
	{
		mTvVoiceText.setText(str);
	}
	
	public void myShowVoice(String url)
	{
		if (MyString.isEmptyStr(url)) 
		{
			mRlVoice.setVisibility(View.GONE);
		}else
		{
			mStrVocieUrl = url;
			mRlVoice.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hook run at the start of every tap on the voice area, before the play/stop toggle; empty by
	 * default.
	 */
	public void myClickPlay()
	{
		
	}
	
	public void myVoiceStop()
	{
		if (MyAudioUtil.getAudioPlayer() != null) 
		{
			MyAudioUtil.getAudioPlayer().stop();
			MyAudioUtil.getAudioPlayer().release();
			MyAudioUtil.audioPlayer = null;
			if (playAudioAnimation != null)
			{
				playAudioAnimation.stop();
			}
		}
		// The icon, flag and label are reset even when no player exists, so the UI returns to its
		// idle state whether or not a clip was playing.
		mIvVoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
		isPlay = false;
		mySetLayoutTitle("轻触播放");
	}

	@Override
	public void onClick(View view)
	{
		myClickPlay();
		
		if (isPlay) 
		{
			MyAudioUtil.getAudioPlayer().stop();
			MyAudioUtil.getAudioPlayer().release();
			MyAudioUtil.audioPlayer = null;
			playAudioAnimation.stop();
			mIvVoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
			
			isPlay = false;
			mySetLayoutTitle("轻触播放");
		} else 
		{
			if (MyString.isEmptyStr(mStrVocieUrl)) 
			{
				MyLog.e(this, "mStrVocieUrl == null");
				return;
			}
			// Takes the text after the last slash as the cache file name, so a/b/c.amr gives
			// c.amr; a URL with no slash is used whole because lastIndexOf returns -1.
			String fileName = mStrVocieUrl.substring(mStrVocieUrl.lastIndexOf("/") + 1, mStrVocieUrl.length());
			// 设置语音文件保存地址
			if (!MySDCard.FILE_CHAT_VOICE.exists())
			{
				MySDCard.FILE_CHAT_VOICE.mkdirs();
			}
			String fileNamePath = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName; // 本地文件路径
			
			File file = new File(fileNamePath);
			if (file.exists() && file.isFile())
			{
				myPlayVoice(file);
			} else 
			{
				MyLog.d(this, "下载语音");
				// 调用 下载语音文件 的异步任务
				new AsyncTask<Void, Void, String>()
				{
					protected String doInBackground(Void[] params) 
					{
						// Runs off the main thread; onPostExecute then plays the returned path
						// back on the main thread.
						String downloadVoice = MyAudioUtil.downloadVoice(mStrVocieUrl);
						return downloadVoice;
					};
					protected void onPostExecute(String result) 
					{
						super.onPostExecute(result);

						myPlayVoice(new File(result));
					}
					
				}.execute();
			}
		}
	}
	
	private void myPlayVoice(File file)
	{
		if (file.exists() && file.isFile()) 
		{
			MyAudioUtil.playRecording(file);
			
			mySetLayoutTitle("轻触停止");
			
			isPlay = true;
			mIvVoiceIcon.setBackgroundResource(R.drawable.bg_voice_icon);
			// The cast requires bg_voice_icon to resolve to an AnimationDrawable; it is kept in a
			// field so a later tap or myVoiceStop can stop it.
			playAudioAnimation = (AnimationDrawable) mIvVoiceIcon.getBackground();
			playAudioAnimation.start();
			MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp) 
				{
					// When the clip ends on its own, the static player is released and cleared and
					// the idle icon and label come back, so the next tap starts playback again.
					MyAudioUtil.getAudioPlayer().stop();
					MyAudioUtil.getAudioPlayer().release();
					MyAudioUtil.audioPlayer = null;
					mIvVoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
					
					isPlay = false;
					mySetLayoutTitle("轻触播放");
				}
			});
		}else
		{
			MyLog.e(this, "未找到语音文件");
			MyToast.showToast("未找到语音文件");
		}
	}
	
}
