/*
 * Binds a list of rated entries to rows held by MzdpAdapterItem. mySetList trims the list to an
 * optional cap and redraws. myInitItem builds or reuses a holder and hands it to the base class,
 * and mySetView writes an entry's fields into it. Binding a row with audio may start a background
 * download of the voice file, and tapping the image opens a viewer with all of the entry's images.
 */
package com.belnelia.student.activity.mzdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.javabean.MzdpItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MzdpAdapterTT extends
		MyBaseAdapterTT<MzdpAdapterItem, MzdpItemJavaBean> {
	private int mIntPicMaxCount = -1;

	public MzdpAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<MzdpItemJavaBean> list) {
		// A null list is ignored, leaving the current rows in place; with no cap the adapter keeps
		// the caller's own list rather than a copy.
		if (list != null) {
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}

	}

	// Keeps at most mIntPicMaxCount entries; -1 means no limit
	private List<MzdpItemJavaBean> setMaxList(List<MzdpItemJavaBean> list) {
		if (mIntPicMaxCount != -1) {
			// Copies the first entries up to the cap, e.g. a cap of 3 and a list of 5 keeps
			// entries 0 to 2; a shorter list is copied whole.
			List<MzdpItemJavaBean> tempList = new ArrayList<MzdpItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			return tempList;
		}
		return list;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		MzdpAdapterItem myViewItem = null;
		if (convertView == null) {
			myViewItem = new MzdpAdapterItem(mContext);
			convertView = myViewItem.myFindView(position, convertView);
		} else {
			// A recycled row already carries its holder as the tag set in myFindView; resetting it
			// clears the previous entry's avatar and name before the new bind.
			myViewItem = (MzdpAdapterItem) convertView.getTag();
			myViewItem.myFormatView();
		}
		setBaseItemT(myViewItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem itemT, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem itemT, int position) {

	}

	@Override
	public void myAddListData(int pageSize) {

	}

	@Override
	public void mySetView(MzdpItemJavaBean itemData,
			MzdpAdapterItem myBaseAdapterItem, int position) {
		myBaseAdapterItem.mTvName.setText(itemData.nickName);
		myBaseAdapterItem.mTvClass.setText(itemData.className);
		myBaseAdapterItem.mTvTime.setText(MyTimes.getCalendarFromMillis(
				itemData.createTime, "yyyy-MM-dd"));
		// Inside the shown week only the date is hidden and mLl_top keeps whatever visibility the
		// recycled row had; outside it the header row is forced visible with the date.
		if (MyTimes
				.isInWeek(itemData.createTime, MzdpActivity.myWeekDate)) {
			myBaseAdapterItem.mTvData.setVisibility(View.GONE);
		} else {
			myBaseAdapterItem.mLl_top.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvData.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvData.setText(MyTimes.getCalendarFromMillis(
					itemData.createTime, "MM月dd日"));
		}

		myBaseAdapterItem.mRb_tiwen.setRating(itemData.positive);
		myBaseAdapterItem.mRb_siwei.setRating(itemData.openMind);
		myBaseAdapterItem.mRb_sixiang.setRating(itemData.focus);
		myBaseAdapterItem.mRb_zhishi.setRating(itemData.mastery);

		if (!MyString.isEmptyStr(itemData.content)) {
			myBaseAdapterItem.mTv_text.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTv_text.setText(itemData.content);
		} else {
			myBaseAdapterItem.mTv_text.setVisibility(View.GONE);
		}

		// Only the block's visibility is set here; its text and icon are not filled, and a
		// download is tried on every bind while the file is not yet cached.
		if (!MyString.isEmptyStr(itemData.audio)) {
			myBaseAdapterItem.mRl_Voice.setVisibility(View.VISIBLE);
			myDownLoadVoice(itemData.audio);
		} else {
			myBaseAdapterItem.mRl_Voice.setVisibility(View.GONE);
		}

		if (itemData.imgs == null || itemData.imgs.size() == 0) {
			myBaseAdapterItem.mIv_image.setVisibility(View.GONE);
		} else {
			// Only the first image is shown as a thumbnail, but a tap passes the whole list to the
			// viewer.
			myBaseAdapterItem.mIv_image.setVisibility(View.VISIBLE);
			MyImageDownLoader.displayImage(itemData.imgs.get(0),
					myBaseAdapterItem.mIv_image, false, 1);
			myBaseAdapterItem.mIv_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The images are copied into an ArrayList so Intent.putExtra takes them as a
					// Serializable value; the viewer must read the same key.
					ArrayList<String> list=new ArrayList<String>();
					for (String myImg : itemData.imgs) {
						list.add(myImg);
					}
					Intent intent=new Intent(mActivity, ShowBigImageActivity.class);
					intent.putExtra("intent_key_photo_path", list);
					mActivity.startActivity(intent);
				}
			});
		}
	}

	@Override
	public void myAddPageData(int dataPageSize) {

	}

	/**
	 * Looks the file up in the local voice folder by name; if it is missing or not a regular file,
	 * an AsyncTask fetches it off the UI thread, and its result is only logged, so the row is not
	 * refreshed when it finishes.
	 */
	private void myDownLoadVoice(final String audio) {
		File f = new File(getMyVoicePath(audio));
		if (!f.exists() || !f.isFile()) {
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					return MyAudioUtil.downloadVoice(audio);
				}

				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					MyLog.i(this, "在下载语音！");
				}
			}.execute();
		}
	}

	private String getMyVoicePath(String audio) {
		// The file name is the part after the last slash, e.g. "x/y/v1.amr" gives "v1.amr"; with
		// no slash lastIndexOf is -1 and the whole string is used.
		String fileName = audio.substring(audio.lastIndexOf("/") + 1,
				audio.length());

		// Creates the voice folder on first use as a side effect of building the path.
		if (!MySDCard.FILE_CHAT_VOICE.exists()) {
			MySDCard.FILE_CHAT_VOICE.mkdirs();
		}

		return new StringBuilder(MySDCard.FILE_CHAT_VOICE.getAbsolutePath())
				.append(File.separator).append(fileName).toString();
	}

}
