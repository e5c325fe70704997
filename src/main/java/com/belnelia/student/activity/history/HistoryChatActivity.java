/*
 * A read-only screen that shows the past chat for one question between a student and a teacher. A
 * sliding top panel holds the question text, photo and voice clip, and the list below holds the
 * messages. Messages come from local storage when any are saved for the question. Otherwise they
 * are fetched from the server one page at a time: scrolling to the top asks for the next page,
 * puts it in front of the list and saves it locally. The scroll listener and the request callback
 * share isloading, haveMoreData, rows and mListData, which together keep requests from
 * overlapping.
 */
package com.belnelia.student.activity.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.student.R;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiSelectQuestionsAt;
import com.belnelia.student.inculde.MyIncludeVoice;
import com.belnelia.student.javabean.MyChatMsgBean;
import com.belnelia.student.javabean.MyQuestionListDataBean;
import com.belnelia.student.javabean.domain.EasingType;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.student.utils.widget.BounceInterpolator;
import com.belnelia.student.utils.widget.Panel;
import com.belnelia.utils.SaveChatInfoUtil;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the panel listener so that opening the panel sizes its content and fetches
 * the voice file, and closing it stops playback.
 */
public class HistoryChatActivity extends MyBaseActivity implements Panel.OnPanelListener
{

	/**
	 * Set in myInitData and cleared in onDestroy, so it is null whenever no history screen is
	 * alive.
	 */
	public static HistoryChatActivity activityInstance = null;
	private EMConversation conversation;
	// 聊天人或群id
	private String toChatUsername;
	private ProgressBar loadmorePB;
	/**
	 * True from the start of a scroll-triggered request until its result arrives, so a second
	 * scroll cannot start a duplicate page request.
	 */
	private boolean isloading = false;
	private final int pagesize = 20;
	/**
	 * Stays true until a server page brings mListData up to the reported row total.
	 */
	private boolean haveMoreData = true;
	private HisMessageAdapter mHistoryAdapter;
	private ListView mChatListView;
	/**
	 * Server messages only, with each later page inserted at index 0; its size is the offset sent
	 * as hadRow for the next page.
	 */
	private List<MyChatMsgBean> mListData;
	private MyQuestionInfoBean mQuestionInfo;
	private String mStr_QuestionId;
	private String mStr_TeacherName;
	private String mStr_TeacherIcon;
	private String mStr_StuName;
	private String mStr_StuIcon;
	private String mStr_AudioUrl;
	private String mStr_Content;
	private String mStr_PhotoUrl;
	private RelativeLayout mRlPanelContent;
	private ImageView mIv_Iamge;
	private TextView mTv_Question;
	public String playMsgId;
	private Panel mTopPanel;
	private MyQuestionThfdInfoBean mThfdInfoBean = null;
	private Boolean mBoolean_isThfd = false;
	private MyIncludeVoice myIncludeVoice;
	/**
	 * Page size sent as "size" on every request.
	 */
	private int mSize = 15;
	/**
	 * Row total from the last server page; it stays 0 for a transcript read from local storage, so
	 * paging never starts in that case.
	 */
	private int rows = 0;
	/**
	 * Released in onPause whenever it is held.
	 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * The order matters: intent fields must be read before views are filled, and views must be
	 * found before listeners and content are set; mySetView ends by loading the list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_history);
		myInitData();
		myFindView();
		myOnClick();

		mySetView();
	}

	/**
	 * The question info extra is needed in practice, because without it mStr_QuestionId stays null
	 * and Integer.valueOf in myInit throws.
	 */
	@Override
	protected void myInitData()
	{
		activityInstance = this;
		mQuestionInfo = (MyQuestionInfoBean) getIntent().getSerializableExtra(
				"intent_key_for_question_info");

		if (mQuestionInfo != null)
		{
			mStr_QuestionId = mQuestionInfo.qid;
			toChatUsername = String.valueOf(mQuestionInfo.tid);
			mStr_TeacherName = mQuestionInfo.strTeaNickName;
			mStr_TeacherIcon = mQuestionInfo.strTeaIcon;
			mStr_StuName = mQuestionInfo.strStuIcon;
			mStr_StuIcon = mQuestionInfo.strStuIcon;
			mStr_Content = mQuestionInfo.strContent;
			mStr_PhotoUrl = mQuestionInfo.strPhoto;
			mStr_AudioUrl = mQuestionInfo.strAudio;
			mBoolean_isThfd = mQuestionInfo.isThfd;
		}

		// May be null; it is handed to the adapter unchanged.
		mThfdInfoBean = (MyQuestionThfdInfoBean) getIntent().getSerializableExtra("thfd");

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
	}

