/*
 * Wraps the shared Universal Image Loader instance: it builds display option presets, turns stored
 * image names into full URLs, and routes every public displayImage overload into one private
 * method. That method resolves the URL, fills in default options and starts the load. When the
 * caller passes -1, getDrawableId picks a teacher, student or generic placeholder. Helpers read
 * the library's memory and disk caches for one URL or as totals, and clear both caches.
 * myShowImage is a second route, through ImageDownLoader, that checks its own cache before
 * downloading.
 */
package com.belnelia.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.belnelia.student.R;
import com.belnelia.utils.file.FileSizeUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.upyun.UpYunStrings;

import java.io.File;
import java.util.List;

/**
 * 文件名称： MyImageDownLoader.java
 * 类描述： 图片缓存加载工具类
 */
public class MyImageDownLoader {
    /**
     * Taken once at class load; the private displayImage reassigns it if null, but the cache
     * helpers use it directly.
     */
    public static ImageLoader mImageLoader = ImageLoader.getInstance();

    //Util
    static ImageDownLoader mImageDownLoader = null;

    private static int mDr_Pics = R.drawable.pics_loading;
    private static int mDr_Teacher = R.drawable.teather_default;
    private static int mDr_Student = R.drawable.me_student;

    /**
     * -1 is the only value that triggers a choice: person images pick teacher or student by
     * isTeacher, and all others get the loading picture. Example: (-1, false, true) gives the
     * student drawable, while (5, true, true) returns 5 unchanged.
     */
    private static int getDrawableId(int drawableId,boolean isTeacher,boolean isPeople){
        if (drawableId == -1){
            if(isPeople){
                if (isTeacher){
                    drawableId = mDr_Teacher;
                }else {
                    drawableId = mDr_Student;
                }
            }else {
                drawableId = mDr_Pics;
            }
        }
        return drawableId;
    }

