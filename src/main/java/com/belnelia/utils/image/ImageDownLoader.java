/*
 * Loads images through a memory cache, a file cache and the network. showCacheBitmap checks the
 * shared memory cache, then the file cache, synchronously on the caller's thread. downloadImage
 * fetches on a shared pool of three threads, fills both caches and reports on the main thread.
 * Both use the URL with every non-word character removed as the key, so call showCacheBitmap with
 * that stripped form.
 */
package com.belnelia.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.belnelia.utils.log.MyLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载与缓存：内存缓存(LruCache) + 文件缓存(FileUtilsImage)，下载在线程池中进行，结果回到主线程
 */
public class ImageDownLoader {
	private static final String TAG = "ImageDownLoader";
	// 内存缓存，所有实例共用，占最大内存的 1/8
	private static final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Size is counted in bytes to match the capacity, which is one eighth of the heap
			// limit, e.g. 8 MB when maxMemory is 64 MB.
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final ExecutorService mThreadPool = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final FileUtilsImage mFileUtils;

	public ImageDownLoader(Context context) {
		mFileUtils = new FileUtilsImage(context);
	}

	/**
	 * 回调：bitmap 为 null 表示没有取到图片
	 */
	public interface onImageLoaderListener {
		void onImageLoader(Bitmap bitmap, String url);
	}

	/**
	 * 从内存或文件缓存中取图片，取不到时回调 null
	 * 
	 * @param key 缓存名（只含字母数字下划线）
	 */
	public void showCacheBitmap(String key, onImageLoaderListener listener) {
		Bitmap bitmap = mMemoryCache.get(key);
		// A file hit is copied into memory, so the next lookup skips the disk.
		if (bitmap == null && mFileUtils.isFileExists(key)) {
			bitmap = mFileUtils.getBitmap(key);
			if (bitmap != null) {
				mMemoryCache.put(key, bitmap);
			}
		}
		// The listener is also called on a miss, with a null bitmap.
		listener.onImageLoader(bitmap, key);
	}

	/**
	 * 下载图片，存入缓存，在主线程回调
	 */
	public void downloadImage(final String url, ImageView imageView, final onImageLoaderListener listener) {
		final String key = url.replaceAll("[^\\w]", "");
		mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmapFormUrl(url);
				if (bitmap != null) {
					// The memory cache is filled before the file write, so a failed save loses
					// only the disk copy.
					mMemoryCache.put(key, bitmap);
					try {
						mFileUtils.savaBitmap("", key, bitmap);
					} catch (Exception e) {
						MyLog.e(TAG, "保存图片失败 " + e);
					}
				}
				// The callback is posted to the main thread even when the download failed, so the
				// listener must handle a null bitmap.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Unlike showCacheBitmap, this passes the original url rather than the
						// stripped key.
						listener.onImageLoader(bitmap, url);
					}
				});
			}
		});
	}

	private Bitmap getBitmapFormUrl(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each time out after 10 seconds; any exception is logged and
			// gives null.
			con.setConnectTimeout(10 * 1000);
			con.setReadTimeout(10 * 1000);
			InputStream in = con.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			MyLog.e(TAG, "下载图片失败 " + url + " " + e);
			return null;
		} finally {
			if (con != null) {
				// Runs on both the success and the failure path.
				con.disconnect();
			}
		}
	}
}
