/*
 * Holds the views of one filter-grid cell: it inflates the cell layout, keeps the container and
 * button, and stores itself as the view's tag so a recycled view can find it again.
 */
package com.belnelia.student.activity.teacher;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * 教师页面的筛选条件adapter
 */
public class FilterAdapterItem extends MyBaseAdapterItem {

	public RelativeLayout mRl_All = null;

	public Button mBtnName = null;

	public FilterAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {

		View view = myGetResourceLayou(R.layout.item_listview_search_filter);

		mRl_All = (RelativeLayout) view
				.findViewById(R.id.item_listview_search_filter_rl_all);

		mBtnName = (Button) view
				.findViewById(R.id.item_listview_search_filter_btn_txt);

		// The adapter reads this tag back when Android hands it a recycled view.
		view.setTag(this);

		myFormatView();

		return view;
	}

	@Override
	public void myFormatView() {

		// The cell is reset to blank and unselected before any data is bound.
		mBtnName.setText("");

		mBtnName.setBackgroundResource(R.drawable.bg_select_none);

	}
}
