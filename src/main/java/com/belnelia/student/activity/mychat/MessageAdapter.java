/*
 * Shows the chat records of one question, read from the local database by qid, picking one of six
 * row layouts from each record's message type (text, voice, picture) and its mIsReceive flag.
 * getView binds the time, the avatar and the content, and wires the clicks: voice rows clear the
 * unread mark and play, picture rows open the big-image screen. mIv_Playing is the playback state
 * the voice methods share. It holds the icon now animating, and myStopVoice clears it and redraws
 * the list, so every voice row returns to its still icon. refresh reloads the list from the
 * database.
 */
package com.belnelia.student.activity.mychat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.entity.dbInfo.MySearchImpl;
import com.belnelia.student.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.utils.SmileUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表：显示本地数据库中该问题的聊天记录（文字、语音、图片）
 */
public class MessageAdapter extends BaseAdapter {

	/**
	 * Used as a context for database calls, image loading and toasts, and to start the big-image
	 * activity.
	 */
	private Activity mActivity;
	private LayoutInflater mInflater;
	private int mQid;
	private String mStr_SelfIcon;
	private String mStr_TeacherIcon;
	private List<MsgExData> mList = new ArrayList<MsgExData>();
	/** 正在播放的语音图标 */
	private ImageView mIv_Playing = null;

