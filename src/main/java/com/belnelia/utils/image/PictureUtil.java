/*
 * Shrinks image files for display, storage or upload. Each getSmallBitmap variant decodes a file
 * twice: first for its size only, then with a sample size from calculateInSampleSize, which
 * matches the image's long and short sides to a target box and rounds the larger ratio up. The
 * save methods JPEG-compress the reduced bitmap into MySDCard.FILE_Compression and return the new
 * path, while bitmapToString returns it as Base64.
 */
package com.belnelia.utils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

	/**
	 * 
	 * @param pathName
	 * @return base64字符串
	 */
	public static String bitmapToString(String pathName) {

		// The file is decoded against the 480x800 box, not at full size; if decoding fails,
		// nothing is compressed and an empty byte array is encoded.
		Bitmap bitmapTemp = PictureUtil.getSmallBitmap(pathName);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		if (bitmapTemp != null) {
			bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 40, baos);
			bitmapTemp.recycle();
		}
		byte[] b = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	// 计算图片的缩放值
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;

		return getZoomValue(height, width, reqHeight, reqWidth);
	}

	/**
	 * Sorting each pair into long and short sides makes the result independent of orientation.
	 * Example: a 3000x4000 photo against 480x800 gives 4000/800 = 5.0 and 3000/480 = 6.25; the
	 * larger ratio wins and getXMax turns it into 7.
	 */
	private static int getZoomValue(int height, int width, int reqHeight,
			int reqWidth) {
		int bigValue, smallValue;
		if (height > width) {
			bigValue = height;
			smallValue = width;
		} else {
			bigValue = width;
			smallValue = height;
		}

		int bigReValue, smallReValue;
		if (reqHeight > reqWidth) {
			bigReValue = reqHeight;
			smallReValue = reqWidth;
		} else {
			bigReValue = reqWidth;
			smallReValue = reqHeight;
		}

		float fBigZoomValue = (float) bigValue / bigReValue;
		float fSmallZoomValue = (float) smallValue / smallReValue;

		int inZoomValue;
		if (fBigZoomValue > fSmallZoomValue) {
			inZoomValue = getXMax(fBigZoomValue);
		} else {
			inZoomValue = getXMax(fSmallZoomValue);
		}

		return inZoomValue;
	}

	/**
	 * Rounds a positive ratio up to a whole number: 6.25 gives 7, 5.0 stays 5, and a ratio between
	 * 0 and 1 gives 1, so smaller images are decoded unscaled.
	 */
	private static int getXMax(float f) {
		int in = (int) f;
		if (f > in) {
			in++;
		}
		return in;
	}

	//压缩一张图片，将尺寸修改到中型480*800
	public static String saveBitmapMiddle(String path) {

		// Starts as the input, so a null path or a failure before the new path is built returns
		// the original file's path.
		String smallPath = path;
		
		if(path != null){
			try {
				File f = new File(path);
				
				Bitmap bitmapTemp = PictureUtil.getSmallBitmap(path);
				
				// The millisecond timestamp gives repeated saves of one source distinct names
				// unless two fall in the same millisecond.
				String pathName = "middle_" + System.currentTimeMillis() + "_"
						+ f.getName();
				FileOutputStream fos = new FileOutputStream(new File(
						MySDCard.FILE_Compression, pathName));
				bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				
				if(bitmapTemp != null){
					bitmapTemp.recycle();
				}
				
				smallPath = MySDCard.FILE_Compression + File.separator  + pathName;
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return smallPath;
	}
	
	/**
	 * Writes the caller's bitmap at quality 100 without scaling or recycling it; if opening or
	 * compressing throws, the initial value of path is returned.
	 */
	public static String saveBitmap(Bitmap bitmap) {

		String path = "";
        try {
        	File f = new File(path);
            String pathName = "small_" + System.currentTimeMillis() + "_"
            		+ f.getName();
            FileOutputStream fos = new FileOutputStream(new File(
            		MySDCard.FILE_Compression, pathName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            path = MySDCard.FILE_Compression + File.separator  + pathName;
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return path;
    }
	
	/**
	 * Makes a thumbnail against a 120x120 box; the name has no timestamp, so one source always
	 * maps to one file and an existing file is reused, not rewritten.
	 */
	public static String saveBitmapSmallsss(String path) {

		String smallPath = null;
		
		if(path != null){
			try {
				File f = new File(path);
				String pathName = "small_" + f.getName();
				smallPath = MySDCard.FILE_Compression + File.separator  + pathName;
				
				if(FileUtilsImage.isExists(smallPath)){
					MyLog.w("PictureUtil", "已存在:pathName = "  + smallPath);
				}else{
					Bitmap bitmapTemp = PictureUtil.getSmallBitmap(path, 120, 120);
					if(bitmapTemp == null){
						// The computed path is returned even though nothing was written.
						return smallPath;
					}
					
					FileOutputStream fos = new FileOutputStream(new File(
							MySDCard.FILE_Compression, pathName));
					bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
					
					if(bitmapTemp != null){
						bitmapTemp.recycle();
					}
					fos.close();
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return smallPath;
	}
	
	/**
	 * Same steps as saveBitmapMiddle with the 480x800 box, but at quality 40 and with null
	 * returned for a null path or an exception.
	 */
	public static String saveBitmapSmall(String path) {

		String smallPath = null;
		
		if(path != null){
			try {
				File f = new File(path);
				
				Bitmap bitmapTemp = PictureUtil.getSmallBitmap(path);
				
				String pathName = "small_" + System.currentTimeMillis() + "_"
						+ f.getName();
				
				FileOutputStream fos = new FileOutputStream(new File(
						MySDCard.FILE_Compression, pathName));
				bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
				
				if(bitmapTemp != null){
					bitmapTemp.recycle();
				}
				
				smallPath = MySDCard.FILE_Compression + File.separator  + pathName;
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return smallPath;
	}
	
	/**
	 * size is the JPEG quality, not a pixel size; a value outside 0 to 100 makes compress throw,
	 * which the catch turns into a null return.
	 */
	public static String saveBitmapSmall(String path, int size) {

		String smallPath = null;
		
		if(path != null){
			try {
				File f = new File(path);
				
				Bitmap bitmapTemp = PictureUtil.getSmallBitmap(path);
				
				String pathName = "small_" + System.currentTimeMillis() + "_"
						+ f.getName();
				
				FileOutputStream fos = new FileOutputStream(new File(
						MySDCard.FILE_Compression, pathName));
				bitmapTemp.compress(Bitmap.CompressFormat.JPEG, size, fos);
				
				if(bitmapTemp != null){
					bitmapTemp.recycle();
				}
				
				smallPath = MySDCard.FILE_Compression + File.separator  + pathName;
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return smallPath;
	}

	/**
	 * 显示用 ，中等大小
	 * 根据路径获得图片并压缩，返回bitmap用于显示
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap2(String filePath) { 
		// Same two-pass decode as getSmallBitmap, against a 160x280 box.
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inJustDecodeBounds = true; 
		Bitmap bitmapTemp = BitmapFactory.decodeFile(filePath, options);
		
		if(bitmapTemp != null){
			bitmapTemp.recycle();
		}
		
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 160, 280);
		
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false; 
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * 显示用 ，中等大小
	 * 根据路径获得图片并压缩，返回bitmap用于显示
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath , int w , int h) { 
		// The order of w and h does not matter, since getZoomValue sorts both pairs by length.
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inJustDecodeBounds = true; 
		Bitmap bitmapTemp = BitmapFactory.decodeFile(filePath, options);
		
		if(bitmapTemp != null){
			bitmapTemp.recycle();
		}
		
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, w, h);
		
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false; 
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * 显示用 ，中等大小
	 * 根据路径获得图片并压缩，返回bitmap用于显示
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath) { 
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		// With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
		// outHeight for calculateInSampleSize.
		options.inJustDecodeBounds = true; 
		Bitmap bitmapTemp = BitmapFactory.decodeFile(filePath, options);
		
		if(bitmapTemp != null){
			bitmapTemp.recycle();
		}
		
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false; 
		// The same options carry the computed inSampleSize into the full decode, which returns
		// null for a file it cannot decode.
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * 删除临时文件
	 * 
	 * @param path
	 */
	public static void deleteTempFile(String path) {
		// A missing file is ignored and the result of delete is not checked.
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 通知相册添加新图片
	 * 
	 * @param context
	 * @param path
	 */
	public static void galleryAddPic(Context context, String path) {
		// The scan broadcast with the file's Uri asks the media scanner to index the file so
		// gallery apps can list it.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(path);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

}
