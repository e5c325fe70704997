/*
 * Binds a row made of a title, a hint and a pointer icon from the inherited root view and offers a
 * setter for each. It registers no click listeners, and every setter assumes myFindView has
 * already bound its view.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;

/**
 * 公用设置布局
 */
public class MyIncludeTvTvIvLayout extends MyBaseInclude {
	//总布局
	public RelativeLayout mRl_All = null;
	//标题
	private TextView mTv_title = null;
	//提示
	private TextView mTv_hint = null;
	//尖角
	private ImageView mImageSan = null;
	
	public MyIncludeTvTvIvLayout(Activity activity, int R_layout) {
		super(activity, R_layout);
	}
	
	@Override
	public void myFindView() {
		if (mView != null) {
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_tv_tv_iv_layout_rl_all);
			mTv_title = (TextView) mView.findViewById(R.id.include_tv_tv_iv_layout_tv_txt);
			mTv_hint = (TextView) mView.findViewById(R.id.include_tv_tv_iv_layout_tv_hint);
			mImageSan = (ImageView) mView.findViewById(R.id.include_tv_tv_iv_layout_iv_tun);
		}
	}

	/**标题*/
	public void setTitle(String title){
		mTv_title.setText(title);
	}
	
	/**标题颜色*/
	public void setTitleColor(String colorStr){
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException for text it cannot parse.
		mTv_title.setTextColor(Color.parseColor(colorStr));
	}
	
	/**提示*/
	public void setHint(String hint){
		// A non-empty hint is shown with its text. An empty one hides the hint view but leaves its
		// old text in place.
		if(!MyString.isEmptyStr(hint)){
			mTv_hint.setText(hint);
			mTv_hint.setVisibility(View.VISIBLE);
		}else{
			mTv_hint.setVisibility(View.GONE);
		}
	}
	
	public void setSanJiaoShow(boolean isShow){
		if(isShow){
			mImageSan.setVisibility(View.VISIBLE);
		}else{
			mImageSan.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
