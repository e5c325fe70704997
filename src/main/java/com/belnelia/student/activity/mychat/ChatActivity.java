package com.belnelia.student.activity.mychat;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.comment.CommentActivity;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.student.httpserver.MyApiCloseQuestionAt;
import com.belnelia.utils.HandleCMDAction;
import com.belnelia.student.inculde.MyIncludeVoice;
import com.belnelia.student.javabean.chat.ChatImageJavaBean;
import com.belnelia.student.javabean.chat.ChatMsgJavaBean;
import com.belnelia.student.javabean.chat.ChatMsgTepy;
import com.belnelia.student.javabean.chat.ChatTextJavaBean;
import com.belnelia.student.javabean.chat.ChatVoiceJavaBean;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.utils.SaveChatInfoUtil;
import com.belnelia.utils.SmileUtils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.download.MyAudioUtil;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答疑聊天界面：与接题老师收发文字、表情、语音、图片；结束提问后上传聊天记录并评价老师
 */
public class ChatActivity extends MyBaseActivity {

	/** 当前聊天的问题id，不在聊天界面时为空 */
	public static String mQid = "";
	public static ChatActivity activityInstance = null;

	/** 评价老师的请求码 */
	private static final int REQUEST_CODE_COMMENT = 301;
	/** 一页表情数 */
	private static final int EXPRESSION_PAGE_SIZE = 21;

	private MyQuestionInfoBean mQuestionInfo;
	/** 老师的环信用户名（tid） */
	private String toChatUsername;
	private String mStr_QuestionId;

	private ListView mListView;
	private MessageAdapter mAdapter;
	private ChatBoardcast mChatBoardcast;
	/** 收到老师的新消息时清除未读 */
	private BroadcastReceiver mSaveReceiver;

	private EditText mEtSend;
	private Button mBtnSend;
	private Button mBtnMore;
	private Button mBtnSetModeVoice;
	private Button mBtnSetModeKeyboard;
	private Button mBtnPressToSpeak;
	private View mEditLayout;
	private ImageView mIvEmoticonsNormal;
	private ImageView mIvEmoticonsChecked;
	private View mMore;
	private View mFaceContainer;
	private View mBtnContainer;
	private ViewPager mVPager;

	private View mRecordingContainer;
	private ImageView mIvMic;
	private TextView mTvRecordingHint;
	private Drawable[] mMicImages;
	private long mRecordStartTime;

