/*
 * Shows the app's cache size and clears the cache when the cache image is tapped. getCacheSize
 * adds the size reported for the cut-picture folder to the image downloader's disk cache size and
 * writes a formatted figure into tv_cache. A tap on the image runs three separate clear calls,
 * shows an in-progress toast, then posts mInt_Cache with an 800 ms delay. The handler answers that
 * message with a done toast and a fresh getCacheSize, so the shown figure is re-read only after
 * that delay.
 */
package com.belnelia.student.activity.cleanCache;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.file.FileCache;
import com.belnelia.utils.file.FileSizeUtil;
import com.belnelia.utils.file.MyFileUtils;
import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.image.FileUtilsImage;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

import java.text.DecimalFormat;

public class CleanCacheActivity extends MyBaseActivity {
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private ImageView mIv_cache;
	private TextView tv_cache;
	private CheckBox mCb_wenJian;
	private CheckBox mCb_liShiTiKu;
	/** 清理缓存的标志位 */
	private final int mInt_Cache = 500301;
	/** 文件目录的路径 */
	private String mStrDPath;
	/** 缓存大小的格式化显示 */
	private String mStrFormatSize;
	/**
	 * onClick posts mInt_Cache to this handler; any other what value falls to the default branch
	 * and does nothing.
	 */
	MyHandler mMyHandler = new MyHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case mInt_Cache:
				MyToast.showToast(mContext, "缓存已清理！");
				// 重新获取缓存
				getCacheSize();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// myFindView must run before mySetView, because mySetView sets the checkboxes and calls
		// getCacheSize, which writes into tv_cache. myInitData has an empty body.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_cache);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_clean_cache_include_tittle) {

			@Override
			protected String setTitle() {
				return "清除缓存";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mCb_wenJian = (CheckBox) findViewById(R.id.activity_clean_cache_checkbox_wenjian);
		mCb_liShiTiKu = (CheckBox) findViewById(R.id.activity_clean_cache_checkbox_lishitiku);
		mIv_cache = (ImageView) findViewById(R.id.activity_clean_cache_ib_cache);
		tv_cache = (TextView) findViewById(R.id.activity_clean_cache_tv_cache);

	}

	@Override
	protected void myInitData() {

	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mCb_wenJian.setChecked(true);
		mCb_liShiTiKu.setChecked(false);
		getCacheSize();
	}

	/**
	 * Sums both sources as one double and treats the total as kilobytes. Below 1024 it prints KB;
	 * from 1024 up it divides by 1024 and prints M. For example, a total of 1536 becomes "1.50M"
	 * and 512.3 becomes "512.30KB".
	 */
	private void getCacheSize() {
		double fileSize = 0.00;
		fileSize += FileSizeUtil.getFileOrFilesSize(
				MySDCard.FILE_PIC_CUT.getAbsolutePath(), 2);
		double imageSize = MyImageDownLoader.getDiskCacheSize();
		fileSize += imageSize;
		MyLog.d(CleanCacheActivity.this, "length = " + fileSize);
		String s = null;
		// With the pattern "#.00", a value under one has no leading zero, so 0.5 prints as
		// ".50KB".
		DecimalFormat df = new DecimalFormat("#.00");
		if (fileSize > 0 && fileSize < 1024) {
			s = df.format(fileSize) + "KB";
		} else if (fileSize <= 0)// 缓存为空
		{
			// Zero and negative totals both skip the formatter and show a fixed "0 KB".
			s = "0 KB";
		} else {
			s = df.format((double) fileSize / 1024) + "M";
		}
		tv_cache.setText(s);
	}

	@Override
	protected void myOnClick() {
		// Only the image gets a click listener here, so only its taps reach onClick.
		mIv_cache.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The clear calls run in this order: image downloader cache, then FileCache, then the
		// files handled by FileUtilsImage. The size label keeps its old value until the delayed
		// message arrives.
		case R.id.activity_clean_cache_ib_cache:
			// 清理初始缓存
			MyImageDownLoader.clearCache();
			// 清理缓存
			FileCache fileCache = new FileCache(mContext);
			fileCache.clearCache();
			// 清理SD卡缓存
			FileUtilsImage fileUtils = new FileUtilsImage(mContext);
			fileUtils.deleteFile();
			// 过度提示
			MyToast.showToast(mContext, "缓存清理中...");
			// 延时更新
			mMyHandler.sendEmptyMessageDelayed(mInt_Cache, 800);
			break;
		case R.id.activity_clean_cache_tv_cache:
			RotateAnimation ra = new RotateAnimation(0.0f, 360.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			ra.setDuration(2000);
			ra.setRepeatCount(1);
			ra.setRepeatMode(Animation.REVERSE);
			// Spins the image from 0 to 360 degrees about its centre over 2000 ms, then once more
			// backwards because of the single REVERSE repeat.
			mIv_cache.startAnimation(ra);
			MyFileUtils fUtils = new MyFileUtils();
			fUtils.deleteFolderFile(mStrDPath, true);
			// After the delete call, the label is set to mStrFormatSize plus a fixed zero figure
			// instead of being recomputed by getCacheSize.
			tv_cache.setText(mStrFormatSize + " 0.0Byte(s)");
			break;

		default:
			break;
		}
	}
}
