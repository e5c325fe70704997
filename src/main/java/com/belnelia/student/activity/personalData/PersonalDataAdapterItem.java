/*
 * Holds the views of one label/value row. myFindView inflates the row layout, looks up its
 * container and two texts, tags the view with this object so the adapter can recover it on reuse,
 * and blanks both texts. myFormatView does only the blanking.
 */
package com.belnelia.student.activity.personalData;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class PersonalDataAdapterItem extends MyBaseAdapterItem {

	protected RelativeLayout mRlAll = null;
	protected TextView mTvName = null;
	protected TextView mTvContent = null;

	public PersonalDataAdapterItem(Context context) {
		super(context);
	}

	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayou(R.layout.item_listview_personaldata_item);
		mRlAll = (RelativeLayout) view.findViewById(R.id.item_listview_personaldata_rl_all);
		mTvName = (TextView) view.findViewById(R.id.item_listview_personaldata_tv_name);
		mTvContent = (TextView) view.findViewById(R.id.item_listview_personaldata_tv_content);
		
		// The tag must be set here, because PersonalDataAdapter casts getTag() back to this type
		// when a view is reused.
		view.setTag(this);

		myFormatView();

		return view;
	}

	@Override
	public void myFormatView() {
		mTvName.setText("");
		mTvContent.setText("");
	}
}
