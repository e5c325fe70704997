/*
 * Shows a bottom popup for filtering the teacher list by subject and by Jieduan, together with a
 * search key. show() runs init, myFindView, myInitData and myOnClick in that order. init builds
 * the include view and both grid adapters, myFindView wraps that view in a focusable PopupWindow,
 * myInitData shows the window at the bottom of the parent layout, and myOnClick wires up closing.
 * The two chosen ids live in mInt_SubjectId and mInt_GradePart, where -1 means none. They reach
 * the subclass through myCallback when the confirm action fires.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.belnelia.student.R;
import com.belnelia.student.activity.home.DataItem;
import com.belnelia.student.activity.search.MySearchTeacherActivity;
import com.belnelia.student.activity.teacher.FilterAdapterItem;
import com.belnelia.student.activity.teacher.FilterAdapterTT;
import com.belnelia.student.inculde.MyIncludeFilterMainSearchTeacher;
import com.belnelia.utils.MyGetSubjectsAndXuelingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：Pop老师列表搜索</br>
 */
public abstract class MyPopMainTeacherSearch extends MyPopBaseView{

	private View view = null;
	
	private MyIncludeFilterMainSearchTeacher myIncludeFilterMainSearchTeacher = null;
	
	/**
	 * Hides the soft keyboard, if a view has focus, before the popup appears.
	 */
	public MyPopMainTeacherSearch(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		if(focus != null){
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
	                InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}
	
	public MyPopMainTeacherSearch show(){
		photoDialog();
		onPopShow(true);
		return this;
	}

	/**
	 * The order matters. myFindView reads the include view made by init, and both myInitData and
	 * myOnClick need the PopupWindow made by myFindView.
	 */
	private void photoDialog() {
		init();
		myFindView();
		myInitData();
		myOnClick();
	}
	
	private FilterAdapterTT mFilterAdapter4Subject = null;
	private FilterAdapterTT mFilterAdapter4Jieduan = null;
	
	private void myFindView(){
		mView = myIncludeFilterMainSearchTeacher.getView();
		view = mView.findViewById(R.id.include_filter_teacher_view_line);
		mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
	}
	
	private void init(){
		myIncludeFilterMainSearchTeacher = new MyIncludeFilterMainSearchTeacher(mActivity, mContext, R.layout.include_view_filter_teacher){

			@Override
			public void onClickQueding(String searchKey) {
				// Dismisses first, which also clears the dim backdrop, then passes the key and the
				// current selections to the subclass; either selection may be -1.
				mPopupWindow.dismiss();
				myCallback(searchKey, mInt_SubjectId, mInt_GradePart);
			}

			@Override
			public void onClickInput() {
				// Closes the popup and opens the separate teacher search screen instead of
				// filtering here.
				mPopupWindow.dismiss();
				MyPopMainTeacherSearch.this.mActivity.startActivity(new Intent(MyPopMainTeacherSearch.this.mContext, MySearchTeacherActivity.class));
			}
			
		};
		myIncludeFilterMainSearchTeacher.myFindView();
		
		mFilterAdapter4Subject = new FilterAdapterTT(mContext, mActivity){

			@Override
			public void mySetOnClick(final DataItem itemData, FilterAdapterItem myBaseAdapterItem, final int position) {
				myBaseAdapterItem.mBtnName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Works as a single-choice toggle: every other item is untagged, then the
						// tapped one flips. Tapping an untagged item at position 2 stores its id
						// and tags it, and tapping it again resets the id to -1.
						for (int i = 0; i < mListData4Subject.size(); i++) {
							if(i != position){
								mListData4Subject.get(i).mIsTag = 0;
							}
						}
						if(itemData.mIsTag == 0){
							mInt_SubjectId = itemData.mSubjectId;
							itemData.mIsTag = 1;
						}else{
							mInt_SubjectId = -1;
							itemData.mIsTag = 0;
						}
						mFilterAdapter4Subject.notifyDataSetChanged();
					}
				});
			}
			
		};
		
		mFilterAdapter4Jieduan = new FilterAdapterTT(mContext, mActivity){

			@Override
			public void mySetOnClick(final DataItem itemData, FilterAdapterItem myBaseAdapterItem, final int position) {
				myBaseAdapterItem.mBtnName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						for (int i = 0; i < mListData4Jieduan.size(); i++) {
							if(i != position){
								mListData4Jieduan.get(i).mIsTag = 0;
							}
						}
						if(itemData.mIsTag == 0){
							// The Jieduan selection also takes the item's mSubjectId field as its
							// id.
							mInt_GradePart = itemData.mSubjectId;
							itemData.mIsTag = 1;
						}else{
							mInt_GradePart = -1;
							itemData.mIsTag = 0;
						}
						mFilterAdapter4Jieduan.notifyDataSetChanged();
					}
				});
			}
			
		};
		
		// The adapters hold these same list objects, which are then passed to
		// MyGetSubjectsAndXuelingUtil together with the adapter for filling.
		mListData4Jieduan = new ArrayList<DataItem>();
		mFilterAdapter4Jieduan.mySetList(mListData4Jieduan);
		myIncludeFilterMainSearchTeacher.mFilterTeacherByJieduan.mGridView.setAdapter(mFilterAdapter4Jieduan);
		
		
		mListData4Subject = new ArrayList<DataItem>();
		mFilterAdapter4Subject.mySetList(mListData4Subject);
		myIncludeFilterMainSearchTeacher.mFilterTeacherBySubject.mGridView.setAdapter(mFilterAdapter4Subject);
		
		{
			MyGetSubjectsAndXuelingUtil getXuelingUtil = new MyGetSubjectsAndXuelingUtil(mContext, mListData4Jieduan, mFilterAdapter4Jieduan);
			getXuelingUtil.getXueling();
		}
		
		{
			MyGetSubjectsAndXuelingUtil getSubjectsUtil = new MyGetSubjectsAndXuelingUtil(mContext, mListData4Subject, mFilterAdapter4Subject);
			getSubjectsUtil.getSubjects();
		}
		
	}
	
	
	/**
	 * The value -1 means no selection. It is set by the grid taps and by mySetSelected, and read
	 * when the confirm action calls myCallback.
	 */
	private int mInt_SubjectId = -1;
	private int mInt_GradePart = -1;
	
	/**
	 * Restores earlier selections: an item whose id matches is tagged and its id stored, and all
	 * others are untagged. If nothing matches, the stored id keeps its previous value. The lists
	 * are null until show() has run init, so call this only after show().
	 */
	public void mySetSelected(int lastSubject, int lastJieduan){
		for (DataItem data : mListData4Subject) {
			if(data.mSubjectId == lastSubject){
				mInt_SubjectId = lastSubject;
				data.mIsTag = 1;
			}else{
				data.mIsTag = 0;
			}
		}
		for (DataItem data : mListData4Jieduan) {
			if(data.mSubjectId == lastJieduan){
				mInt_GradePart = lastJieduan;
				data.mIsTag = 1;
			}else{
				data.mIsTag = 0;
			}
		}
		mFilterAdapter4Subject.notifyDataSetChanged();
		mFilterAdapter4Jieduan.notifyDataSetChanged();
	}
	
	private List<DataItem> mListData4Subject = null;
	private List<DataItem> mListData4Jieduan = null;

	private void myInitData(){
		if(!mPopupWindow.isShowing()){
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromRightToLeft);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
		}
	}
	

	private void myOnClick(){
		// Tapping the line view closes the popup, which runs the dismiss listener below.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Clears the backdrop through the base class, then drops the window so a later
				// show() builds a fresh one.
				myDismiss();
				mPopupWindow = null;
			}
		});
	}
	
	/**
	 * Receives the search key plus the chosen subject and Jieduan ids, each -1 when nothing was
	 * picked.
	 */
	protected abstract void myCallback(String searchKey, int subject, int jieduan);
}
