/*
 * Lets a student write a question as text, an optional photo and an optional voice recording, and
 * send it either to all online teachers of a subject or to one teacher. The subject and an
 * optional teacher arrive as intent extras. A positive teacher id triggers the teacher-check
 * request; otherwise the options request runs. Each response is stored in its own field, and
 * mySetView builds the screen from whichever one is set. The photo upload, the recording popup and
 * the teacher list all write into shared fields, which the send button checks and sendQuestion
 * reads. After a successful send, the user's stored credit, level and question count are updated,
 * the question is saved locally and the screen closes.
 */
package com.belnelia.student.activity.question;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.chongzhi.ChongZhiActivity;
import com.belnelia.student.activity.myMessage.MyMessageTabActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiAskQuestionAt;
import com.belnelia.student.httpserver.MyApiAskQuestionCheackAt;
import com.belnelia.student.httpserver.MyApiAskQuestionOptionsAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.AgeJavaBean;
import com.belnelia.student.javabean.ModelsJavaBean;
import com.belnelia.student.javabean.PersonalDataJavaBean;
import com.belnelia.student.javabean.TeacherOptionsDataJavaBean;
import com.belnelia.student.javabean.TeacherOptionsJavaBean;
import com.belnelia.utils.AudioRecorder;
import com.belnelia.utils.HandleCMDAction;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.file.FileUtils;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.MyPopRecord;
import com.belnelia.utils.pop.MyPopTwoSelect;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.preference.MyPublicPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生提问
 */