    /**
     * 设置默认图片
     * @return
     */
    public static DisplayImageOptions getDefaultOption(int drawableId,boolean isTeacher,boolean isPeople) {
        drawableId = getDrawableId(drawableId, isTeacher, isPeople);

        // Shows the placeholder while loading, for an empty URI and on failure, and caches in
        // memory and on disk, with no fade.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(drawableId) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }

    /**
     * 设置默认加载图片
     * @return
     */
    public static DisplayImageOptions getNoDefaultPic(){
        // No placeholder is set for loading or for an empty URI; only a failed load shows the
        // generic picture, and successful loads fade in over 300 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(mDr_Pics)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        return options;
    }

    /**
     * 设置看图加载动画
     * @return
     */
    public static DisplayImageOptions getPagerOption(int drawableId,boolean isTeacher,boolean isPeople) {
        drawableId = getDrawableId(drawableId, isTeacher, isPeople);

        // Unlike the grid and list presets, this one has no loading placeholder;
        // resetViewBeforeLoading clears the view instead. EXACTLY scales to the target size, and
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory.
        DisplayImageOptions pagerOption = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(drawableId) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId) // 设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(true) // 设置图片在下载前是否重置，复位
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true) // 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new FadeInBitmapDisplayer(300)) // 是否图片加载好后渐入的动画时间
                .build();//创建配置过得DisplayImageOption对象
        return pagerOption;
    }

    /**
     * 设置默认gridView布局动画
     * @return
     */
    public static DisplayImageOptions getGridOption(int drawableId,boolean isTeacher,boolean isPeople) {
        drawableId = getDrawableId(drawableId, isTeacher, isPeople);

        // Same as the default preset plus a 300 ms fade-in, without EXIF handling; every overload
        // that takes no options uses it.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId)// 设置图片在下载期间显示的图片
                .showImageForEmptyUri(drawableId) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new FadeInBitmapDisplayer(300))
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }

    /**
     * 设置默认ListView布局动画
     * @return
     */
    public static DisplayImageOptions getListOption(int drawableId,boolean isTeacher,boolean isPeople) {
        drawableId = getDrawableId(drawableId, isTeacher, isPeople);

        // RoundedBitmapDisplayer(8) draws corners with an 8-pixel radius, in place of the fade
        // used by the grid preset.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId)// 设置图片在下载期间显示的图片
                .showImageForEmptyUri(drawableId)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)// 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new RoundedBitmapDisplayer(8))
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }


    /**
     * Always treats the image as a person (isPeople true), so the placeholder is the teacher or
     * student drawable.
     */
    public static void displayImage(String uri, ImageView mImageView,boolean isTeacher,int type) {
        displayImage(uri, mImageView,MyImageDownLoader.getGridOption(-1,isTeacher, true),type,isTeacher,true);
    }

    /**
     * Behaves the same as the next overload; the two differ only in where the int type argument
     * sits.
     */
    public static void displayImage(String uri, ImageView mImageView,boolean isTeacher,boolean isPeople,int type) {
        displayImage(uri, mImageView,MyImageDownLoader.getGridOption(-1,isTeacher, isPeople),type,isTeacher,isPeople);
    }

    public static void displayImage(String uri, ImageView mImageView,int type,boolean isTeacher,boolean isPeople) {
        displayImage(uri, mImageView,MyImageDownLoader.getGridOption(-1,isTeacher, isPeople),type,isTeacher,isPeople);
    }

    public static void displayImage(String uri, ImageView mImageView,
                                    DisplayImageOptions options,int type,boolean isTeacher,boolean isPeople) {
        // Null options are allowed here, because the private method swaps in getDefaultOption.
        displayImage(uri, mImageView, options, null,type,isTeacher,isPeople);
    }

    public static void displayImage(String uri, ImageView mImageView,ImageLoadingListener loadingListener,int type,boolean isTeacher,boolean isPeople) {
        displayImage(uri, mImageView, MyImageDownLoader.getGridOption(-1,isTeacher, isPeople), loadingListener,type,isTeacher,isPeople);
    }

    public static void displayImage(String uri, ImageView mImageView, DisplayImageOptions options,
                                    ImageLoadingListener loadingListener,int type,boolean isTeacher,boolean isPeople) {
        displayImage(uri, mImageView, options, loadingListener, null,type,isTeacher,isPeople);
    }

    public static void displayImage(String uri, ImageView mImageView,
                                    DisplayImageOptions options, ImageLoadingListener loadingListener,
                                    ImageLoadingProgressListener progressListener,int type,boolean isTeacher,boolean isPeople) {
        // ImageViewAware lets the loader read the target view's size when decoding.
        displayImage(uri, new ImageViewAware(mImageView), options,loadingListener, progressListener,type,isTeacher,isPeople);
    }


    private static void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options,
                                     ImageLoadingListener loadingListener,
                                     ImageLoadingProgressListener progressListener,int type,boolean isTeacher,boolean isPeople) {
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
        }

        // The size suffix is applied here, so callers pass the raw stored name and it is added
        // once.
        uri = MyImageDownLoader.getImageUri(uri, type);
        options = options == null ? MyImageDownLoader.getDefaultOption(-1,isTeacher, isPeople) : options;
        MyLog.i("MyImageDownLoader", "MyImageDownLoader_uri = " + uri + ";");

        mImageLoader.displayImage(uri, imageAware, options, loadingListener, progressListener);
    }

    public static String getImageUri(String uri,int type){
        // Input that MyString.isEmptyStr rejects is returned unchanged, with no head or suffix.
        if(!MyString.isEmptyStr(uri)){
            if(!uri.contains("http://") && !uri.contains("https://")){
                uri = UpYunStrings.getImageAddressHead() + uri;
            }

            switch (type) {
                case 1: // 应用图标尺寸
                    uri = uri + UpYunStrings.image_appIcon;
                    break;
                case 2: // 小图标尺寸
                    uri = uri + UpYunStrings.image_smallIcon;
                    break;

                default:
                    break;
            }
        }

        return uri;
    }

    public static Bitmap getCacheBitmap(String url,ImageView imageView,int type){
        Bitmap mBitmap = null;
        url = MyImageDownLoader.getImageUri(url, type);
        // Memory-cache keys include the decoded size, so one URL can have several entries; the
        // first match is taken.
        List<Bitmap> memoryBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, mImageLoader.getMemoryCache());
        mBitmap = memoryBitmaps.isEmpty() ? null : memoryBitmaps.get(0);
        if(mBitmap == null){
            // The disk fallback decodes the cached file at full size and does not put it back into
            // memory; null means neither cache holds the URL.
            File diskFile = DiskCacheUtils.findInCache(url, mImageLoader.getDiskCache());
            mBitmap = diskFile == null ? null : BitmapFactory.decodeFile(diskFile.getPath());
        }
        return mBitmap;
    }

    public static double getMemoryCacheSize() {
        long size = 0;
        for (String key : mImageLoader.getMemoryCache().keys()) {
            Bitmap bitmap = mImageLoader.getMemoryCache().get(key);
            // The result is in kilobytes: a 100x100 ARGB_8888 bitmap counts 40000 bytes, about
            // 39.06 KB. An entry removed between keys() and get() counts as 0.
            size += bitmap == null ? 0 : bitmap.getByteCount();
        }
        return size / 1024.0;
    }

    public static double getDiskCacheSize() {
        // 只算文件，不算文件夹本身的大小
        return FileSizeUtil.getFileOrFilesSize(mImageLoader.getDiskCache().getDirectory().getPath(), 2);
    }

    public static void clearCache() {
        // Removes every cached image, so later displays fetch from the network again.
        mImageLoader.clearMemoryCache();
        mImageLoader.clearDiskCache();
    }

    public static void myShowImage(Context mContext,String pic,int type,final ImageView view){
        // Each call builds a new ImageDownLoader and stores it in the shared static field that the
        // callbacks below read.
        mImageDownLoader = new ImageDownLoader(mContext);
        final String uri = MyImageDownLoader.getImageUri(pic, type);
        mImageDownLoader.showCacheBitmap(uri.replaceAll("[^\\w]", ""), new ImageDownLoader.onImageLoaderListener() {

            @Override
            public void onImageLoader(Bitmap bitmap, String url) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }else{
                    mImageDownLoader.downloadImage(uri, view, new ImageDownLoader.onImageLoaderListener() {

                        @Override
                        public void onImageLoader(Bitmap bitmap, String url) {
                            // This callback sets the bitmap even when it is null, which clears the
                            // view.
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }



}