	private ImageView mIvQuestion;
	private MyIncludeVoice myIncludeVoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		myInitData();
		myFindView();
		myOnClick();
		mySetView();
	}

	@Override
	protected void myInitData() {
		activityInstance = this;
		mQuestionInfo = (MyQuestionInfoBean) getIntent().getSerializableExtra("intent_key_for_question_info");
		mStr_QuestionId = mQuestionInfo.qid;
		mQid = mStr_QuestionId;
		toChatUsername = String.valueOf(mQuestionInfo.tid);
		mMicImages = MyChatUtil.myGetMicImgs(this);
	}

	@Override
	protected void myFindView() {
		mListView = (ListView) findViewById(R.id.list);
		mEtSend = (EditText) findViewById(R.id.et_sendmessage);
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mBtnMore = (Button) findViewById(R.id.btn_more);
		mBtnSetModeVoice = (Button) findViewById(R.id.btn_set_mode_voice);
		mBtnSetModeKeyboard = (Button) findViewById(R.id.btn_set_mode_keyboard);
		mBtnPressToSpeak = (Button) findViewById(R.id.btn_press_to_speak);
		mEditLayout = findViewById(R.id.edittext_layout);
		mIvEmoticonsNormal = (ImageView) findViewById(R.id.iv_emoticons_normal);
		mIvEmoticonsChecked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		mMore = findViewById(R.id.more);
		mFaceContainer = findViewById(R.id.ll_face_container);
		mBtnContainer = findViewById(R.id.ll_btn_container);
		mVPager = (ViewPager) findViewById(R.id.vPager);
		mRecordingContainer = findViewById(R.id.recording_container);
		mIvMic = (ImageView) findViewById(R.id.mic_image);
		mTvRecordingHint = (TextView) findViewById(R.id.recording_hint);
		mIvQuestion = (ImageView) findViewById(R.id.panelContent_iv_question);
		myIncludeVoice = new MyIncludeVoice(mActivity, R.id.panelContent_layout_recoder);
		myIncludeVoice.myFindView();
	}

	@Override
	protected void myOnClick() {
		mBtnSend.setOnClickListener(this);
		mBtnMore.setOnClickListener(this);
		mBtnSetModeVoice.setOnClickListener(this);
		mBtnSetModeKeyboard.setOnClickListener(this);
		mIvEmoticonsNormal.setOnClickListener(this);
		mIvEmoticonsChecked.setOnClickListener(this);
		mIvQuestion.setOnClickListener(this);
		mEtSend.setOnClickListener(this);
		findViewById(R.id.btn_take_picture).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.chatActivity_finish).setOnClickListener(this);
		// 有文字时显示发送按钮，否则显示更多按钮
		mEtSend.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				boolean isEmpty = s.length() == 0;
				mBtnSend.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
				mBtnMore.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mBtnPressToSpeak.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return myOnPressToSpeak(event);
			}
		});
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyKeyboardUtil.hideKeyboard(mActivity);
				myHideMore();
				return false;
			}
		});
	}

	@Override
	protected void mySetView() {
		((TextView) findViewById(R.id.name)).setText(mQuestionInfo.strTeaNickName);
		// 题目面板
		((TextView) findViewById(R.id.chat_panelContent_tv_content))
				.setText(MyString.isEmptyStr(mQuestionInfo.strContent) ? "" : mQuestionInfo.strContent);
		if (MyString.isEmptyStr(mQuestionInfo.strPhoto)) {
			mIvQuestion.setVisibility(View.GONE);
		} else {
			MyImageDownLoader.displayImage(mQuestionInfo.strPhoto, mIvQuestion, 2, false, false);
		}
		if (MyString.isEmptyStr(mQuestionInfo.strAudio)) {
			myIncludeVoice.getView().setVisibility(View.GONE);
		} else {
			myIncludeVoice.mySetVocieUrl(mQuestionInfo.strAudio);
		}

		mAdapter = new MessageAdapter(this, Integer.valueOf(mStr_QuestionId), mQuestionInfo.strStuIcon,
				mQuestionInfo.strTeaIcon);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mListView.getCount() - 1);

		// 新消息由首页存入本地；聊天中老师的消息不算未读
		mSaveReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (toChatUsername.equals(intent.getStringExtra("from"))) {
					EMChatManager.getInstance().getConversation(toChatUsername).resetUnreadMsgCount();
				}
			}
		};
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(7);
		registerReceiver(mSaveReceiver, filter);
		mChatBoardcast = new ChatBoardcast(this, mAdapter, mListView);
		EMChatManager.getInstance().getConversation(toChatUsername).resetUnreadMsgCount();

		mySetExpressionPager();
	}

	/**
	 * 表情页：点一个表情在输入框插入 "[ee_N]"
	 */
	private void mySetExpressionPager() {
		final List<String> resList = MyChatUtil.getExpressionRes(35);
		final List<View> pages = new ArrayList<View>();
		for (int i = 0; i < resList.size(); i += EXPRESSION_PAGE_SIZE) {
			final List<String> pageList = resList.subList(i, Math.min(i + EXPRESSION_PAGE_SIZE, resList.size()));
			GridView gv = (GridView) View.inflate(this, R.layout.expression_gridview, null);
			gv.setAdapter(new ArrayAdapter<String>(this, R.layout.row_expression, pageList) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if (convertView == null) {
						convertView = View.inflate(getContext(), R.layout.row_expression, null);
					}
					((ImageView) convertView).setImageResource(
							getResources().getIdentifier(getItem(position), "drawable", getPackageName()));
					return convertView;
				}
			});
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String code = "[" + pageList.get(position) + "]";
					int start = Math.max(mEtSend.getSelectionStart(), 0);
					mEtSend.getText().insert(start, SmileUtils.getSmiledText(mContext, code));
				}
			});
			pages.add(gv);
		}
		mVPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String content = mEtSend.getText().toString();
			if (content.trim().length() > 0) {
				ChatMsgJavaBean bean = new ChatMsgJavaBean();
				bean.type = ChatMsgTepy.Msg_Text;
				bean.text = new ChatTextJavaBean();
				bean.text.content = content;
				mySendMessage(bean);
				mEtSend.setText("");
			}
			break;
		case R.id.btn_set_mode_voice:
			MyKeyboardUtil.hideKeyboard(mActivity);
			myHideMore();
			mEditLayout.setVisibility(View.GONE);
			mBtnSetModeVoice.setVisibility(View.GONE);
			mBtnSetModeKeyboard.setVisibility(View.VISIBLE);
			mBtnPressToSpeak.setVisibility(View.VISIBLE);
			mBtnSend.setVisibility(View.GONE);
			mBtnMore.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_set_mode_keyboard:
			mEditLayout.setVisibility(View.VISIBLE);
			mBtnSetModeKeyboard.setVisibility(View.GONE);
			mBtnSetModeVoice.setVisibility(View.VISIBLE);
			mBtnPressToSpeak.setVisibility(View.GONE);
			mEtSend.requestFocus();
			boolean isEmpty = mEtSend.getText().length() == 0;
			mBtnSend.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
			mBtnMore.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
			break;
		case R.id.iv_emoticons_normal:
			MyKeyboardUtil.hideKeyboard(mActivity);
			mMore.setVisibility(View.VISIBLE);
			mFaceContainer.setVisibility(View.VISIBLE);
			mBtnContainer.setVisibility(View.GONE);
			mIvEmoticonsNormal.setVisibility(View.INVISIBLE);
			mIvEmoticonsChecked.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_emoticons_checked:
		case R.id.et_sendmessage:
			myHideMore();
			break;
		case R.id.btn_more:
			if (mMore.getVisibility() == View.VISIBLE && mBtnContainer.getVisibility() == View.VISIBLE) {
				myHideMore();
			} else {
				MyKeyboardUtil.hideKeyboard(mActivity);
				mMore.setVisibility(View.VISIBLE);
				mBtnContainer.setVisibility(View.VISIBLE);
				mFaceContainer.setVisibility(View.GONE);
				mIvEmoticonsNormal.setVisibility(View.VISIBLE);
				mIvEmoticonsChecked.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.btn_take_picture:
			// 不弹出选择框，直接拍照
			new MyPopPhotosOrImages(mContext, mActivity, v) {
				@Override
				protected void onPopShow(boolean value) {
				}

				@Override
				protected void onPopDismiss(boolean value) {
				}
			}.star(mActivity);
			break;
		case R.id.btn_picture:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PhotoOrSelectPic.mInt_Xuan_Tu);
			break;
		case R.id.panelContent_iv_question:
			ArrayList<String> list = new ArrayList<String>();
			list.add(mQuestionInfo.strPhoto);
			Intent big = new Intent(mActivity, ShowBigImageActivity.class);
			big.putExtra("intent_key_photo_path", list);
			startActivity(big);
			break;
		case R.id.chatActivity_finish:
			new AlertDialog.Builder(this).setMessage("确定结束本次提问吗？")
					.setPositiveButton("结束", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							myCloseQuestion();
						}
					}).setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 收起表情和更多
	 */
	private void myHideMore() {
		mMore.setVisibility(View.GONE);
		mFaceContainer.setVisibility(View.GONE);
		mBtnContainer.setVisibility(View.GONE);
		mIvEmoticonsNormal.setVisibility(View.VISIBLE);
		mIvEmoticonsChecked.setVisibility(View.INVISIBLE);
	}

	/**
	 * 按住说话：按下开始录音，上滑取消，松开上传并发送
	 */
	private boolean myOnPressToSpeak(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			MyAudioUtil.killMediaPlayer();
			if (MyAudioUtil.beginRecording(mContext) != MyAudioUtil.SUCCESS) {
				MyToast.showToast("录音失败，请检查SD卡和麦克风");
				return false;
			}
			mRecordStartTime = System.currentTimeMillis();
			mRecordingContainer.setVisibility(View.VISIBLE);
			mTvRecordingHint.setText("手指上滑，取消发送");
			mTvRecordingHint.setBackgroundColor(0x00000000);
			mIvMic.post(mMicRunnable);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() < 0) {
				mTvRecordingHint.setText("松开手指，取消发送");
				mTvRecordingHint.setBackgroundColor(0xFFE84A3C);
			} else {
				mTvRecordingHint.setText("手指上滑，取消发送");
				mTvRecordingHint.setBackgroundColor(0x00000000);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIvMic.removeCallbacks(mMicRunnable);
			mRecordingContainer.setVisibility(View.GONE);
			String path = MyAudioUtil.stopRecording();
			MyAudioUtil.killMediaRecorder();
			if (path == null) {
				return true;
			}
			File file = new File(path);
			if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
				file.delete();
			} else if (System.currentTimeMillis() - mRecordStartTime < 1000) {
				file.delete();
				MyToast.showToast("录音时间太短");
			} else {
				mySendVoice(path, MyAudioUtil.getAudioLength(file));
			}
			return true;
		default:
			return false;
		}
	}

	/** 录音时按音量切换话筒图片 */
	private Runnable mMicRunnable = new Runnable() {
		@Override
		public void run() {
			int index = MyAudioUtil.getYinLiang() * mMicImages.length / 32768;
			mIvMic.setImageDrawable(mMicImages[Math.min(Math.max(index, 0), mMicImages.length - 1)]);
			mIvMic.postDelayed(this, 150);
		}
	};

	/**
	 * 语音：先上传，成功后发送地址和时长
	 */
	private void mySendVoice(String path, final int length) {
		new UploadUtilAudio(new UpLoadUtilResult(path, "")) {
			@Override
			protected void myRresultUrl(UpLoadUtilResult upLoadUtilResult) {
				if (!MyString.isEmptyStr(upLoadUtilResult.Url)) {
					ChatMsgJavaBean bean = new ChatMsgJavaBean();
					bean.type = ChatMsgTepy.Msg_Voice;
					bean.voice = new ChatVoiceJavaBean();
					bean.voice.voiceUrl = upLoadUtilResult.Url;
					bean.voice.voiceLength = length;
					mySendMessage(bean);
				}
			}
		}.startUp(MyAppLication.getUuId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_COMMENT) {
			// 评价完成（或取消）后关闭聊天
			setResult(RESULT_OK);
			finish();
			return;
		}
		// 拍照或选图：压缩、上传，成功后发送图片地址和尺寸
		new PhotoOrSelectPic(mActivity, mContext) {
			@Override
			protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
				if (upLoadUtilResult != null && !MyString.isEmptyStr(upLoadUtilResult.Url)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(upLoadUtilResult.Path, options);
					ChatMsgJavaBean bean = new ChatMsgJavaBean();
					bean.type = ChatMsgTepy.Msg_Image;
					bean.image = new ChatImageJavaBean();
					bean.image.imageUrl = upLoadUtilResult.Url;
					bean.image.imageWidth = options.outWidth;
					bean.image.imageHeight = options.outHeight;
					mySendMessage(bean);
				}
			}
		}.setOnActivityResult(false, null, 2, MyAppLication.getUuId(), requestCode, resultCode, data);
	}

	/**
	 * 发送一条消息给老师：消息体为 ChatMsgJavaBean 的 json，发送成功后存入本地并刷新列表
	 */
	private void mySendMessage(final ChatMsgJavaBean bean) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		bean.id = message.getMsgId();
		bean.qid = Integer.valueOf(mStr_QuestionId);
		bean.meUuid = Integer.valueOf(MyAppLication.getUuId());
		bean.heUuid = Integer.valueOf(toChatUsername);
		bean.time = message.getMsgTime();
		message.addBody(new TextMessageBody(new Gson().toJson(bean)));
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MySaveChatMessageImpl.save2DBChatMsgByBean(mContext, bean, 1);
						MyPreference.getInstance().setQuestionSX(1);
						mAdapter.refresh();
						mListView.setSelection(mListView.getCount() - 1);
					}
				});
			}

			@Override
			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyToast.showToast("消息发送失败");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * 结束提问：成功后上传聊天记录，并打开评价老师
	 */
	private void myCloseQuestion() {
		new MyApiCloseQuestionAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("qid", mStr_QuestionId);
				return map;
			}

			@Override
			protected void result(String result) {
				if (MyString.isEmptyStr(result)) {
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					int code = json.has("code") ? json.getInt("code") : -1;
					if (code == 1) {
						MyPreference.getInstance().setQuestionSX(1);
						myUploadChat();
						Intent intent = new Intent(mActivity, CommentActivity.class);
						intent.putExtra("intent_key_for_teacher_id", toChatUsername);
						intent.putExtra("intent_key_for_question_id", mStr_QuestionId);
						startActivityForResult(intent, REQUEST_CODE_COMMENT);
					} else {
						MyToast.showToast(json.has("message") ? json.getString("message") : "结束提问失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute("");
	}

	/**
	 * 上传本题的聊天记录，成功后清除与老师的会话
	 */
	private void myUploadChat() {
		String content = "{\"list\":"
				+ new Gson().toJson(SaveChatInfoUtil.save2json4server(mContext, mStr_QuestionId)) + "}";
		HandleCMDAction.sendQuestion2Server(mContext, content, mStr_QuestionId, toChatUsername);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdapter.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdapter.myStopVoice();
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
		mQid = "";
		mChatBoardcast.onDestroy();
		try {
			unregisterReceiver(mSaveReceiver);
		} catch (Exception e) {
		}
	}
}
