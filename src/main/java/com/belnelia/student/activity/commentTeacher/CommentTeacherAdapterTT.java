/*
 * Binds teacher comment beans to list rows for an abstract adapter. myInitItem builds a
 * CommentTeacherAdapterItem holder for a new row, or takes the holder from a recycled row's tag
 * and resets it, then passes it to setBaseItemT. mySetView fills the holder's avatar, name,
 * comment, likes, points and time. mySetList replaces the data with the list returned by
 * setMaxList and notifies the adapter.
 */
package com.belnelia.student.activity.commentTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.CommentTeacherItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentTeacherAdapterTT extends MyBaseAdapterTT<CommentTeacherAdapterItem, CommentTeacherItemJavaBean> {

	/**
	 * A value of -1 means no cap. Any other value makes setMaxList keep only the first that many
	 * beans.
	 */
	private int mIntPicMaxCount = -1;

	public CommentTeacherAdapterTT(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	protected View myInitItem(int inInt, View inConvertView) {

		CommentTeacherAdapterItem mBaseAdapterItem = null;
		// A null convert view means there is no row to recycle, so a new holder is made through
		// myFindView. Otherwise the holder comes from the view's tag, and myFormatView resets it
		// before it is bound again.
		if (inConvertView == null) {
			mBaseAdapterItem = new CommentTeacherAdapterItem(mContext);
			inConvertView = mBaseAdapterItem.myFindView(inInt, inConvertView);
		} else {
			mBaseAdapterItem = (CommentTeacherAdapterItem) inConvertView.getTag();
			mBaseAdapterItem.myFormatView();
		}
		setBaseItemT(mBaseAdapterItem, inInt, inConvertView);
		return inConvertView;

	}

	@Override
	public void mySetView(CommentTeacherItemJavaBean inBaseBeanT, CommentTeacherAdapterItem inBaseAdapterItem, int inIntPosition) {
		// The image load is requested only for a non-empty icon URL. With an empty URL nothing is
		// requested here.
		if(!MyString.isEmptyStr(inBaseBeanT.icon))
		MyImageDownLoader.displayImage(inBaseBeanT.icon, inBaseAdapterItem.mIvIcon, true, 2);
		
		inBaseAdapterItem.mTvName.setText(inBaseBeanT.nickName);
		
		// Each optional view is set to VISIBLE or GONE in both branches, so a recycled row never
		// shows a hidden field left over from an earlier bean.
		if(!MyString.isEmptyStr(inBaseBeanT.content)){
			inBaseAdapterItem.mTvComment.setVisibility(View.VISIBLE);
			inBaseAdapterItem.mTvComment.setText(inBaseBeanT.content);
		}else{
			inBaseAdapterItem.mTvComment.setVisibility(View.GONE);
		}
		
		// Counts show with a "  +" prefix, so likes of 3 gives "  +3". Zero or a negative count
		// hides the view.
		if(inBaseBeanT.likes > 0){
			inBaseAdapterItem.mTvZan.setVisibility(View.VISIBLE);
			inBaseAdapterItem.mTvZan.setText("  +"+inBaseBeanT.likes);
		}else{
			inBaseAdapterItem.mTvZan.setVisibility(View.GONE);
		}
		
		if(inBaseBeanT.points > 0){
			inBaseAdapterItem.mTvGift.setVisibility(View.VISIBLE);
			inBaseAdapterItem.mTvGift.setText("  +"+inBaseBeanT.points);
		}else{
			inBaseAdapterItem.mTvGift.setVisibility(View.GONE);
		}
		
		inBaseAdapterItem.mTvTime.setText(inBaseBeanT.sendTime);

	}
	
	protected void mySetView(MyBaseAdapterItem inBaseAdapterItem, int inIntPosition) {
	}

	protected void mySetOnClick(MyBaseAdapterItem inBaseAdapterItem, int inIntPosition) {
	}
	
	@Override
	public void myAddListData(int inPages) {

	}
	
	@Override
	public void mySetList(List<CommentTeacherItemJavaBean> inList) {

		// A null list is ignored, so the rows shown stay as they were.
		if (inList != null) {
			mList = setMaxList(inList);
			super.notifyDataSetChanged();
		}
	}

	private List<CommentTeacherItemJavaBean> setMaxList(List<CommentTeacherItemJavaBean> inList) {
		List<CommentTeacherItemJavaBean> mList = null;

		if (mIntPicMaxCount != -1) {

			mList = new ArrayList<CommentTeacherItemJavaBean>();

			// With a cap of 2 and 5 beans, only indices 0 and 1 are copied into the new list. With
			// the cap at -1, the same list object that was passed in is returned.
			for (int i = 0; i < inList.size(); i++) {
				if (i < mIntPicMaxCount) {
					mList.add(inList.get(i));
				}
			}
		} else {
			mList = inList;
		}
		return mList;
	}

}
