/*
 * Inflates one menu-item layout with attachToRoot false, so the caller decides when to add mView
 * to the parent. It keeps references to the background image, icon and name label for the caller
 * to fill in directly.
 */
package com.belnelia.student.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;

public class ItemView {
	public ImageView mIvBg;
	public ImageView mIvIcon;
	public TextView mTvName;
	public View mView = null;

	public ItemView(LayoutInflater mInflater, ViewGroup viewGroup, int layout) {

		mView = mInflater.inflate(layout, viewGroup, false);
		mIvBg = (ImageView) mView
				.findViewById(R.id.circle_menu_item_id_circle_item_bg);
		mIvIcon = (ImageView) mView
				.findViewById(R.id.circle_menu_item_id_circle_menu_item_image);
		mTvName = (TextView) mView
				.findViewById(R.id.circle_menu_item_id_circle_menu_item_text);
	}
}