public class MySendQuestionActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private RelativeLayout mRlAll = null;
	private ImageView mIvPhoto = null, mIvVoice = null;
	private EditText mEditText = null;
	private ImageView mIvCreditHint = null;// 是否有足够学分
	private Button mBtnPay = null;// 充值
	private RelativeLayout mRlAllTeacher = null, mRlPointHint = null;
	private TextView mTvAllTeacher = null, mTvCutCredit = null; // 点数
	private ImageView mIvAllTeacherSelect = null;// 选中
	private ListView mListView = null; // 老师列表
	private RelativeLayout mRlNollData = null;
	private Button mBtnNullPay = null;
	private ImageView mIvNullImage = null;
	private MyUserDbInfo myUserDbInfo = null;// 用户信息
	private MySendQuestionAdapter mySendQuestionAdapter = null;

	/**
	 * Holds -1 when the intent has no subject id, because that is the default passed to
	 * getIntExtra.
	 */
	private int mIntSubjectId = 0;// 科目ID
	private String mStrSubject = "";// 科目
	/**
	 * Filled only by the upload callback in onActivityResult; while it is empty no photo field is
	 * sent.
	 */
	private String mStrPhotoUri = "";// 上传图片成功后文件名
	/**
	 * Set by the record popup and cleared by delete. Whether it is empty decides if tapping the
	 * voice icon records or plays, and if sending uploads audio first.
	 */
	private String mStrVoicePath = ""; // 录音的本地路径
	/**
	 * Filled only by the callback in sendQuestionRes2Upyun, immediately before sendQuestion runs.
	 */
	private String mStrVoiceUri = "";// 上传语音成功后文件名
	private String mStrContent = ""; // 文字内容
	/**
	 * Becomes true while sendQuestion builds its request, and only when both teacher id and type
	 * are positive; it picks the success branch.
	 */
	private boolean mIsToTeacher = false; // 是否给老师
	/**
	 * -1 means no teacher has been chosen and sending is blocked. 0 means all teachers, from
	 * tapping that row. A positive value is a specific teacher, taken from the intent or from the
	 * list.
	 */
	private int mIntTeacherId = -1;
	/**
	 * Becomes 0 for all teachers, 3 when a teacher is picked from the list, or the server's type
	 * after a successful teacher check.
	 */
	private int mIntTeacherType = -1;
	private String mStrTeacherName = "";
	/**
	 * The two response holders get filled by different requests; mySetView treats a null
	 * myVipTeacherInfo as appointed-teacher mode.
	 */
	private TeacherOptionsDataJavaBean myVipTeacherInfo = null;
	private TeacherOptionsJavaBean myAppointTeacherInfo = null;
	// 录音试听/删除弹窗
	private MyPopTwoSelect myPopTwoSelect = null;
	private MediaPlayer mMediaPlayer;
	/**
	 * True between starting playback and either its completion or the next tap, which drives the
	 * play/stop toggle in myPlayVioce.
	 */
	private boolean playState = false;// 录音播放状态

	/**
	 * Each of these three flags is written by its popup's show and dismiss callbacks, so a second
	 * tap cannot open the same popup twice.
	 */
	private boolean mIsShowPopPhoto = false;// 拍照弹窗是否正在显示
	private boolean mIsShowPopRecord = false;// 录音弹窗是否正在显示
	private boolean mIsShowPopVoice = false;// 播放语音弹窗是否正在显示
	/**
	 * Set to false when either request returns code 17. It blocks sending and, in appointed mode,
	 * keeps the not-enough-credit view from replacing the form.
	 */
	private boolean mIsLastQuestionOver = true;// 当前问题是否完结

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question);
		// myInitData starts the network request and myFindView looks up views; mySetView, reached
		// from the responses, uses those views.
		myInitData();
		myFindView();
	}

	@Override
	protected void onDestroy() {
		// Releases the player so a recording that is still playing does not outlive the screen.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes through PhotoOrSelectPic. The subclass only records the
		// uploaded Url, and a null result leaves any earlier photo name in place.
		PhotoOrSelectPic photoOrSelectPic = new PhotoOrSelectPic(mActivity,
				mContext) {

			@Override
			protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
				if (upLoadUtilResult != null) {
					MyLog.d(this, "aaaa_上传OK：" + upLoadUtilResult.Url);
					mStrPhotoUri = upLoadUtilResult.Url;
				}
			}
		};
		photoOrSelectPic.setOnActivityResult(false, mIvPhoto, 2,
				MyAppLication.getUuId(), requestCode, resultCode, data);
	}

	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		mStrSubject = intent
				.getStringExtra("intent_key_for_select_subject");
		mIntSubjectId = intent.getIntExtra(
				"intent_key_for_subject_id", -1);
		MyLog.d(this, "学科： " + mIntSubjectId + " " + mStrSubject);
		// Without the extra, each teacher field keeps its initial -1 or empty value, which leads
		// into the all-teachers branch below.
		if (intent.hasExtra("intent_key_for_teacher_id")) {
			mIntTeacherId = intent.getIntExtra(
					"intent_key_for_teacher_id", -1);
		}
		if (intent.hasExtra("intent_key_for_teacher_type")) {
			mIntTeacherType = intent.getIntExtra(
					"intent_key_for_teacher_type", -1);
		}
		if (intent.hasExtra("intent_key_for_teacher_name")) {
			mStrTeacherName = intent
					.getStringExtra("intent_key_for_teacher_name");
		}
		MyLog.d(this, "老师： " + mIntTeacherId + " " + mIntTeacherType + " "
				+ mStrTeacherName);
		// Loads the last stored user record; its grade ids label the all-teachers row and its
		// credit value is logged.
		myUserDbInfo = new MyUserDbInfo();
		myUserDbInfo.myGetUserInfoLast();

		// A positive id means the screen was opened for one teacher, so that teacher is checked
		// instead of loading the full list.
		if (mIntTeacherId > 0) {
			myCheckTeacher();
		} else {
			getQuestionOptions();
		}
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_my_question_include_title) {

			@Override
			protected String setTitle() {
				// getStringExtra returns null when the subject extra is absent, so the title falls
				// back to an empty subject.
				return "提问："
						+ (MySendQuestionActivity.this.mStrSubject == null ? ""
								: MySendQuestionActivity.this.mStrSubject);
			}

			@Override
			protected void onClickLeft() {
				MyKeyboardUtil.hideKeyboard(MySendQuestionActivity.this.mActivity);
				MySendQuestionActivity.this.finish();
			}

			@Override
			protected void onClickRight() {
				// Checks run in this order: something to send, then a chosen teacher, then a
				// finished previous question. Example: a recording only with teacher id 0 passes
				// all three and is uploaded first.
				mStrContent = mEditText.getText().toString().trim();
				if (MyString.isEmptyStr(mStrContent)
						&& MyString.isEmptyStr(mStrPhotoUri)
						&& MyString.isEmptyStr(mStrVoicePath)) {
					MyToast.showToast("至少说点什么吧！");
				} else if (mIntTeacherId == -1) {
					MyToast.showToast("请先选择老师！");
				} else if (!mIsLastQuestionOver) {
					MyToast.showToast("前一个问题尚未结束！");
				} else {
					// The voice upload has to finish first, because sendQuestion reads
					// mStrVoiceUri and only the upload callback sets it.
					if (!MyString.isEmptyStr(mStrVoicePath)) {
						sendQuestionRes2Upyun(mStrVoicePath);
					} else {
						sendQuestion();
					}
				}
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		// Turns the right title button into a plain green text button.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("发  送");
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextColor(0xFF55975A);

		mRlAll = (RelativeLayout) findViewById(R.id.activity_my_question_rl_all);
		mIvPhoto = (ImageView) findViewById(R.id.activity_my_question_iv_photo);
		mIvVoice = (ImageView) findViewById(R.id.activity_my_question_iv_voice);
		mEditText = (EditText) findViewById(R.id.activity_my_question_edit);
		mRlPointHint = (RelativeLayout) findViewById(R.id.activity_my_question_rl_hint);
		mIvCreditHint = (ImageView) findViewById(R.id.activity_my_question_iv_hint);
		mBtnPay = (Button) findViewById(R.id.activity_my_question_btn_pay);
		// 老师列表
		mRlAllTeacher = (RelativeLayout) findViewById(R.id.activity_my_question_rl_all_teacher);
		mTvAllTeacher = (TextView) findViewById(R.id.activity_my_question_tv_title);
		mTvCutCredit = (TextView) findViewById(R.id.activity_my_question_tv_point);
		mIvAllTeacherSelect = (ImageView) findViewById(R.id.activity_my_question_iv_icon);
		mListView = (ListView) findViewById(R.id.activity_my_question_list);
		mRlNollData = (RelativeLayout) findViewById(R.id.activity_my_question_rl_null);
		mBtnNullPay = (Button) findViewById(R.id.activity_my_question_btn_no_pay);
		mIvNullImage = (ImageView) findViewById(R.id.activity_my_queation_iv_image_2);
		// All five click listeners go to onClick, which switches on the view id.
		mIvPhoto.setOnClickListener(this);
		mIvVoice.setOnClickListener(this);
		mRlAllTeacher.setOnClickListener(this);
		mBtnPay.setOnClickListener(this);
		mBtnNullPay.setOnClickListener(this);
		// Picking a teacher from the list sets type 3 and hides the all-teachers check mark, so
		// the two choices replace each other.
		mySendQuestionAdapter = new MySendQuestionAdapter(mContext, mActivity) {
			@Override
			protected void myClick(int teacherId) {
				mIntTeacherId = teacherId;
				mIntTeacherType = 3;
				MyLog.d(this, "List.click : " + mIntTeacherId);
				mIvAllTeacherSelect.setVisibility(View.GONE);
			}
		};
		mListView.setAdapter(mySendQuestionAdapter);
	}

	@Override
	protected void mySetView() {
		// Appointed-teacher mode is entered only from the check response. The hint is chosen in
		// this order: remaining monthly uses, then a credit deduction, then the empty view.
		// Example: rest 0, enough 1, points 5 gives "-5学分".
		if (myVipTeacherInfo == null) {// 指定老师
			mRlPointHint.setVisibility(View.GONE);
			mRlAllTeacher.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			String str = "";
			if (myAppointTeacherInfo.rest > 0) {// 可包月
				str = "包月剩余" + myAppointTeacherInfo.rest + "次";
			} else if (myAppointTeacherInfo.enough == 1) {// 点数够
				str = "-" + myAppointTeacherInfo.points + "学分";
			} else {// 不够
				// While the previous question is unfinished, the form stays visible even when
				// credit is short, so the code-17 toast is what the user sees.
				if (mIsLastQuestionOver) {
					mRlAll.setVisibility(View.GONE);
					mRlNollData.setVisibility(View.VISIBLE);
					mIvNullImage.setBackgroundResource(R.drawable.ku);
				}
			}
			mMyIncludeTitle2Btn1Tv.setName(mStrTeacherName);
			if (!MyString.isEmptyStr(str)) {
				mMyIncludeTitle2Btn1Tv.setTitleHint(str);
			}
		} else {// 全部老师
			// Only code 1 shows the form; any other code, 17 included, swaps in the empty view.
			if (((TeacherOptionsDataJavaBean) myVipTeacherInfo).code == 1) {
				mRlAll.setVisibility(View.VISIBLE);
				mRlNollData.setVisibility(View.GONE);

				MyLog.d(this, "当前学分：" + myUserDbInfo.mLong_empirical);
				// With enough set to 0 the row turns yellow and the recharge button appears; any
				// other value shows the deduction.
				if (myVipTeacherInfo.enough == 0) {// 不够
					mIvCreditHint.setImageResource(R.drawable.vip);
					mBtnPay.setVisibility(View.VISIBLE);
					mRlAllTeacher.setBackgroundColor(0xFFFED271);
					mTvCutCredit.setText("学分不足");
				} else {
					mIvCreditHint.setImageResource(R.drawable.enough);
					mBtnPay.setVisibility(View.GONE);
					mRlAllTeacher.setBackgroundColor(0xFFFFFFFF);
					mTvCutCredit.setText("-" + myVipTeacherInfo.points + "学分");
				}
				// The adapter gets both the teacher models and the points cost to show in each
				// row.
				mySendQuestionAdapter.mySetList(myVipTeacherInfo.models,
						myVipTeacherInfo.points);
			} else {
				mRlAll.setVisibility(View.GONE);
				mRlNollData.setVisibility(View.VISIBLE);
				mIvNullImage.setBackgroundResource(R.drawable.ku);
			}

			// Relabels the all-teachers row in either case, using the locally cached grade data.
			myShowClassInfo();
		}
	}

	// 客户端化_显示某个年级的信息(年级信息,名称)
	private void myShowClassInfo() {
		// 得到本地保存的JSON数据
		String models = MyPublicPreference.getInstance().getClassModels();
		// With no cached JSON the row keeps the label from the layout.
		if (!MyString.isEmptyStr(models)) {
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(models,
					new MyBaseJavaBeanCallBack<PersonalDataJavaBean>() {
						@Override
						public void onSuccess(PersonalDataJavaBean data) {
							MyLog.i(this,
									"data" + data + data.toString());
							String xiaoJi = "";
							String nianJi = "";
							// Finds the group whose id matches gradePart, then the grade inside it
							// whose id matches gradeId. Ids are stored as strings, so the long
							// values are turned into strings with + "". With no match, both parts
							// stay empty and only the subject shows.
							for (ModelsJavaBean modelsJavaBean : data.models) {
								if (modelsJavaBean.id.equals(myUserDbInfo.mLong_gradePart
										+ "")) {
									xiaoJi = modelsJavaBean.name;
									for (AgeJavaBean javaBean : modelsJavaBean.list) {
										if (javaBean.id
												.equals(myUserDbInfo.mLong_gradeId
														+ "")) {
											nianJi = javaBean.name;

											break;
										}
									}
								}
							}

							MyLog.d(this, "学级学科： " + xiaoJi
									+ nianJi
									+ MySendQuestionActivity.this.mStrSubject);
							mTvAllTeacher.setText("全部在线“" + xiaoJi + nianJi
									+ MySendQuestionActivity.this.mStrSubject
									+ "”老师");
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							MyLog.i(this, "onFailure————errorCode:"
									+ errorCode + ",errorString:"
									+ errorString);
						}
					});
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_my_question_iv_photo:
			myPopHeadView();
			break;
		case R.id.activity_my_question_iv_voice:
			// The voice icon records while no local recording exists and offers playback or delete
			// once one does.
			if (MyString.isEmptyStr(mStrVoicePath)) {
				myRecordPop();
			} else {
				myVoicePop();
			}
			break;
		case R.id.activity_my_question_btn_pay:
		// Both recharge buttons open ChongZhiActivity.
		case R.id.activity_my_question_btn_no_pay:
			mActivity.startActivity(new Intent(mContext, ChongZhiActivity.class));
			break;
		case R.id.activity_my_question_rl_all_teacher:
			// Choosing all teachers sets id and type to 0. sendQuestion adds tid and type only
			// when both are positive, so the request goes out with no teacher.
			mIntTeacherType = 0;
			mIntTeacherId = 0;
			mySendQuestionAdapter.refreshViews();
			mIvAllTeacherSelect.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// 图片相机弹窗
	private void myPopHeadView() {
		if (!mIsShowPopPhoto) {
			new MyPopPhotosOrImages(mContext, mActivity, mIvPhoto) {
				@Override
				protected void onPopDismiss(boolean isShowPop) {
					mIsShowPopPhoto = isShowPop;
				}

				@Override
				protected void onPopShow(boolean isShowPop) {
					mIsShowPopPhoto = isShowPop;
				}
			}.show();
		}
	}

	// 录音弹窗
	private void myRecordPop() {
		if (!mIsShowPopRecord) {
			MyPopRecord myPopRecord = new MyPopRecord(mContext, mActivity,
					mIvVoice) {
				@Override
				protected void onPopShow(boolean isShowPop) {
					mIsShowPopRecord = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop) {
					mIsShowPopRecord = isShowPop;
				}

				@Override
				protected void recordOK(String path) {
					// Storing the path switches the next voice-icon tap to the playback popup; the
					// red icon marks that a recording exists.
					mStrVoicePath = path;
					MyLog.d(this, "录音地址：" + mStrVoicePath);
					mIvVoice.setImageResource(R.drawable.microphone_red);
				}
			};
			myPopRecord.show();
		}
	}

	// 播放语音弹窗
	private void myVoicePop() {
		if (!mIsShowPopVoice) {
			myPopTwoSelect = new MyPopTwoSelect(mContext, mActivity, mIvVoice) {
				@Override
				protected void onPopShow(boolean isShowPop) {
					mIsShowPopVoice = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop) {
					mIsShowPopVoice = isShowPop;
				}

				@Override
				protected void clickTwo() {// 删除
					// The local recording is deleted and any earlier uploaded name is cleared.
					if (!MyString.isEmptyStr(mStrVoicePath)) {
						File file = new File(mStrVoicePath);
						if (file.exists()) {
							file.delete();
							MyToast.showToast("录音删除成功");
						}
						mStrVoicePath = "";
						mStrVoiceUri = "";
						mIvVoice.setImageResource(R.drawable.microphone);
					}
				}

				@Override
				protected void clickOne() {// 播放
					MySendQuestionActivity.this.myPlayVioce();
				}
			};
			// The titles are set after show(), on the popup instance kept in myPopTwoSelect, which
			// myPlayVioce later relabels.
			myPopTwoSelect.show();

			myPopTwoSelect.setPopTitle("录音");
			myPopTwoSelect.setPopSelectOne("试听");
			myPopTwoSelect.setPopSelectTwo("删除");
		}

	}

	// 播放录音
	private void myPlayVioce() {
		// Each play releases the previous player and prepares a new one synchronously. The
		// completion listener resets the label only while playState is still true.
		if (!playState) {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			try {
				mMediaPlayer.setDataSource(AudioRecorder.getPath());
				mMediaPlayer.prepare();
				myPopTwoSelect.setPopSelectOne("正在播放");
				playState = true;
				mMediaPlayer.start();
				mMediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								if (playState) {
									myPopTwoSelect.setPopSelectOne("播放声音");
									playState = false;
								}

							}
						});
			} catch (IllegalArgumentException e) {
				// A failure in setDataSource or prepare is only printed; it happens before
				// playState is set, so the next tap tries again.
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Stopping leaves the player in the stopped state. The next tap releases it and
			// creates a new MediaPlayer.
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				playState = false;
			} else {
				playState = false;
			}
			myPopTwoSelect.setPopSelectOne("播放录音");
		}
	}

	// 得到列表及点数
	private void getQuestionOptions() {
		// The options request builds no parameters here. An empty result does nothing, which
		// leaves the screen without a configured view.
		new MyApiAskQuestionOptionsAt(mContext) {
			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<TeacherOptionsDataJavaBean>() {
								@Override
								public void onSuccess(
										TeacherOptionsDataJavaBean data) {
									if (data != null) {
										myVipTeacherInfo = data;
										// Any code other than 1 shows the server message, and
										// mySetView still runs so the empty view can appear.
										if (data.code != 1) {
											if (data.code == 17) {
												mIsLastQuestionOver = false;
											}
											MyToast.showToast(data.message);
										}
										mySetView();
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
									MyToast.showToast("访问失败" + errorCode
											+ errorString);
								}
							});
				}
			}
		}.execute("");
	}

	// 客户端化_检测是否可向老师提问
	private void myCheckTeacher() {

		// Sends uuid, token and the teacher id so the server can report whether this teacher can
		// be asked.
		new MyApiAskQuestionCheackAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				final Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());// 客户端编号
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("tid", mIntTeacherId);// 要检测的老师Id
				return paramter;
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<TeacherOptionsJavaBean>() {
								@Override
								public void onSuccess(
										TeacherOptionsJavaBean data) {
									if (data != null) {
										myAppointTeacherInfo = data;
										if (data.code == 1) {
											// Taking the server's type gives sendQuestion a
											// positive type, so tid and type are included and the
											// question goes to this teacher.
											mIntTeacherType = data.type;
										} else {
											if (data.code == 17) {
												mIsLastQuestionOver = false;
											}
											MyToast.showToast(data.message);
										}
										mySetView();
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
									MyToast.showToast("访问失败" + errorCode
											+ errorString);
								}
							});
				}
			}
		}.execute("");
	}

	// 客户端化_提问问题
	private void sendQuestion() {
		new MyApiAskQuestionAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> parameter = new HashMap<String, Object>();
				parameter.put("uuid", MyAppLication.getUuId());// 客户端编号
				parameter.put("token", MyAppLication.getToKen());
				// mIsToTeacher is set as a side effect of building the request, and nothing here
				// sets it back to false.
				if (mIntTeacherId > 0 && mIntTeacherType > 0) {
					parameter.put("tid", mIntTeacherId);// 老师ID
					parameter.put("type", mIntTeacherType); // 老师类型
					mIsToTeacher = true;
				}
				parameter.put("subjectId", mIntSubjectId); // 科目Id
				if (!MyString.isEmptyStr(mStrContent)) {
					parameter.put("content", mStrContent); // 文本内容
				}
				if (!MyString.isEmptyStr(mStrPhotoUri)) {
					parameter.put("photo", mStrPhotoUri); // 上传图片的地址
				}
				if (!MyString.isEmptyStr(mStrVoiceUri)) {
					parameter.put("audio", mStrVoiceUri); // 上传录音的地址
				}
				MyLog.i(this, parameter.toString());
				return parameter;
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					try {
						JSONObject resultJson = new JSONObject(result);
						// A missing code stays -1 and falls to the default branch, which shows the
						// message, or an empty toast if there is none.
						int code = -1;
						if (resultJson.has("code")) {
							code = resultJson.getInt("code");
						}
						String message = "";
						if (resultJson.has("message")) {
							message = resultJson.getString("message");
						}
						switch (code) {
						case 1:
							// Passes the local recording path and the uploaded name to
							// FileUtils.copyFile before the stored user data is updated.
							FileUtils.copyFile(mStrVoicePath, mStrVoiceUri);

							// A new record instance is used for the three updates; each one
							// reports its own failure with a toast.
							MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
							// 学分
							if (resultJson.has("points")) {
								int points = resultJson.getInt("points");
								if (myUserDbInfo.mySetUserInfoLastXueFen(points)) {
									MyLog.d(this, "学分更新成功。");
								} else {
									MyToast.showToast("学分信息更新失败");
								}
							}
							// 经验
							JSONObject levelObject = resultJson
									.getJSONObject("userLevel");
							if (levelObject != null) {
								if (myUserDbInfo
										.mySetUserInfoLastMeTitleInfo(levelObject)) {
									MyLog.d(this, "经验更新成功。");
								} else {
									MyToast.showToast("经验更新失败");
								}
							}

							// 提问数量
							if (resultJson.has("askNum")) {
								int askNum = resultJson.getInt("askNum");
								if (myUserDbInfo.mySetUserInfoLastAskNum(askNum)) {
									MyLog.d(this, "提问次数更新成功。");
								} else {
									MyToast.showToast("提问次数更新失败");
								}
							}

							// qid defaults to -1; when it is not positive neither branch below
							// runs and the screen stays open.
							int qid = -1;
							if (resultJson.has("qid")) {
								qid = resultJson.getInt("qid");
							}
							String str_Qid = String.valueOf(qid);
							long sendTime = System.currentTimeMillis();
							// The all-teachers path saves the question and opens the message tabs;
							// the teacher path saves it, sends the opening chat text carrying the
							// qid, and closes.
							if (!mIsToTeacher && qid > 0) {
								MySaveChatMessageImpl.saveQuestion2DB(
										MySendQuestionActivity.this.mContext,
										qid, mStrContent, mStrPhotoUri,
										mStrVoiceUri, sendTime);
								MyToast.showToast(MySendQuestionActivity.this
										.getResources().getString(
												R.string.looking_for_teacher));
								Intent intent = new Intent(
										MySendQuestionActivity.this.mContext,
										MyMessageTabActivity.class);
								MySendQuestionActivity.this.startActivity(intent);
								MySendQuestionActivity.this.finish();
							} else if (mIsToTeacher && qid > 0) {
								MyToast.showToast("您的问题已通知到老师，请耐心等候！");
								MySaveChatMessageImpl.saveQuestion2DB(
										MySendQuestionActivity.this.mContext,
										qid, mStrContent, mStrPhotoUri,
										mStrVoiceUri, sendTime);
								HandleCMDAction.sendTheFirstText(
										MySendQuestionActivity.this.mContext,
										mIntTeacherId,
										MySendQuestionActivity.this
												.getResources().getString(
														R.string.the_begin_chat),
										str_Qid);
								MySendQuestionActivity.this.finish();
							}

							break;
						default:
							MyToast.showToast(message);
							break;
						}
					} catch (JSONException e) {
						// A malformed response is only printed, so the user gets no message and
						// can tap send again.
						e.printStackTrace();
					}

				}// result!=null

			}// result

		}.execute();

	}// sendQuestion

	// 发送语音
	private void sendQuestionRes2Upyun(String filePath) {
		// An empty path does nothing, but onClickRight only calls this when a path exists.
		if (!MyString.isEmptyStr(filePath)) {
			UpLoadUtilResult loadUtilResult = new UpLoadUtilResult(filePath, "");
			new UploadUtilAudio(loadUtilResult) {
				@Override
				protected void myRresultUrl(UpLoadUtilResult upLoadUtilResult) {
					MyLog.i(this, "upLoadUtilResult = "
							+ upLoadUtilResult.toString());
					// Only a non-empty Url leads to sendQuestion; an empty one shows a retry toast
					// and nothing is sent.
					mStrVoiceUri = upLoadUtilResult.Url;
					if (!MyString.isEmptyStr(mStrVoiceUri)) {
						sendQuestion();
					} else {
						MyToast.showToast("语音上传失败，请重试");
					}
				}
			}.startUp(MyAppLication.getUuId());
		}
	}

}
