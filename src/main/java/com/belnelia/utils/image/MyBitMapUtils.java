/*
 * Decodes a local image file into a Bitmap, returning null for an empty path or for a file
 * BitmapFactory cannot decode.
 */
package com.belnelia.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnelia.utils.string.MyString;

/**
 * Bitmap 工具
 */
public class MyBitMapUtils {

	/**
	 * 读取本地图片
	 * @param path 文件路径
	 * @return 图片，路径为空或读不出时为 null
	 */
	public static Bitmap myGetBitmap(String path) {
		if (MyString.isEmptyStr(path)) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}
}
