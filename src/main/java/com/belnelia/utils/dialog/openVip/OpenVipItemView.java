/*
 * Holds the views of one VIP option row. myFindView inflates the row layout, finds its button and
 * two price text views, and tags the row with this holder so MyOpenVipAdapter can recover it when
 * the row is recycled. myFormatView resets all three texts and reapplies
 * MyTextView.setZhongHuaXian to the first price view. It runs on creation and on every reuse.
 */
package com.belnelia.utils.dialog.openVip;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.textview.MyTextView;

public class OpenVipItemView extends MyBaseAdapterItem {

	public OpenVipItemView(Context context) {
		super(context);
	}

	/**
	 * Package-private so MyOpenVipAdapter can set their text directly.
	 */
	Button button = null;
	TextView yuanJia = null;
	TextView miLingJia = null;

	@Override
	public View myFindView(int position, View viewConvert) {
		viewConvert = myGetResourceLayou(R.layout.listview_item_open_vip);
		button = (Button) viewConvert.findViewById(R.id.listview_item_open_vip_btn);
		yuanJia = (TextView) viewConvert.findViewById(R.id.listview_item_open_vip_tv_yuanjia);
		miLingJia = (TextView) viewConvert.findViewById(R.id.listview_item_open_vip_tv_milingjia);
		// The adapter casts getTag() back to this type, so the tag must be this holder.
		viewConvert.setTag(this);
		myFormatView();
		return viewConvert;
	}

	@Override
	public void myFormatView() {
		button.setText("");
		yuanJia.setText("");
		miLingJia.setText("");
		// Reapplied on every reset, so a reused row keeps this styling on yuanJia.
		MyTextView.setZhongHuaXian(yuanJia);
	}
}
