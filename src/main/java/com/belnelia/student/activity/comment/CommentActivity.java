/*
 * Dialog-style screen where a student rates a teacher for one question and leaves a text comment.
 * It takes the teacher and question ids as string extras, sends a broadcast on start, and mirrors
 * each rating bar into its label as it changes. On OK it sends likes, points times ten and the
 * text through MyApiCommentTeacherForQuestionAt. A reply with code 1 stores the returned points
 * and level through MyUserDbInfo and finishes with RESULT_OK; other codes show the server message
 * and keep the screen open.
 */
package com.belnelia.student.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiCommentTeacherForQuestionAt;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends MyBaseActivity implements
		RatingBar.OnRatingBarChangeListener {
	private RatingBar mRb_Zan;
	private RatingBar mRb_Credit;
	private TextView mTv_Zan;
	private TextView mTv_Credit;
	private Button mBtn_cancel;
	private Button mBtn_ok;
	private EditText mEt_Comment;
	private String mContent = null;
	private String mTid;
	private String mQid;
	private int mLikes;
	private int mPoints;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_dialog);
		// myInitData can run before myFindView here because it only reads the Intent and sends a
		// broadcast; the views are wired afterwards.
		myInitData();
		myFindView();
		myOnClick();
	}

	@Override
	protected void myInitData() {
		// Both ids stay strings here. getMapRequest later parses them with Integer.valueOf, so
		// each extra must hold a decimal integer.
		mTid = this.getIntent().getStringExtra("intent_key_for_teacher_id");
		mQid = this.getIntent().getStringExtra("intent_key_for_question_id");
		// This broadcast goes out every time the screen is created, before any comment is posted.
		sendSXBroadcast("shuaxinquestionlist");
	}

	/**
	 * Sends an Intent that carries only the given action and no extras.
	 */
	private void sendSXBroadcast(String key) {
		Intent intent = new Intent();
		intent.setAction(key);
		mContext.sendBroadcast(intent);
	}

	@Override
	protected void myFindView() {
		mRb_Zan = (RatingBar) findViewById(R.id.activity_comment_zan);
		mRb_Credit = (RatingBar) findViewById(R.id.activity_comment_credit);
		mTv_Zan = (TextView) findViewById(R.id.activity_comment_tv_zan);
		mTv_Credit = (TextView) findViewById(R.id.activity_comment_tv_credit);
		mBtn_cancel = (Button) findViewById(R.id.btn_comment_cancel);
		mBtn_ok = (Button) findViewById(R.id.btn_comment_ok);
		mEt_Comment = (EditText) findViewById(R.id.et_comment_teacher);
	}

	@Override
	protected void myOnClick() {
		mRb_Zan.setOnRatingBarChangeListener(this);
		mRb_Credit.setOnRatingBarChangeListener(this);
		mBtn_cancel.setOnClickListener(this);
		mBtn_ok.setOnClickListener(this);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The rating is truncated, not rounded. For example, 3.5 stars gives point 3, shown as "+3
		// " for likes and "+30" for credit, which matches the points*10 sent on submit.
		int point = (int) rating;
		switch (ratingBar.getId()) {
		case R.id.activity_comment_zan:
			mTv_Zan.setText("+" + point + " ");
			break;
		case R.id.activity_comment_credit:
			mTv_Credit.setText("+" + point * 10);
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_comment_cancel:
			// Cancel also reports RESULT_OK, so the caller cannot tell it apart from a posted
			// comment by the result code.
			mActivity.setResult(RESULT_OK);
			mActivity.finish();
			break;
		case R.id.btn_comment_ok:
			mLikes = (int) mRb_Zan.getRating();
			mPoints = (int) mRb_Credit.getRating();
			mContent = mEt_Comment.getText().toString();

			MyKeyboardUtil.hideKeyboard(mActivity);
			// The OK button stays unclickable until result runs, which blocks a second submit
			// while the request is out.
			mBtn_ok.setClickable(false);
			new MyApiCommentTeacherForQuestionAt(mContext) {

				@Override
				protected Map<String, Object> getMapRequest() {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("uuid", MyAppLication.getUuId());
					map.put("token", MyAppLication.getToKen());
					map.put("tid", Integer.valueOf(mTid));
					map.put("qid", Integer.valueOf(mQid));
					map.put("likes", mLikes);
					map.put("points", mPoints * 10);
					map.put("content", mContent);
					return map;
				}

				@Override
				protected void result(String re) {
					// The button is re-enabled first, so it is clickable again whatever the reply;
					// an empty reply does nothing else.
					mBtn_ok.setClickable(true);
					if (!MyString.isEmptyStr(re)) {
						JSONObject reJsonObject;
						try {
							reJsonObject = new JSONObject(re);
							// code stays -1 when the key is missing, which sends the reply to the
							// default branch and its message toast. That toast is empty if message
							// is missing too.
							int code = -1;
							if (reJsonObject.has("code")) {
								code = reJsonObject.getInt("code");
							}
							String message = "";

							if (reJsonObject.has("message")) {
								message = reJsonObject.getString("message");
							}
							switch (code) {
							case 1:
								MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
								if (reJsonObject.has("points")) {
									int mine_point = reJsonObject
											.getInt("points");
									if (myUserDbInfo
											.mySetUserInfoLastXueFen(mine_point)) {
										MyLog.i(this, "学分更新成功。");
									} else {
										MyToast.showToast("学分信息更新失败");
									}
								}
								// getJSONObject throws when userLevel is absent. The catch below
								// then only prints the trace, so the success toast and finish are
								// skipped, although the points may already have been saved.
								JSONObject levelObject = reJsonObject
										.getJSONObject("userLevel");
								if (levelObject != null) {
									if (myUserDbInfo
											.mySetUserInfoLastMeTitleInfo(levelObject)) {
										MyLog.i(this, "经验更新成功。");
									} else {
										MyToast.showToast("经验更新失败");
									}
								}
								MyToast.showToast("评论老师成功！");
								mActivity.setResult(RESULT_OK);
								mActivity.finish();
								break;
							default:
								MyToast.showToast(message);
								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}
			}.execute("");
			break;

		default:
			break;
		}
	}
}
