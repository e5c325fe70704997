/*
 * Reads the subject id from the intent, fetches the full subject list, and looks up that id's
 * name. It then starts MySendQuestionActivity with the id and the name and finishes itself,
 * showing no screen of its own. The forward step runs from the request's result callback, so it
 * always waits for the response.
 */
package com.belnelia.student.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnelia.student.httpserver.MyApiFondAllSubjectAT;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按学科提问：由首页学科轮盘进入(intent_key_for_subject_id)，查出学科名后转到提问界面（向全部在线老师提问）
 */
public class QuestionActivity extends MyBaseActivity {

	private int mIntSubjectId = -1;// 科目ID
	private String mStrSubject = "";// 科目

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myInitData();
	}

	@Override
	protected void myInitData() {
		// Defaults to -1 when the intent has no subject id.
		mIntSubjectId = getIntent().getIntExtra("intent_key_for_subject_id", -1);
		new MyApiFondAllSubjectAT(mContext) {
			@Override
			protected void result(String strJson) {
				if (!MyString.isEmptyStr(strJson)) {
					try {
						JSONObject resultJson = new JSONObject(strJson);
						if (resultJson.has("list")) {
							JSONArray list = resultJson.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								JSONObject item = list.getJSONObject(i);
								// When several entries share the id, the last one's name is kept.
								if (item.has("subjectId") && item.has("name")
										&& item.getInt("subjectId") == mIntSubjectId) {
									mStrSubject = item.getString("name");
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs even when the response is empty or fails to parse, so the next screen may
				// get an empty subject name.
				mySetView();
			}
		}.execute("");
	}

	@Override
	protected void mySetView() {
		MyLog.d(this, "学科： " + mIntSubjectId + " " + mStrSubject);
		Intent intent = new Intent(mContext, MySendQuestionActivity.class);
		intent.putExtra("intent_key_for_subject_id", mIntSubjectId);
		intent.putExtra("intent_key_for_select_subject", mStrSubject);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
	}
}
