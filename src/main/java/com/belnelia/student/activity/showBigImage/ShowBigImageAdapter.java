/*
 * Pager adapter that builds one page per URL string. Each page is inflated from a layout, and its
 * view and ViewHolder are stored in two maps keyed by position. The page shows a cached small copy
 * while MyImageDownLoader fetches the full image, and the load listener swaps the layers and
 * toggles a spinner. Taps and long presses are forwarded to abstract hooks that the host
 * implements, and addPhotoData is called when a page near the end of the list is built.
 * getItemPosition always returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild
 * every page.
 */
package com.belnelia.student.activity.showBigImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.easemob.chatui.widget.photoview.PhotoView;
import com.easemob.chatui.widget.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.student.R;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片浏览的适配器
 * 
 * 设置的图片为网络图片，路径String类型,使用的时候需要引用类库EasemobChat和nostra13
 */
public abstract class ShowBigImageAdapter extends PagerAdapter {
	/** Activity */
	private Activity mActivity = null;
	/** 列表数据 */
	private ArrayList<String> mListData = null;

	public ShowBigImageAdapter(final Activity activity) {
		mActivity = activity;
		mListData = new ArrayList<String>();
		// Both maps are keyed by page position, and an entry is replaced whenever that position is
		// instantiated again.
		viewList = new HashMap<Integer, View>();
		holderView = new HashMap<Integer, ViewHolder>();
	}

