/*
 * Holds the views of one settings grid cell and resets them to a blank, square-sized state.
 * myFindView inflates the cell layout, tags the view with this holder for reuse and formats it
 * once; the adapter calls myFormatView again each time it recycles the cell.
 */
package com.belnelia.student.activity.set;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

/**
 * 设置-适配器 Item
 */
public class SetAdapterItem extends MyBaseAdapterItem {

	protected RelativeLayout mRlAll = null; // ALL
	protected ImageView mIvIcon = null; // 图标
	protected TextView mTvName = null; // 名称

	private int mIntWH = 0; // 宽高

	/**
	 * 构造函数
	 */
	public SetAdapterItem(Context context) {
		super(context);
		// The side length is 27% of MyPhoneInfo.mIntKuangDu, truncated: for 1080 it is (int) 291.6
		// = 291.
		mIntWH = (int) (MyPhoneInfo.mIntKuangDu * 0.27);
	}

	@Override
	public View myFindView(int position, View convertView) {
		convertView = myGetResourceLayou(R.layout.item_gridview_setup);
		mRlAll = (RelativeLayout) convertView.findViewById(R.id.item_gridview_setup_rl_all);
		mIvIcon = (ImageView) convertView.findViewById(R.id.item_gridview_setup_iv_icon);
		mTvName = (TextView) convertView.findViewById(R.id.item_gridview_setup_tv_name);
		convertView.setTag(this);
		myFormatView();
		return convertView;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageDrawable(null);
		mIvIcon.setBackgroundDrawable(null);
		mTvName.setVisibility(View.GONE);
		// The row height is set only on the first format; the params object is kept, so later
		// calls skip this block.
		if (layoutParamsRl == null) {
			layoutParamsRl = (android.widget.RelativeLayout.LayoutParams) mRlAll.getLayoutParams();
			layoutParamsRl.height = mIntWH;
			mRlAll.setLayoutParams(layoutParamsRl);
		}
		if (layoutParams == null) {
			layoutParams = (android.widget.RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
		}
		// Icon width and height are reapplied on every format, which keeps the icon square at the
		// cell's side length.
		layoutParams.width = mIntWH;
		layoutParams.height = mIntWH;
		mIvIcon.setLayoutParams(layoutParams);
	}

	private RelativeLayout.LayoutParams layoutParamsRl = null; // 宽高-ALL
	private android.widget.RelativeLayout.LayoutParams layoutParams = null;
}
