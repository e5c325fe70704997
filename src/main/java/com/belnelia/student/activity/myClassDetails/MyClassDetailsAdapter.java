package com.belnelia.student.activity.myClassDetails;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.R;
import com.belnelia.student.javabean.MyClassStudentJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

public abstract class MyClassDetailsAdapter extends MyBaseAdapterTT<MyClassDetailsItem, MyClassStudentJavaBean> {

	public MyClassDetailsAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * Rows are reused: a new item is built only when convertView is null, otherwise the item
	 * stored in the view's tag is reset before it is filled again.
	 */
	@Override
	protected View myInitItem(int position, View convertView) {
		MyClassDetailsItem myClassDetailsItem = null;
		if(convertView == null){
			myClassDetailsItem = new MyClassDetailsItem(mContext);
			convertView = myClassDetailsItem.myFindView(position,convertView);
		}else{
			// This relies on MyClassDetailsItem.myFindView having stored the item in the view's
			// tag.
			myClassDetailsItem = (MyClassDetailsItem)convertView.getTag();
			myClassDetailsItem.myFormatView();
		}
		setBaseItemT(myClassDetailsItem, position, convertView);
		return convertView;
	}

	@Override
	public void mySetView(final MyClassStudentJavaBean itemData,
			MyClassDetailsItem myBaseAdapterItem, int position) {
		// An empty icon URL shows the default student image, so a reused row never keeps another
		// student's photo.
		if(!MyString.isEmptyStr(itemData.icon)){
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvHeadIcon, false, true, 2);
		}else{
			myBaseAdapterItem.mIvHeadIcon.setImageResource(R.drawable.student);
		}
		myBaseAdapterItem.mTvName.setText(itemData.nickName);
		myBaseAdapterItem.mTvSubject.setText(itemData.gradePart+" - "+itemData.grade);
	}

	@Override
	public void mySetOnClick(final MyClassStudentJavaBean itemData,
			MyClassDetailsItem myBaseAdapterItem, int position) {
		// A new listener is set on every bind so the click always reports this row's sid and not
		// the sid of the row the view held before.
		myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myClick(itemData.sid);
			}
		});
	}
	
	/**
	 * Paging hooks do nothing; the whole list is supplied at once through mySetList.
	 */
	@Override
	public void myAddListData(int pages) {
	}

	@Override
	public void myAddPageData(int pages) {
	}
	
	protected abstract void myClick(int sid);
}
