/*
 * List adapter that shows each string in its list as a button and reports a tap through
 * OnItemConten with the position and the string. Row holders are created once for each new row and
 * are recovered from the view tag when a row is recycled. The myItem field is shared: myInitItem
 * sets it, and mySetView and mySetOnClick read it, so those two rely on myInitItem having run
 * first for the same row.
 */
package com.belnelia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterList;

public class MyTextBtnsAdapter extends MyBaseAdapterList {

	/**
	 * Holder of the row currently being built, overwritten for every row.
	 */
	private MySelectTextAdapterItem myItem = null;
	private OnItemConten itemConten = null;

	public MyTextBtnsAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public interface OnItemConten {
		public void onItemContent(int position, String strContent);
	}
	
	@Override
	protected View myInitItem(int position, View viewConvert) {

		// A new holder inflates the row and tags it with itself. A recycled row's holder is read
		// back from the tag and cleared.
		if (viewConvert == null) {
			myItem = new MySelectTextAdapterItem(mContext);
			viewConvert = myItem.myFindView(position, viewConvert);
		} else {
			myItem = (MySelectTextAdapterItem) viewConvert.getTag();
			myItem.myFormatView();
		}

		return viewConvert;
	}

	@Override
	protected void mySetView(int position) {
		// With a null or empty list the button keeps the blank text set by myFormatView.
		if (mList == null || mList.size() == 0) {
			return;
		}
		myItem.button.setText(mList.get(position));
	}

	public void setOnItemContent(OnItemConten itemContent) {
		this.itemConten = itemContent;
	}
	@Override
	protected void mySetOnClick(final int position) {
		myItem.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a registered callback, taps do nothing.
				if(itemConten != null) {
					itemConten.onItemContent(position, mList.get(position));
				}
			}
		});
	}

	protected class MySelectTextAdapterItem extends MyBaseAdapterItem {

		public MySelectTextAdapterItem(Context context) {
			super(context);
		}

		Button button = null;

		@Override
		public View myFindView(int position, View viewConvert) {
			
			viewConvert = myGetResourceLayou(R.layout.listview_item_text_btns);
			button = (Button) viewConvert.findViewById(R.id.listview_item_text_btns_btn);
			viewConvert.setTag(this);
			myFormatView();
			return viewConvert;
		}

		@Override
		public void myFormatView() {
			// Clearing the text stops a recycled row from briefly showing its old label.
			button.setText("");
		}
	}

	@Override
	public void myAddListData(int dataTotalSize) {
	}
}