	/**
	 * 设置列表数据
	 */
	public void mySetListData(final ArrayList<String> listData) {
		// The caller's list is kept by reference rather than copied; the notify call then makes
		// the pager rebuild its pages.
		mListData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public int getItemPosition(final Object object) {
		// Returning POSITION_NONE for every page tells ViewPager to destroy and recreate all pages
		// on notifyDataSetChanged, so a replaced list is redrawn.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// instantiateItem returns the page view itself as the key object, so the key and the view
		// are compared directly.
		return view.equals(object);
	}

	/**
	 * 每个位置对应的view
	 */
	private Map<Integer, View> viewList;

	class ViewHolder {
		public PhotoView photoView;
		public LinearLayout imageSmallLayout;
		public ImageView imageSmallPic;
		public ProgressBar bar;
	}

	/** 移除对应位置的view **/
	@Override
	public void destroyItem(final ViewGroup view, final int position, final Object object) {
		// The view to detach is looked up by position in viewList; the size check skips removal
		// when no page has been stored yet.
		if (viewList.size() > 0) {
			view.removeView(viewList.get(position));
		}
	}

	/** 每个位置对应的ViewHolder **/
	private Map<Integer, ViewHolder> holderView;

	@Override
	public Object instantiateItem(final ViewGroup view, final int position) {
		final View imageLayout = mActivity.getLayoutInflater().inflate(R.layout.viewpager_item_picture_browsing, view,
				false);
		viewList.put(position, imageLayout);
		// 存入管理
		final ViewHolder viewHolder = new ViewHolder();
		viewHolder.photoView = (PhotoView) imageLayout.findViewById(R.id.viewpager_item_picture_browing_image);
		viewHolder.imageSmallLayout = (LinearLayout) imageLayout.findViewById(R.id.viewpager_item_pager_ll_image);
		viewHolder.imageSmallPic = (ImageView) imageLayout.findViewById(R.id.viewpager_item_pager_image);
		viewHolder.bar = (ProgressBar) imageLayout.findViewById(R.id.viewpager_item_picture_browing_Progress);
		// The thumbnail layer starts hidden; mySetView shows it only when no full-size cached
		// bitmap is found.
		viewHolder.imageSmallLayout.setVisibility(View.INVISIBLE);
		viewHolder.imageSmallPic.setVisibility(View.INVISIBLE);
		holderView.put(position, viewHolder);
		MyLog.d(this, "position = " + position + ", pic = " + mListData.get(position));
		mySetView(position, viewHolder);
		myOnClick(position, viewHolder);
		// 预加载
		if ((this.getCount() - position) <= 5) {
			addPhotoData();
		}
		view.addView(viewList.get(position));
		return viewList.get(position);
	}

	/**
	 * 设置图片和缩略图
	 */
	private void mySetView(final int position, final ViewHolder viewHolder) {
		// 下载图片
		if (!MyString.isEmptyStr(mListData.get(position))) {
			holderView.get(position).photoView.setVisibility(View.INVISIBLE);
			// Looks up a cached bitmap with mode 0 against the full view; if that fails, tries
			// modes 1 and then 2 against the thumbnail view.
			Bitmap bm = MyImageDownLoader.getCacheBitmap(mListData.get(position), holderView.get(position).photoView, 0);
			// 取不到原数据
			if (bm == null) {
				bm = MyImageDownLoader.getCacheBitmap(mListData.get(position), holderView.get(position).imageSmallPic,
						1);
				if (bm == null) {
					bm = MyImageDownLoader.getCacheBitmap(mListData.get(position),
							holderView.get(position).imageSmallPic, 2);
				}
				// photoView was made invisible just above, so isShown() is false here, and the
				// thumbnail layer is shown with whatever bitmap was found, which may be null.
				if (!holderView.get(position).photoView.isShown()) {
					holderView.get(position).imageSmallPic.setImageBitmap(bm);
					holderView.get(position).imageSmallPic.setVisibility(View.VISIBLE);
					holderView.get(position).imageSmallLayout.setVisibility(View.VISIBLE);
				}
			}
			// The full download starts whether or not the cache lookups succeeded; the listener
			// below handles the visibility from here on.
			MyImageDownLoader.displayImage(mListData.get(position), holderView.get(position).photoView,
					MyImageDownLoader.getNoDefaultPic(), new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(final String imageUri, final View view) {
							// While loading, the full view is hidden and the spinner, if the
							// layout has one, is shown.
							holderView.get(position).photoView.setVisibility(View.INVISIBLE);
							if (holderView.get(position).bar != null) {
								holderView.get(position).bar.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
							String message = null;
							// The failure type only chooses the log text. The page keeps showing
							// its thumbnail, and only the spinner is hidden.
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							}
							MyLog.e(this, message);
							if (holderView.get(position).bar != null) {
								holderView.get(position).bar.setVisibility(View.INVISIBLE);
							}
						}

						@Override
						public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
							// On success the thumbnail layers are hidden and the full image is
							// revealed.
							holderView.get(position).imageSmallLayout.setVisibility(View.INVISIBLE);
							holderView.get(position).imageSmallPic.setVisibility(View.INVISIBLE);
							holderView.get(position).photoView.setVisibility(View.VISIBLE);
							if (holderView.get(position).bar != null) {
								holderView.get(position).bar.setVisibility(View.INVISIBLE);
							}
						}

						@Override
						public void onLoadingCancelled(final String imageUri, final View view) {
							if (holderView.get(position).bar != null) {
								holderView.get(position).bar.setVisibility(View.INVISIBLE);
							}
						}
					}, 0, false, false);
		}
	}

	/**
	 * 设置事件
	 */
	private void myOnClick(final int position, final ViewHolder viewHolder) {
		// 事件
		viewHolder.photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(final View view, final float arg1, final float arg2) {
				PhotoClick();
			}
		});

		// Photo taps, view taps and clicks on either thumbnail view all go to PhotoClick, so the
		// host gets a single callback for a tap anywhere on the page.
		viewHolder.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(final View view, final float v, final float v1) {
				PhotoClick();
			}
		});

		viewHolder.imageSmallLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				PhotoClick();
			}
		});

		viewHolder.imageSmallPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				PhotoClick();
			}
		});

		viewHolder.photoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				PhotoLongClick();
				// Returning false leaves the long press unconsumed after the hook runs.
				return false;
			}
		});
	}

	/**
	 * 接近列表末尾时的预加载
	 */
	public abstract void addPhotoData();

	/**
	 * 图片的点击事件
	 */
	public abstract void PhotoClick();

	/**
	 * 图片的长按事件
	 */
	public abstract void PhotoLongClick();

}
