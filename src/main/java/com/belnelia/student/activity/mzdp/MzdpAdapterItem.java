/*
 * Holds the child views of one list row: avatar, name, class and date, an optional date header,
 * four rating bars, and a body of text, one image and a voice block. myFindView inflates the row
 * layout, looks up every child once, tags the row with this holder and resets it. The adapter then
 * fills these protected fields directly, calling myFormatView again whenever the row is recycled.
 */
package com.belnelia.student.activity.mzdp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.imageview.RoundedImageView;

public class MzdpAdapterItem extends MyBaseAdapterItem {
	protected RoundedImageView mIvIcon = null;
	protected TextView mTvName = null;
	protected TextView mTvClass = null;
	protected TextView mTvTime = null;
	protected View mMyView = null;

	protected LinearLayout mLl_top = null;
	protected TextView mTvData = null;
	protected LinearLayout mLl_Left = null;
	protected LinearLayout mLl_Right = null;
	protected RatingBar mRb_tiwen = null;
	protected RatingBar mRb_siwei = null;
	protected RatingBar mRb_sixiang = null;
	protected RatingBar mRb_zhishi = null;

	protected ImageView mIv_image = null;
	protected RelativeLayout mRl_Voice = null;
	protected TextView mTv_VoiceText = null;
	protected ImageView mIv_VoiceIcon = null;
	protected TextView mTv_text = null;

	public MzdpAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// Inflates a fresh row on each call; the adapter calls this only when it has no recycled
		// view to reuse.
		View view = myGetResourceLayou(R.layout.listview_item_mzdp);
		mIvIcon = (RoundedImageView) view
				.findViewById(R.id.listview_item_mzdp_iv_icon);
		mTvName = (TextView) view
				.findViewById(R.id.listview_item_mzdp_tv_name);
		mTvClass = (TextView) view
				.findViewById(R.id.listview_item_mzdp_tv_class);
		mTvTime = (TextView) view
				.findViewById(R.id.listview_item_mzdp_left_tv_time);

		mLl_top = (LinearLayout) view
				.findViewById(R.id.listview_item_mzdp_ll_top);
		mTvData = (TextView) view
				.findViewById(R.id.listview_item_mzdp_top_tv_time);
		mLl_Left = (LinearLayout) view
				.findViewById(R.id.listview_item_mzdp_ll_left);
		mLl_Right = (LinearLayout) view
				.findViewById(R.id.listview_item_mzdp_ll_right);

		mRb_tiwen = (RatingBar) view
				.findViewById(R.id.include_mzdp_rb_tiwen);
		mRb_siwei = (RatingBar) view
				.findViewById(R.id.include_mzdp_rb_siwei);
		mRb_sixiang = (RatingBar) view
				.findViewById(R.id.include_mzdp_rb_sixiang);
		mRb_zhishi = (RatingBar) view
				.findViewById(R.id.include_mzdp_rb_zhishi);

		mIv_image = (ImageView) view.findViewById(R.id.include_mzdp_iv_image);
		mTv_text = (TextView) view
				.findViewById(R.id.include_mzdp_tv_text);
		mRl_Voice = (RelativeLayout) view
				.findViewById(R.id.include_mzdp_rl_voice);
		mTv_VoiceText = (TextView) view
				.findViewById(R.id.include_mzdp_tv_vocie_text);
		mIv_VoiceIcon = (ImageView) view
				.findViewById(R.id.include_mzdp_iv_voice_icon);

		// The tag is how the adapter gets this holder back from a recycled row; without it the
		// cast of getTag() in myInitItem would yield null.
		view.setTag(this);
		myFormatView();

		return view;
	}

	/**
	 * Resets only the avatar and name; every other view keeps what the last bind set, so the
	 * adapter's mySetView must overwrite each of them.
	 */
	@Override
	public void myFormatView() {
		// Drops whatever drawable an earlier image load put in the avatar before falling back to
		// the default picture.
		mIvIcon.setImageDrawable(null);
		mIvIcon.setImageResource(R.drawable.teather_default);
		mTvName.setText("");
	}

}
