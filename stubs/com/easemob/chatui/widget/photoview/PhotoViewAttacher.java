// Stand-in for Easemob chat UI photo view: holds the tap listener types of PhotoView.
package com.easemob.chatui.widget.photoview;

import android.view.View;

public class PhotoViewAttacher {

	/** 点在图片上：x、y 为在图片内的比例（0~1） */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/** 点在图片外的视图上：x、y 为视图内的坐标 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
