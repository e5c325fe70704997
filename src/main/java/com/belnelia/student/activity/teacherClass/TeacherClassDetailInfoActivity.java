/*
 * Shows a class info screen with a back button and a "了解更多" link. onCreate sets the layout and
 * calls myFindView. myFindView registers the activity as the back button's click listener and
 * fills the link text view with a clickable span. A tap on the span starts
 * ProblemAgreementActivity, and onClick finishes the screen only for the back button's id.
 */
package com.belnelia.student.activity.teacherClass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.problemAgreement.ProblemAgreementActivity;
import com.belnelia.utils.activitybase.MyBaseActivity;

public class TeacherClassDetailInfoActivity extends MyBaseActivity {
	private ImageView mIv_back;
	private TextView mTv_more;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_info_dialog);
		myFindView() ;
	}
	/*初始化view*/
	@Override
	protected void myFindView() {
		mIv_back=(ImageView) findViewById(R.id.dialog_class_info_iv_back);
		mIv_back.setOnClickListener(this);
		
		mTv_more=(TextView) findViewById(R.id.dialog_class_info_tv_more_content);
		// Without LinkMovementMethod the ClickableSpan would get no touch events; the transparent
		// highlight color removes the colored box shown while the link is pressed.
		mTv_more.setText(getClickableSpan());
		mTv_more.setMovementMethod(LinkMovementMethod.getInstance());
		mTv_more.setHighlightColor(Color.TRANSPARENT);
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_class_info_iv_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	private SpannableString getClickableSpan(){
		
		// The span covers the whole text, from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE stops
		// it from growing over text inserted at either edge.
		SpannableString spanableInfo = new SpannableString("了解更多");
		spanableInfo.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				mActivity.startActivity(new Intent(mContext,ProblemAgreementActivity.class));
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.c));
				ds.setUnderlineText(true);

			}

		}, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);		
		return spanableInfo;
	}

}
