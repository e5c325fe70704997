/*
 * Typed adapter that binds each OpenVipItemData to an OpenVipItemView row. The row shows the
 * option name on a button, an original price, and a second price in a fixed color. Holders are
 * reused through the row's tag. Taps on the button report the position and option name through
 * OnItemContenOpenVip.
 */
package com.belnelia.utils.dialog.openVip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

public class MyOpenVipAdapter extends
		MyBaseAdapterTT<OpenVipItemView, OpenVipItemData> {

	private OnItemContenOpenVip itemConten = null;

	public MyOpenVipAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public interface OnItemContenOpenVip {
		public void onItemContent(int position, String strContent);
	}

	public void setOnItemContent(OnItemContenOpenVip itemContent) {
		this.itemConten = itemContent;
	}

	@Override
	protected View myInitItem(int position, View viewConvert) {
		// Local rather than a field, so each row's holder is passed along explicitly instead of
		// being shared between calls.
		OpenVipItemView myBaseAdapterItem = null;
		if (viewConvert == null) {
			myBaseAdapterItem = new OpenVipItemView(mContext);
			viewConvert = myBaseAdapterItem.myFindView(position, viewConvert);
		} else {
			myBaseAdapterItem = (OpenVipItemView) viewConvert.getTag();
			myBaseAdapterItem.myFormatView();
		}

		// Hands the holder, position and row view to the base class.
		setBaseItemT(myBaseAdapterItem, position, viewConvert);
		return viewConvert;
	}

	@Override
	public void mySetView(OpenVipItemData itemData, OpenVipItemView myBaseAdapterItem, int position) {
		if (mList == null || mList.size() == 0) {
			return;
		}

		myBaseAdapterItem.button.setText(itemData.mStrOpenName);
		myBaseAdapterItem.yuanJia.setText(itemData.mStrYuanJia);
		// Set on every bind. The value is a fully opaque ARGB color.
		myBaseAdapterItem.miLingJia.setTextColor(0xffec6758);
		myBaseAdapterItem.miLingJia.setText(itemData.mStrMiLingJia);
	}

	@Override
	public void mySetOnClick(final OpenVipItemData itemData, OpenVipItemView myBaseAdapterItem,final int position) {
		myBaseAdapterItem.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemConten != null) {
					// Only the option name is reported; callers needing prices must look the item
					// up by position.
					itemConten.onItemContent(position, itemData.mStrOpenName);
				}
			}
		});
	}

	@Override
	public void myAddListData(int dataTotalSize) {
	}

	@Override
	public void myAddPageData(int dataAddPageSize) {

	}

}
