/*
 * Plays a history chat voice message when its bubble is tapped, animating the voice icon while the
 * audio plays. Two static fields are shared by every instance, and a tap while anything is playing
 * stops the current clip instead of starting another. Otherwise the audio is looked up in the chat
 * voice cache by the last segment of its URL. A cached file plays at once, while a missing one is
 * downloaded in the background and the adapter refreshed, so the user taps again to play. The
 * activity passed in must be a HistoryChatActivity, whose playMsgId tracks the clip playing.
 */
package com.belnelia.student.activity.history;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.belnelia.student.R;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;

/**
 * 历史消息语音播放器
 * 
 */
public class VoicePlayClickListener4History implements View.OnClickListener {

	/**
	 * Shared by all instances: whether any clip is playing and which listener owns it, so a tap on
	 * any message can stop it.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener4History currentPlayListener = null;
	MsgExData message;
	ImageView iv_read_status;
	private BaseAdapter adapter;
	Activity activity;

	ImageView voiceIconView;

	private AnimationDrawable voiceAnimation = null;
	MediaPlayer mediaPlayer = null;

	public VoicePlayClickListener4History(MsgExData message, ImageView v,
			ImageView iv_read_status, BaseAdapter adapter, Activity activity) {
		this.message = message;
		this.iv_read_status = iv_read_status;
		this.adapter = adapter;
		this.voiceIconView = v;
		this.activity = activity;

		// The read-status marker is hidden as soon as the listener is bound.
		if (iv_read_status != null) {
			iv_read_status.setVisibility(View.INVISIBLE);
		}
	}

	public void stopPlayVoice() {
		// voiceAnimation is set only by showAnimation, so this must run after a clip has started.
		voiceAnimation.stop();
		// mIsReceive 0 picks the "from" icons and any other value the "to" icons, matching
		// showAnimation.
		if (message.mIsReceive == 0) {
			voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
		}

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// Clears the shared state and playMsgId, then refreshes the adapter so the rows redraw.
		isPlaying = false;
		((HistoryChatActivity) activity).playMsgId = null;
		adapter.notifyDataSetChanged();
	}

	public void playVoice(String filePath) {
		// Returns without changing any state when the file is missing.
		if (!(new File(filePath).exists())) {
			return;
		}

		((HistoryChatActivity) activity).playMsgId = message.getmMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		mediaPlayer = new MediaPlayer();
		// The chat SDK's speaker option chooses the output. Speaker use means normal mode with
		// speakerphone on the ring stream; otherwise the earpiece is used in call mode on the
		// voice-call stream.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mediaPlayer.release();
							mediaPlayer = null;
							stopPlayVoice(); // stop animation
						}
					});
			// Shared state is set before start, so a tap during playback finds this listener and
			// stops it.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();
		} catch (Exception e) {
		}
	}

	// show the voice playing animation
	private void showAnimation() {
		// play voice, and start animation
		if (message.mIsReceive == 0) {
			voiceIconView.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIconView.setImageResource(R.anim.voice_to_icon);
		}
		voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			currentPlayListener.stopPlayVoice();
		} else {
			if (isPlaying) {
				if (((HistoryChatActivity) activity).playMsgId != null
						&& ((HistoryChatActivity) activity).playMsgId
								.equals(message.getmMsgId())) {
					currentPlayListener.stopPlayVoice();
					return;
				}
				currentPlayListener.stopPlayVoice();
			}

			final String url = message.mMyUrl;
			// Example: a URL ending in /abc.amr gives the cache file abc.amr in the chat voice
			// folder.
			String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

			// 声音缓存路径
			if (!MySDCard.FILE_CHAT_VOICE.exists()) {
				MySDCard.FILE_CHAT_VOICE.mkdirs();
			}
			String pathTemp = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()
					+ File.separator + fileName;

			MyLog.i(this, "pathTemp" + ":" + pathTemp);

			File file = new File(pathTemp);

			if (file.exists() && file.isFile()) {
				playVoice(pathTemp);
			} else {
				MyToast.showToast("正在下载语音，稍后点击");
				// The download result is only logged; playback waits for a later tap, which then
				// finds the cached file.
				new AsyncTask<Void, Void, String>() {

					@Override
					protected String doInBackground(Void... params) {
						return MyAudioUtil.downloadVoice(url);
					}

					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						MyLog.i(this, "result : " + result);
						adapter.notifyDataSetChanged();
					}

				}.execute();
			}
		}
	}
}