	public MessageAdapter(Activity activity, int qid, String selfIcon, String teacherIcon) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mQid = qid;
		mStr_SelfIcon = selfIcon;
		mStr_TeacherIcon = teacherIcon;
		// Loaded once here and again only in refresh, so new database rows appear only after
		// refresh is called.
		mList = MySearchImpl.getMsgByQid(mActivity, mQid);
	}

	/**
	 * 重新读取本地聊天记录并刷新
	 */
	public void refresh() {
		mList = MySearchImpl.getMsgByQid(mActivity, mQid);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public MsgExData getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of layouts in getView and cover every value getItemViewType
		// returns (0 to 5), or recycled rows would get the wrong layout.
		return 6;
	}

	/** 0/1 文本收/发，2/3 语音收/发，4/5 图片收/发 */
	@Override
	public int getItemViewType(int position) {
		MsgExData data = mList.get(position);
		// Any type other than 2 or 3 is shown as text (1).
		int type = (data.mType == 2 || data.mType == 3) ? data.mType : 1;
		// Example: mType 3 with mIsReceive 1 gives (3 - 1) * 2 + 1 = 5, the sent picture row;
		// mType 9 with mIsReceive 0 gives 0, the received text row.
		return (type - 1) * 2 + (data.mIsReceive == 1 ? 1 : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MsgExData data = mList.get(position);
		int viewType = getItemViewType(position);
		// A record with mIsReceive 1 gets an odd view type, which uses the sent layouts and the
		// self icon.
		boolean isSend = data.mIsReceive == 1;
		// A recycled view always comes from the same view type, so it already has the right layout
		// and only needs rebinding.
		if (convertView == null) {
			int[] layouts = { R.layout.row_received_message, R.layout.row_sent_message,
					R.layout.row_received_voice, R.layout.row_sent_voice,
					R.layout.row_received_picture, R.layout.row_sent_picture };
			convertView = mInflater.inflate(layouts[viewType], null);
		}

		// 时间：第一条或与上一条相隔超过5分钟时显示
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		// A missing send time is treated as 0.
		long time = data.mSendTime == null ? 0 : data.mSendTime;
		Long last = position > 0 ? mList.get(position - 1).mSendTime : null;
		// Example: previous time 1,000,000 ms and this one 1,400,000 ms differ by 400,000, more
		// than 300,000 (5 minutes), so the time is shown; the else branch is needed because a
		// recycled row may still have it visible.
		if (last == null || time - last > 5 * 60 * 1000) {
			timestamp.setText(MyTimes.getCalendarFromMillis(time, "yyyy-MM-dd HH:mm"));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			timestamp.setVisibility(View.GONE);
		}

		String icon = isSend ? mStr_SelfIcon : mStr_TeacherIcon;
		// No image is loaded when the icon string is empty or contains "null"; the recycled row
		// then keeps whatever head image it had.
		if (!MyString.isEmptyStr(icon) && !icon.contains("null")) {
			MyImageDownLoader.displayImage(icon, (ImageView) convertView.findViewById(R.id.iv_userhead), 2,
					!isSend, true);
		}

		// Integer division of the view type gives 0 for text, 1 for voice and 2 for picture.
		switch (viewType / 2) {
		case 0:// 文本
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(
					SmileUtils.getSmiledText(mActivity, data.mContent), TextView.BufferType.SPANNABLE);
			break;
		case 1:// 语音
			((TextView) convertView.findViewById(R.id.tv_length)).setText(data.mDuration + "'");
			final ImageView ivVoice = (ImageView) convertView.findViewById(R.id.iv_voice);
			// Resets to the still icon, because a recycled row, or a row redrawn by myStopVoice,
			// may still hold the playing animation.
			ivVoice.setImageResource(isSend ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
			final View ivUnread = convertView.findViewById(R.id.iv_unread_voice);
			if (ivUnread != null) {
				// The unread dot shows only when the message has an id and the database says it is
				// not read; the null check covers layouts without the dot.
				ivUnread.setVisibility(!MyString.isEmptyStr(data.mMsgId)
						&& !MySearchImpl.getMsgIsRead(mActivity, data.mMsgId) ? View.VISIBLE : View.INVISIBLE);
			}
			ivVoice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Marks the message as listened in the database before playing, so the dot
					// stays hidden when the row is rebound.
					if (ivUnread != null && !MyString.isEmptyStr(data.mMsgId)) {
						ivUnread.setVisibility(View.INVISIBLE);
						MyUpdateMessageImpl.updateIsListened(mActivity, 1, data.mMsgId);
					}
					myPlayVoice(data, ivVoice);
				}
			});
			break;
		default:// 图片
			ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
			// The placeholder is set first, so a recycled row does not show the previous picture
			// while the new one loads.
			ivPic.setImageResource(R.drawable.default_image);
			MyImageDownLoader.displayImage(data.mMyUrl, ivPic, 2, false, false);
			// The progress bar and percentage are always hidden here.
			convertView.findViewById(R.id.progressBar).setVisibility(View.GONE);
			convertView.findViewById(R.id.percentage).setVisibility(View.GONE);
			ivPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(data.mMyUrl);
					Intent intent = new Intent(mActivity, ShowBigImageActivity.class);
					intent.putExtra("intent_key_photo_path", list);
					mActivity.startActivity(intent);
				}
			});
			break;
		}
		return convertView;
	}

	/**
	 * 播放语音：本地没有时先下载；再点一次停止
	 */
	private void myPlayVoice(final MsgExData data, final ImageView ivVoice) {
		// Worked out before myStopVoice, which clears mIv_Playing; tapping the icon that is
		// playing only stops playback.
		boolean isSame = ivVoice == mIv_Playing;
		myStopVoice();
		if (isSame || MyString.isEmptyStr(data.mMyUrl)) {
			return;
		}
		// The local cache path is derived from the remote URL; an existing file is played without
		// downloading.
		File file = new File(MyAudioUtil.getLoaclPath(data.mMyUrl));
		if (file.exists() && file.isFile()) {
			myStartVoice(file, data, ivVoice);
		} else {
			// The download runs off the main thread, and onPostExecute runs back on the UI thread,
			// where it plays the file or shows a toast when the result is empty.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					return MyAudioUtil.downloadVoice(data.mMyUrl);
				}

				@Override
				protected void onPostExecute(String result) {
					if (MyString.isEmptyStr(result)) {
						MyToast.showToast("未找到语音文件");
					} else {
						myStartVoice(new File(result), data, ivVoice);
					}
				}
			}.execute();
		}
	}

	private void myStartVoice(File file, MsgExData data, final ImageView ivVoice) {
		MyAudioUtil.playRecording(file);
		// A null player means playback did not start, so no state is recorded and no animation
		// runs.
		if (MyAudioUtil.getAudioPlayer() == null) {
			return;
		}
		mIv_Playing = ivVoice;
		// The animation resource is picked by direction, and the cast below needs it to load as an
		// AnimationDrawable.
		ivVoice.setImageResource(data.mIsReceive == 1 ? R.anim.voice_to_icon : R.anim.voice_from_icon);
		((AnimationDrawable) ivVoice.getDrawable()).start();
		// When playback finishes on its own, this runs the same stop path as a second tap.
		MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				myStopVoice();
			}
		});
	}

	/**
	 * 停止播放并还原图标
	 */
	public void myStopVoice() {
		// The list is redrawn only when an icon was playing, so calling this with nothing playing
		// only releases the player.
		MyAudioUtil.killMediaPlayer();
		if (mIv_Playing != null) {
			mIv_Playing = null;
			notifyDataSetChanged();
		}
	}
}
