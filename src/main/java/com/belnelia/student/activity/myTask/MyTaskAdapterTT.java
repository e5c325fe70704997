/*
 * List adapter that renders each task as a row with an avatar, name, relative time, text, a
 * tappable image strip and an optional voice clip. mySetList optionally caps the list and
 * refreshes, myInitItem creates or recycles a MyTaskAdapterItem holder, and mySetView fills it. A
 * voice file is cached under MySDCard.FILE_CHAT_VOICE by the last segment of its URL and
 * prefetched in the background when missing. Playback goes through the shared MyAudioUtil player,
 * with MyTaskActivity.mIsAudioPlay as one play/stop switch for all rows.
 */
package com.belnelia.student.activity.myTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelia.student.R;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.javabean.domain.MyTaskListJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MyTaskAdapterTT extends MyBaseAdapterTT<MyTaskAdapterItem, MyTaskListJavaBean.Task> {
	/**
	 * -1 means no cap; any other value keeps only that many leading tasks.
	 */
	private int mIntPicMaxCount = -1;
	/**
	 * Index handed to the big-image screen; recomputed on every image tap before use.
	 */
	private int positionTemp = 0;
	/**
	 * Audio URL of the row most recently bound; overwritten on each bind.
	 */
	private String mStr_Audio = "";
	/**
	 * Animation of the row that last started playback; the stop branch and the completion listener
	 * stop this one.
	 */
	private AnimationDrawable playAudioAnimation;
	public MyTaskAdapterTT(Context context, Activity activity) {
		super(context, activity);

	}

	@Override
	public void mySetList(List<MyTaskListJavaBean.Task> list) {

		// A null list is ignored and the current rows stay.
		if (list != null) {
			this.mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	private List<MyTaskListJavaBean.Task> setMaxList(List<MyTaskListJavaBean.Task> list) {

		// Example: with a cap of 3 and 5 tasks, tasks 0 to 2 are kept; with -1 the same list
		// object is returned.
		if (mIntPicMaxCount != -1) {

			ArrayList<MyTaskListJavaBean.Task> list2 = new ArrayList<MyTaskListJavaBean.Task>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount)
					list2.add(list.get(i));
			}
			list = list2;
			return list;
		} else
			return list;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		MyTaskAdapterItem myBaseAdapterItem = null;
		// New rows get a new holder; a recycled row gives back its holder from the tag, which is
		// reset before setBaseItemT receives it with the position.
		if (convertView == null) {
			myBaseAdapterItem = new MyTaskAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (MyTaskAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	@Override
	public void myAddListData(int pages) {

	}

	@Override
	public void mySetView(final MyTaskListJavaBean.Task itemData, final MyTaskAdapterItem myBaseAdapterItem, int position) {

		if(!MyString.isEmptyStr(itemData.icon)){
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon, true, 2);
		}
		if(!MyString.isEmptyStr(itemData.nickName)){
			myBaseAdapterItem.mTvName.setText(itemData.nickName);
		}
		
		// createTime is in milliseconds and sendtime is whole seconds since then; a createTime in
		// the future gives a negative value and shows "刚刚".
		long sendtime = (System.currentTimeMillis() - itemData.createTime) / 1000;
		if (sendtime < 60) {
			myBaseAdapterItem.mTvTime.setText("刚刚");
		} else if (sendtime >= 60 && sendtime < 3600) {
			// Minutes round up by one: 150 s gives 150/60+1 = 3 minutes. Hours work the same way,
			// so 7200 s gives 3 hours. From 86400 s on, the date is shown as yyyy-MM-dd.
			myBaseAdapterItem.mTvTime.setText((sendtime / 60 + 1) + "分钟前");
		} else if (sendtime >= 3600 && sendtime < 3600 * 24) {
			myBaseAdapterItem.mTvTime.setText((sendtime / 3600 + 1) + "小时前");
		} else {
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String str_Time = sDateFormat.format(new Date(itemData.createTime));
			myBaseAdapterItem.mTvTime.setText(str_Time);
		}
		
		if(!MyString.isEmptyStr(itemData.content)){
			myBaseAdapterItem.mTvText.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvText.setText(itemData.content);
		}else{
			myBaseAdapterItem.mTvText.setVisibility(View.GONE);
		}
		
		if (itemData.imgs != null && itemData.imgs.length != 0) {
			myBaseAdapterItem.mLlImages.setVisibility(View.VISIBLE);
			LinearLayout ll_subject_imgs =	myBaseAdapterItem.mLlImages;
			// Recycled rows still hold the previous item's images, so the strip is emptied before
			// refilling.
			ll_subject_imgs.removeAllViews();
			
			for (int i = 0; i < itemData.imgs.length; i++) {
				
				
        		if (itemData.imgs[i] !=null  && !itemData.imgs[i].isEmpty()) {// 跳过空的图片地址
        		ImageView imageView = new ImageView(mContext);			
				// Tiles are a fixed 300×300 pixels with a 5 px right gap. Weight 1 is added only
				// when the array has exactly 3 entries, counting empty ones that are skipped.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
				params.setMargins(0, 0, 5, 0);
				if(itemData.imgs.length == 3){
					 params.weight=1;
				}
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(params);
				final String url = itemData.imgs[i];

				MyImageDownLoader.displayImage(url, imageView, true, false, 1);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// picList takes every entry, empty ones included, so its indices match
						// imgs; positionTemp ends at the last index whose URL equals this tile's.
						ArrayList<String> picList = new ArrayList<String>();
						for (int k = 0; k < itemData.imgs.length; k++) {
							picList.add(itemData.imgs[k]);
							if (url.equals(itemData.imgs[k])) {
								positionTemp = k;
							}
						}
						Intent intent = new Intent(mContext,ShowBigImageActivity.class);
						intent.putExtra("intent_key_select_position", positionTemp);
						intent.putExtra("intent_key_photo_path", picList);
						mContext.startActivity(intent);
					}
				});
				ll_subject_imgs.addView(imageView);
        		}
			}
			     
		}else{
			myBaseAdapterItem.mLlImages.setVisibility(View.GONE);
		}
				
		
		if(MyString.isEmptyStr(itemData.audio)){
			myBaseAdapterItem.mRl_Voice.setVisibility(View.GONE);
		}else{
			mStr_Audio = itemData.audio;
			myBaseAdapterItem.mRl_Voice.setVisibility(View.VISIBLE);
			// The file name is the URL after its last '/', e.g. ".../voice/a.amr" gives "a.amr";
			// the same name is checked here and again on tap.
			final String fileName = mStr_Audio.substring(mStr_Audio.lastIndexOf("/") + 1, mStr_Audio.length());
			if (!MySDCard.FILE_CHAT_VOICE.exists()) {
				MySDCard.FILE_CHAT_VOICE.mkdirs();
			}
			String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()+ File.separator + fileName;
		    File file = new File(path);
		     // A background download starts when the cached file is missing; its result is
		     // ignored, and the tap handler checks for the file again.
		     if(!file.exists()){
		    	 new AsyncTask<Void, Void, String>() {
						@Override
						protected String doInBackground(Void... arg0) {
							return MyAudioUtil.downloadVoice(itemData.audio);
						}
						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
						}
					}.execute();
		     }
			myBaseAdapterItem.mRl_Voice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The flag is global, so a tap on any voice row while something plays stops
					// the shared player. The animation stopped is the one in playAudioAnimation,
					// from the row that started playback, while the play icon is reset on this
					// row.
					if (MyTaskActivity.mIsAudioPlay) {
						MyAudioUtil.audioPlayer.stop();
						MyAudioUtil.audioPlayer.release();
						MyAudioUtil.audioPlayer = null;
						MyTaskActivity.mIsAudioPlay = false;
						playAudioAnimation.stop();
						myBaseAdapterItem.mIv_VoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
					} else {
						// 判断本地文件是否存在
						String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()+ File.separator + fileName;
						File file = new File(path);
						if (file.exists() && file.isFile()) { // 存在
							// The flag is set before playback so the next tap takes the stop
							// branch; the completion listener clears it when the clip ends.
							MyTaskActivity.mIsAudioPlay = true;
							MyAudioUtil.playRecording(file);
							myBaseAdapterItem.mIv_VoiceIcon.setBackgroundResource(R.drawable.bg_voice_icon);
							// The cast relies on bg_voice_icon, set just above, being an
							// AnimationDrawable.
							playAudioAnimation = ((AnimationDrawable) myBaseAdapterItem.mIv_VoiceIcon.getBackground());
							playAudioAnimation.start();
							MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									MyTaskActivity.mIsAudioPlay = false;
									playAudioAnimation.stop();
									myBaseAdapterItem.mIv_VoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
								}
							});
						} else {// 不存在
							// If the file is still missing at tap time, it is downloaded and the user
							// is asked to tap again; nothing plays on this tap, so the flag stays
							// off.
							new AsyncTask<Void, Void, String>() {
								@Override
								protected String doInBackground(Void... arg0) {
									return MyAudioUtil.downloadVoice(itemData.audio);
								}

								@Override
								protected void onPostExecute(String result) {
									super.onPostExecute(result);
									MyTaskActivity.mIsAudioPlay = false;
									MyToast.showToast("下载完毕，请重新点击");
								}
							}.execute();
						}
					}
				
				}
			});
		}
	}
}
