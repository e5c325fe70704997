/*
 * Shows a bottom popup whose grid lists subjects as icons; tapping one reports its id and name
 * through myClick and closes the popup. The caller must pass rows through setData before show(),
 * since the adapter's getCount reads that list. show() inflates the layout, creates the focusable
 * PopupWindow and attaches the adapter. It then shows the window at the bottom of the parent
 * layout and wires the cancel button and the dismiss listener that clears the backdrop. Each row
 * is a map holding subjectId and subject.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterList;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能：Pop选择科目弹框</br> 
 */
public abstract class MyPopSelectSubject extends MyPopBaseView{
	private GridView mGridView = null;
	private Button mBtnCancel = null;
	
	public MyPopSelectSubject(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		if(focus != null){
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
	                InputMethodManager.HIDE_NOT_ALWAYS); 
		}
		
		// Reads the map of the tapped row. subjectId goes through toString and Integer.parseInt,
		// so a non-numeric value throws NumberFormatException, while subject is passed on as text.
		// For example, a row holding subjectId 3 and subject 数学 gives myClick(3, "数学").
		mySelectSubjectAdapter = new MySelectSubjectAdapter(context, activity){

			@Override
			protected void myOnClick(int position) {
				Map<String, Object> mapData = mArrayListData.get(position);
				myClick(Integer.parseInt(mapData.get("subjectId").toString()), mapData.get("subject").toString());
			}
			
		};
	}
	
	public MyPopSelectSubject show(){
		myFindView();
		myInitData();
		myOnClick();
		onPopShow(true);
		return this;
	}
	
	private MySelectSubjectAdapter mySelectSubjectAdapter = null;
	
	private ArrayList<Map<String, Object>> mArrayListData = null;
	/**
	 * Keeps the given list itself rather than a copy, and logs its content; a null argument fails
	 * at the toString call.
	 */
	public void setData(ArrayList<Map<String, Object>> mArrayListDataValue){
		mArrayListData = mArrayListDataValue;
		MyLog.d(this, "mArrayListData : " + mArrayListData.toString());
	}
	
	private void myFindView(){
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.pop_layout_my_select_subject_item, null);
		mGridView = (GridView)mView.findViewById(R.id.pop_layout_my_select_subject_item_grid);
		mBtnCancel = (Button)mView.findViewById(R.id.pop_layout_my_select_subject_item_cancel);
		mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mBtnCancel.setBackgroundResource(R.drawable.cha);
		mGridView.setAdapter(mySelectSubjectAdapter);
	}

	private void myInitData(){
		if(!mPopupWindow.isShowing()){
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
		}
	}

	private void myOnClick() {
		mBtnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				myDismiss();
				mPopupWindow = null;
			}
		});
	}
	
	private abstract class MySelectSubjectAdapter extends MyBaseAdapterList{

		public MySelectSubjectAdapter(Context context, Activity activity) {
			super(context, activity);
		}
		
		/**
		 * Left empty, because rows come only from setData.
		 */
		@Override
		public void myAddListData(int i) {
			
		}

		/**
		 * Holds the item of the row last handled by myInitItem; mySetView and mySetOnClick act on
		 * it, so they apply to that same row.
		 */
		private MySelectSubjectAdapterItem myItem = null;
		
		@Override
		protected View myInitItem(int position, View view) {
			// A new row inflates its views and stores the item as the view's tag. A recycled row
			// takes the item back from the tag and clears its drawables.
			if(view == null){
				myItem = new MySelectSubjectAdapterItem(mContext);
				view = myItem.myFindView(position,view);
			}else{
				myItem = (MySelectSubjectAdapterItem)view.getTag();
				myItem.myFormatView();
			}
			return view;
		}

		@Override
		protected void mySetView(int position) {
			if(mArrayListData == null || mArrayListData.size() == 0)return;
			myShowSubjectIcon(myItem.image, mArrayListData.get(position).get("subject").toString());
		}
		
		/**
		 * Matches the exact subject text; any other name leaves the image empty, as myFormatView
		 * cleared it.
		 */
		private void myShowSubjectIcon(ImageView mIv, String mSubject) {
			if(mSubject.equals("数学")){
				mIv.setImageResource(R.drawable.match);
			}else if(mSubject.equals("语文")){
				mIv.setImageResource(R.drawable.chinese);
			}else if(mSubject.equals("英语")){
				mIv.setImageResource(R.drawable.english);
			}else if(mSubject.equals("物理")){
				mIv.setImageResource(R.drawable.physical);
			}else if(mSubject.equals("化学")){
				mIv.setImageResource(R.drawable.chemistry);
			}
		}

		@Override
		public int getCount() {
			return mArrayListData.size();
		}
		
		@Override
		protected void mySetOnClick(final int position) {
			myItem.image.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The subclass callback runs before the dismiss, so the popup is still open
					// when myClick runs.
					myOnClick(position);
					mPopupWindow.dismiss();
				}

			});
		}
		
		protected abstract void myOnClick(int position);
	}
	
	private class MySelectSubjectAdapterItem extends MyBaseAdapterItem{
		ImageView image = null;

		public MySelectSubjectAdapterItem(Context context) {
			super(context);
		}

		@Override
		public View myFindView(int position, View convertView) {

			View mViewResult = myGetResourceLayou(R.layout.gridview_item_image_btns);
			image = (ImageView)mViewResult.findViewById(
					R.id.gridview_item_iamge_btns_btn);

			mViewResult.setTag(this);
			myFormatView();
			return mViewResult;
		}

		@Override
		public void myFormatView() {
			// Clearing both drawables stops a recycled row from showing the icon of the row it
			// last held.
			image.setBackgroundDrawable(null);
			image.setImageDrawable(null);
		}
		
	}
	
	
	/**
	 * Called with the parsed id and the name of the tapped subject, before the popup closes.
	 */
	protected abstract void myClick(int subjectId, String subject);
	
}
