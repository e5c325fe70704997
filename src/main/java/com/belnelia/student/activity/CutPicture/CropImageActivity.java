/*
 * Cuts the largest centred square out of the image named by the "path" extra and writes it as a
 * full-quality JPEG into MySDCard.FILE_PIC_CUT. The file is named after the "savePath" extra, and
 * its absolute path is returned in the "path" extra of a RESULT_OK result. A missing image or a
 * write error shows a toast and finishes with RESULT_CANCELED and no data.
 */
package com.belnelia.student.activity.CutPicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyBitMapUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：把 path 的图片裁成居中的正方形，存为 截图目录/savePath.jpg，结果的 path 为该文件
 */
public class CropImageActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("path");
		String savePath = getIntent().getStringExtra("savePath");
		Bitmap bitmap = MyBitMapUtils.myGetBitmap(path);
		if (bitmap == null) {
			MyToast.showToast("图片没找到");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// 居中的正方形
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Example: an 800x600 image gives size 600 and offsets (100, 0), so 100 pixels are dropped
		// on the left and on the right.
		Bitmap square = Bitmap.createBitmap(bitmap,
				(bitmap.getWidth() - size) / 2,
				(bitmap.getHeight() - size) / 2, size, size);
		// The directory has to exist before the output stream is opened, or opening it fails.
		if (!MySDCard.FILE_PIC_CUT.exists()) {
			MySDCard.FILE_PIC_CUT.mkdirs();
		}
		File file = new File(MySDCard.FILE_PIC_CUT, savePath + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			square.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			MyToast.showToast("图片保存失败");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		MyLog.d(this, "裁剪后的图片：" + file.getAbsolutePath());
		Intent data = new Intent();
		data.putExtra("path", file.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}
}