	@Override
	protected void myFindView()
	{
		mChatListView = (ListView) findViewById(R.id.activity_chat_history_list);
		loadmorePB = (ProgressBar) findViewById(R.id.activity_chat_history_pb_load_more);
		mRlPanelContent = (RelativeLayout) findViewById(R.id.panelContent);
		mIv_Iamge = (ImageView) findViewById(R.id.panelContent_iv_question);
		mTv_Question = (TextView) findViewById(R.id.panelContent_tv_content);
		// The voice include must find its own views before mySetView calls getView or
		// mySetVocieUrl.
		myIncludeVoice = new MyIncludeVoice(mActivity, R.id.panelContent_include_recoder);
		myIncludeVoice.myFindView();

		mTopPanel = (Panel) findViewById(R.id.topPanel);
		mTopPanel.setOnPanelListener(this);
		mTopPanel.setInterpolator(new BounceInterpolator(EasingType.Type.OUT));
	}

	@Override
	protected void myOnClick()
	{
		// Tapping the photo opens the full-size viewer with a one-item list holding the question's
		// photo URL.
		mIv_Iamge.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				ArrayList<String> mLists = new ArrayList<String>();
				mLists.add(mQuestionInfo.strPhoto);
				Intent intent = new Intent(mActivity, ShowBigImageActivity.class);
				intent.putExtra("intent_key_photo_path", mLists);
				mActivity.startActivity(intent);
			}
		});
		// Returning false leaves scrolling and item touches to the list's normal handling.
		mChatListView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1)
			{
				return false;
			}
		});
	}

	@Override
	protected void mySetView()
	{
		if (!MyString.isEmptyStr(mStr_Content))
		{
			mTv_Question.setText(mStr_Content);
		} else
		{
			mTv_Question.setText("");
		}
		// With no audio URL the whole voice block is removed from layout.
		if (MyString.isEmptyStr(mStr_AudioUrl))
		{
			myIncludeVoice.getView().setVisibility(View.GONE);
		} else
		{
			myIncludeVoice.mySetVocieUrl(mStr_AudioUrl);
		}
		if (!MyString.isEmptyStr(mStr_PhotoUrl))
		{
			// Once loaded, the image height is scaled to keep the bitmap's aspect ratio against
			// MyPhoneInfo.mIntKuangDu; with 720 and a 400x300 bitmap, h1 = 720*300/400 = 540.
			// Multiplying before dividing keeps the integer result from losing precision early.
			MyImageDownLoader.displayImage(mStr_PhotoUrl, mIv_Iamge, new SimpleImageLoadingListener()
			{
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
					int width = loadedImage.getWidth();
					int height = loadedImage.getHeight();
					MyLog.d(this, "aaaa_" + "width = " + width + ", height = " + height);

					int h1 = MyPhoneInfo.mIntKuangDu * height / width;
					MyLog.d(this, "aaaa_" + "h1 = " + h1);
					// The cast relies on the image's parent being a LinearLayout in the layout.
					LinearLayout.LayoutParams mApkParams = (LinearLayout.LayoutParams) mIv_Iamge
							.getLayoutParams();
					mApkParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
					mApkParams.height = h1;
					mIv_Iamge.setLayoutParams(mApkParams);
				}
			}, 0, false, false);
		} else
		{
			mIv_Iamge.setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.activity_chat_history_name)).setText(mStr_TeacherName);
		MyLog.i(this, "开始铺页面");
		// The adapter starts empty; myInit fills it from storage or the server.
		List<MsgExData> listData = new ArrayList<MsgExData>();

		mHistoryAdapter = new HisMessageAdapter(this, mStr_StuIcon, mStr_TeacherIcon, listData,
				mBoolean_isThfd, mThfdInfoBean);
		mChatListView.setAdapter(mHistoryAdapter);
		mChatListView.setOnScrollListener(new ListScrollListener());
		myInit();

	}

	/**
	 * Any locally saved message for the question wins, and no request is made. Only an empty store
	 * triggers the first server page with offset 0.
	 */
	private void myInit()
	{
		MyLog.d(this, "开始加载列表数据");
		mListData = new ArrayList<MyChatMsgBean>();
		List<MsgExData> listData = SaveChatInfoUtil.getEMMessagesFromLocal(this, Integer.valueOf(mStr_QuestionId));
		MyLog.d(this, "本地数据加载完成：" + listData.size());
		if (!listData.isEmpty())
		{
			MyLog.d(this, "刷新列表");
			if (listData.size() < 15)
			{
				mHistoryAdapter.mySetList(listData);
			} else
			{
				mHistoryAdapter.mySetList(listData);
			}

			// Jumps to the last row, the newest end of the transcript.
			mChatListView.setSelection(listData.size() - 1);
		} else
		{
			MyLog.d(this, "接口调用");
			myGetQuestionList(0);
		}
	}

	/**
	 * hadrow is how many messages are already held. The server is asked to skip that many rows and
	 * return up to mSize more.
	 */
	private void myGetQuestionList(final int hadrow)
	{
		new MyApiSelectQuestionsAt(mContext){
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("qid", mStr_QuestionId);
				map.put("hadRow", hadrow);
				map.put("size", mSize);
				return map;
			}
			
			@Override
			protected void result(String result)
			{
				// Any answer, failed or not, ends the loading, so a later scroll to the top asks again.
				loadmorePB.setVisibility(View.GONE);
				isloading = false;
				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,new MyBaseJavaBeanCallBack<MyQuestionListDataBean>(){
						@Override
						public void onSuccess(MyQuestionListDataBean data)
						{
							if(data!= null){
								switch (data.code)
								{
								// Code 1 is the only success case; any other code shows the
								// server's message as a toast.
								case 1:
									// An offset of 0 marks a first load, so anything held before
									// is dropped.
									if (hadrow == 0)
									{
										mListData.clear();
									}
									if(data.models!=null){
										if (data.models != null)
										{
											mListData.addAll(0, data.models);
										}
										rows = data.page.rows;
										
										// With rows = 40 and pages of 15, the sizes 15 and 30 keep
										// paging on, and 40 stops it.
										if (mListData.size() < rows)
										{
											haveMoreData = true;
										} else
										{
											haveMoreData = false;

										}
										// The whole accumulated list is re-analyzed and replaces
										// the adapter's contents, not just the new page.
										List<MsgExData> list = SaveChatInfoUtil.analyzeMsg(Integer.valueOf(mStr_QuestionId), mListData);
										mHistoryAdapter.mySetList(list);
										int count = mChatListView.getCount();
										// A first load scrolls to the bottom. A later page selects
										// mListData.size() - hadrow, the count of new messages:
										// holding 15 and receiving 15 selects 15, the row that was
										// on top before, as long as each message maps to one row.
										if (hadrow == 0)
										{
											mChatListView.setSelection(count - 1);
										} else
										{
											mChatListView.setSelection(mListData.size() - hadrow);
										}
										// Only this page's models are passed to the local store.
										SaveChatInfoUtil.buildTable4ChatHistory(mActivity,mStr_QuestionId, data.models);
										MyLog.i(this, "表创建完毕，调用。");
									}
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						
						@Override
						public void onFailure(int errorCode, String errorString)
						{
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:"
									+ errorString);
						}
					});
				}
			}
			
		}.execute("");
	}

	@Override
	protected void onDestroy()
	{
		// The static player is stopped and released so playback does not outlive the screen.
		super.onDestroy();
		activityInstance = null;
		if (MyAudioUtil.audioPlayer != null)
		{
			MyAudioUtil.audioPlayer.stop();
			MyAudioUtil.audioPlayer.release();
			MyAudioUtil.audioPlayer = null;
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (mHistoryAdapter != null)
		{
			mHistoryAdapter.refresh();
		}

	}

	/**
	 * Releases the wake lock and stops any voice message still playing, so neither continues in
	 * the background.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (wakeLock.isHeld())
			wakeLock.release();
		if (VoicePlayClickListener4History.isPlaying && VoicePlayClickListener4History.currentPlayListener != null)
		{
			VoicePlayClickListener4History.currentPlayListener.stopPlayVoice();
		}

	}

	/**
	 * Takes a View so its signature fits a click handler; it only finishes the screen.
	 */
	public void back(View view)
	{
		finish();
	}

	/**
	 * Back finishes the screen and consumes the key. T toggles the panel and returns false, so the
	 * key event is passed on. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean returnValue = true;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			case KeyEvent.KEYCODE_T:
				mTopPanel.setOpen(!mTopPanel.isOpen(), false);
				returnValue = false;
				break;
			default:
				returnValue = super.onKeyDown(keyCode, event);
				break;
		}
		return returnValue;
	}

	public String getToChatUsername()
	{
		return toChatUsername;
	}

	/**
	 * Acts only when scrolling comes to rest with the first row visible and nothing is loading.
	 */
	private class ListScrollListener implements AbsListView.OnScrollListener
	{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
			switch (scrollState)
			{
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (view.getFirstVisiblePosition() == 0 && !isloading && haveMoreData)
					{
						// The messages loaded so far are sent as hadRow, the number of rows the server
						// should skip; when it already reaches rows (a transcript read from local
						// storage has none) no request is made and no progress is shown.
						int currentSize = mListData.size();
						if (currentSize < rows)
						{
							loadmorePB.setVisibility(View.VISIBLE);
							isloading = true;
							myGetQuestionList(currentSize);
						}

					}
					break;

				default:
					break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount)
		{

		}

	}

	/**
	 * Closing the panel stops and frees the shared audio player if it is playing.
	 */
	@Override
	public void onPanelClosed(Panel panel)
	{
		MyLog.i(this, "关闭黑板");

		if (MyAudioUtil.isPlaying())
		{
			MyAudioUtil.audioPlayer.stop();
			MyAudioUtil.audioPlayer.release();
			MyAudioUtil.audioPlayer = null;
		}

	}

	@Override
	public void onPanelOpened(Panel panel)
	{
		MyLog.d(this, "aaaa_ topPanel.getHeight() = " + panel.getHeight());
		LinearLayout.LayoutParams mApkParams = (LinearLayout.LayoutParams) mRlPanelContent.getLayoutParams();
		mApkParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The panel content fills the panel's height less 88 pixels; a 600-pixel panel gives 512.
		mApkParams.height = panel.getHeight() - 88;
		mRlPanelContent.setLayoutParams(mApkParams);

		// The file name is the last path segment, so ".../v/a.amr" gives "a.amr". A URL with no
		// slash is used whole.
		String fileName = null;
		if (mStr_AudioUrl != null)
			fileName = mStr_AudioUrl.substring(mStr_AudioUrl.lastIndexOf("/") + 1, mStr_AudioUrl.length());
		if (fileName != null && !fileName.equals("")) // 如果有音频的话，尝试下载
		{
			// The voice directory is created on demand before the cached file is checked.
			if (!MySDCard.FILE_CHAT_VOICE.exists())
				MySDCard.FILE_CHAT_VOICE.mkdirs();
			String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;
			File file4qvoice = new File(path);
			boolean isfileExist = file4qvoice.exists() && file4qvoice.isFile() ? true : false;
			// The download runs only when no cached file exists. It runs off the UI thread, and
			// its result is only logged.
			if (!isfileExist)
			{
				new AsyncTask<Void, Void, String>()
				{
					@Override
					protected String doInBackground(Void... params)
					{
						return MyAudioUtil.downloadVoice(mStr_AudioUrl);
					}

					@Override
					protected void onPostExecute(String result)
					{
						super.onPostExecute(result);
						MyLog.i(this, "真的在下载！");
					}
				}.execute();
			}
		}

	}

}
