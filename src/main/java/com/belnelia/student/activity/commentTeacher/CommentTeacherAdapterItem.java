/*
 * Row holder for the teacher comment list: it inflates listview_comment_teacher, keeps its icon
 * and five text views in protected fields for the adapter to fill, and tags the row view with
 * itself.
 */
package com.belnelia.student.activity.commentTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class CommentTeacherAdapterItem extends MyBaseAdapterItem {

	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	protected TextView mTvTime = null;
	protected TextView mTvComment = null;
	protected TextView mTvZan = null;
	protected TextView mTvGift = null;

	public CommentTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View mView = myGetResourceLayou(R.layout.listview_comment_teacher);
		mIvIcon = (ImageView) mView
				.findViewById(R.id.listview_comment_teacher_iv_icon);
		mTvName = (TextView) mView
				.findViewById(R.id.listview_comment_teacher_tv_name);
		mTvTime = (TextView) mView
				.findViewById(R.id.listview_comment_teacher_tv_time);
		mTvComment = (TextView) mView
				.findViewById(R.id.listview_comment_teacher_tv_text);
		mTvZan = (TextView) mView
				.findViewById(R.id.listview_comment_teacher_tv_zan);
		mTvGift = (TextView) mView
				.findViewById(R.id.listview_comment_teacher_tv_xinyu);
		// Storing this holder as the tag lets code that holds the row view get back these fields
		// without another findViewById.
		mView.setTag(this);
		// Resets the new row to its blank state before it is returned.
		myFormatView();
		return mView;
	}

	@Override
	public void myFormatView() {
		// Clears the drawable before setting the default student icon, then empties all five
		// texts, so a row shows no data until its fields are filled.
		mIvIcon.setImageDrawable(null);
		mIvIcon.setImageResource(R.drawable.me_student);
		mTvName.setText("");
		mTvTime.setText("");
		mTvComment.setText("");
		mTvZan.setText("");
		mTvGift.setText("");
	}

}
