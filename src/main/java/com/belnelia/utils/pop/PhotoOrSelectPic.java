/*
 * Handles the activity results for three request codes: an image Uri returned in data, a camera
 * photo read from a file, and a crop result that carries a "path" extra. Each branch re-saves the
 * image through PictureUtil.saveBitmapSmall. It then either starts CropImageActivity with
 * mInt_Cai_Jian, whose result comes back into the same method, or hands the path to
 * myShangChuangImage for upload. The upload reports progress to an optional MyBaseCallback as
 * codes 8, 7 or 9. Subclasses can override the empty hooks to receive the local path and the
 * upload result.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.student.activity.CutPicture.CropImageActivity;
import com.belnelia.student.application.MyBaseCallback;
import com.belnelia.utils.image.MyBitMapUtils;
import com.belnelia.utils.image.MyImageViewPath;
import com.belnelia.utils.image.PictureUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.image.UploadUtilImage;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;

public abstract class PhotoOrSelectPic {
	
	private static String PAGETAG = "PhotoOrSelectPic";
	
	private Activity mActivity ;
	private Context mContext ;
	
	public PhotoOrSelectPic(Activity activity,Context context){
		
		mActivity = activity;
		mContext = context;
	}
	
	
	
	//请求码
	//选项一   :打开相册
	public final static int mInt_Xuan_Tu = 2005;
	//选项二：相机拍照
	public final static int mInt_Pai_Zhao = 2006;
	//选项三：照片剪切
	public final static int mInt_Cai_Jian = 2007;

	//文件路径
	public final static String IMAGE_PATH = "AiLeYou";
	
	/**
	 * Static, so it is shared by every instance. The camera branch builds its file path from it,
	 * so it must hold the photo's file name when that result arrives.
	 */
	public static String mStrFileName = "";

	/**
	 * Passed on to every uploader this class creates.
	 */
	private boolean isToastShow = true;
	
	/**
	 * Optional. While it is null, no result codes are sent.
	 */
	private MyBaseCallback myBaseCallback = null;
	
	/**
	 * Called with the path of a cropped image after it has been shown. The default does nothing.
	 */
	protected void setImageViewBitmap(String cachePath){
		
	}
	
	/**
	 * Called after each upload that was started, whether it failed or succeeded.
	 */
	protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult){
		
	}
	protected void resultPicUrl(String cachePath,String targetPath){
		
	}
	
	
	
	public void setCallback(MyBaseCallback myBaseCallback){
		
		this.myBaseCallback = myBaseCallback;
	}
	
	public void setIsMyToastShow(boolean isMyToastShow){
		
		this.isToastShow = isMyToastShow;
	}
	
	/**
	 * 
	 * @param isCutImage 是否进行裁剪
	 * @param mImageView  显示图片的地方
     */
	public PhotoOrSelectPic setOnActivityResult(boolean isCutImage,final ImageView mImageView,final int mIntType,final String mStrUserId,int requestCode,int resultCode,Intent data){
		
		MyLog.d(PAGETAG, "onActivityResult():选择功能块：" + "requestCode = "+requestCode+";");
		MyLog.d(PAGETAG, "onActivityResult():处理结果 ："+  "resultCode = "+resultCode+";");
		MyLog.d(PAGETAG, "onActivityResult():"+  "data = "+data+";");
		MyLog.d(PAGETAG, "onActivityResult():"+  "mIntType = "+mIntType+";");
		
		
		// The request code picks the branch. Unknown codes fall through to return this with no
		// effect.
		switch (requestCode) {
		//=========【选项一 】 图库 =========
		case mInt_Xuan_Tu:
			
			MyLog.d(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");
			
			// A result without a Uri, such as one from a cancelled pick, does nothing.
			if(data != null && data.getData() != null){
				
				MyLog.d(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
				
				if (isCutImage) {// 裁剪
					
					
					Uri uri = data.getData();
					String cachePath = "";
					
	                //判断是否为content类型。"content"类型需要转化为"file"类型
					if(!MyString.isEmptyStr(uri.getAuthority())){
						
						//新建一个数组，指定要查询的字段  
						String[] columns  = {MediaStore.Images.Media.DATA};  			  
						//通过ContentResolver类实现查询
						Cursor cursor = mContext.getContentResolver().query(uri, columns, null, null, null);  
		                //为空的判断，避免下面调用对象时出现空指针  
		                if (cursor == null) {  
		                    //使用Toast显示实时报错信息  
		                	MyToast.showToast(mContext, "图片没找到");
		                    return this;                  
		                }  		              
		                    //将光标移至开头  
		                cursor.moveToFirst();  		                  
		                    //获取指定列的索引  
		                int column_index = cursor.getColumnIndex(columns[0]);  		                  
		                    //根据获取的索引读取对应的路径值  
		                if (column_index < 0 || !cursor.moveToFirst()) {
		                	// Reached when the provider has no DATA column (index -1) or the
		                	// second moveToFirst finds no row. The cursor is closed before
		                	// returning.
		                	cursor.close();
		                	MyToast.showToast(mContext, "图片没找到");
		                    return this;
		                }
		                String path = cursor.getString(column_index); 
		                
						// For mIntType 2 this branch passes 100 as the extra argument, while every
						// other branch passes 80. Other types use the one-argument form.
						if (mIntType == 2) {
						 		cachePath = PictureUtil.saveBitmapSmall(path,100);
						 	}else{
						 		cachePath = PictureUtil.saveBitmapSmall(path);
						 	}
						              
		              	cursor.close();
		              	MyLog.i(PAGETAG, "path=" + cachePath);
		                
					}else{
						
						MyLog.i(PAGETAG, "path=" + uri.getPath());
						String path = uri.getPath();
						if (mIntType == 2) {
						 		cachePath = PictureUtil.saveBitmapSmall(path,80);
						 	}else{
						 		cachePath = PictureUtil.saveBitmapSmall(path);
						 	}
					}
					
					
					//  跳转到剪切界面
					Intent intent = new Intent(mContext, CropImageActivity.class);
					// Its result returns through the mInt_Cai_Jian case, which reads the "path"
					// extra from it.
					intent.putExtra("path", cachePath);
					intent.putExtra("savePath", "head_icon");

					mActivity.startActivityForResult(intent, PhotoOrSelectPic.mInt_Cai_Jian);
					
				} else {
					
					Uri uri = data.getData();
					String cachePath = "";
					
	                //判断是否为content类型。"content"类型需要转化为"file"类型
					if(!MyString.isEmptyStr(uri.getAuthority())){
						
						//新建一个数组，指定要查询的字段  
						String[] columns  = {MediaStore.Images.Media.DATA};  			  
						//通过ContentResolver类实现查询
						Cursor cursor = mContext.getContentResolver().query(uri, columns, null, null, null);  
		                //为空的判断，避免下面调用对象时出现空指针  
		                if (cursor == null) {  
		                    //使用Toast显示实时报错信息  
		                	MyToast.showToast(mContext, "图片没找到");
		                    return this;                  
		                }  		              
		                    //将光标移至开头  
		                cursor.moveToFirst();  		                  
		                    //获取指定列的索引  
		                int column_index = cursor.getColumnIndex(columns[0]);  		                  
		                    //根据获取的索引读取对应的路径值  
		                if (column_index < 0 || !cursor.moveToFirst()) {
		                	cursor.close();
		                	MyToast.showToast(mContext, "图片没找到");
		                    return this;
		                }
		                // Without cropping, the raw path is only read here. It is shrunk once
		                // below for both kinds of Uri.
		                cachePath = cursor.getString(column_index);
		                
		                cursor.close();
		                MyLog.i(PAGETAG, "path=" + cachePath);
		                
					}else{
						
						MyLog.i(PAGETAG, "path=" + uri.getPath());
						cachePath = uri.getPath();
					}
					
					//直接上传
					if (mIntType == 2) {
					 		cachePath = PictureUtil.saveBitmapSmall(cachePath,80);
					 	}else{
					 		cachePath = PictureUtil.saveBitmapSmall(cachePath);
					 	}
					
					
					// The upload starts from the shrunk copy. mImageView is set inside
					// myShangChuangImage.
					myShangChuangImage(cachePath,mImageView,mStrUserId,mIntType);
					
				}
				
			}
			
			break;
			
		//=========【选项二】 拍照--图片=========
		case mInt_Pai_Zhao:
			
			// 0 is Activity.RESULT_CANCELED, so a cancelled capture does nothing. Any other code
			// counts as success without checking data, because the photo is read from the file
			// named by mStrFileName in MySDCard.FILE_PIC_CUT.
			if(resultCode != 0){
				
				MyLog.d(PAGETAG, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
				
				MyLog.d(PAGETAG, "onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName"+mStrFileName+";");
			 	
			 	String path = new File(MySDCard.FILE_PIC_CUT,mStrFileName).getAbsolutePath();
			 	String cachePath = "";
			 	
			 	if (mIntType == 2) {
					 		cachePath = PictureUtil.saveBitmapSmall(path,80);
					 	}else{
					 		cachePath = PictureUtil.saveBitmapSmall(path);
					 	}
			 	
				 	 // The photo is shrunk before this choice, so both the crop screen and the
				 	 // upload receive the smaller copy.
				 	 if (isCutImage) {// 裁剪
				 		 
				 		//  跳转到剪切界面
						 Intent intent = new Intent(mContext, CropImageActivity.class);
						 intent.putExtra("path", cachePath);
						 intent.putExtra("savePath", "head_icon");
						 mActivity.startActivityForResult(intent,PhotoOrSelectPic.mInt_Cai_Jian);
						 
				 	 } else {
				 		 
				 		myShangChuangImage(cachePath,mImageView,mStrUserId,mIntType);
				 	 }
				 
				
			}
			 
			break;
			
		//=========【选项三】 截图后的图片保存=========
		case mInt_Cai_Jian:
			
			// The cropped file is shrunk again, then shown, passed to setImageViewBitmap and
			// finally uploaded, so a subclass sees the local path before the upload result.
			if(data!= null && data.hasExtra("path")){

				String cachePath = data.getStringExtra("path");
				
				//保存图片
				if (mIntType == 2) {
					cachePath = PictureUtil.saveBitmapSmall(cachePath, 80);
				} else {
					cachePath = PictureUtil.saveBitmapSmall(cachePath);
				}
				MyLog.d(PAGETAG, "截取到的图片路径是 = " + cachePath);
				Bitmap bitmap = MyBitMapUtils.myGetBitmap(cachePath);
	
				if(mImageView != null) {
					mImageView.setImageBitmap(bitmap);
				}
				
				setImageViewBitmap(cachePath);
				
				// Asks the system to rescan external storage. The platform can refuse this
				// broadcast, so an exception is only printed and the upload below still runs.
				try {
					mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				//上传图片到又拍云
				myShangChuangImage(cachePath,mImageView,mStrUserId,mIntType);
			}
			
			break;
		}
		
		// Early exits also return this, so the call can always be chained.
		return this;
		
	}
	
	/**
	 * 上传图片到又拍云
	 * @param cachePath
	 * @param mImageView
	 * @param mStrUserId
	 * @param mIntType 
	 */
	protected void myShangChuangImage(String cachePath,final ImageView mImageView,final String mStrUserId,final int mIntType) {
		
		 // An empty path skips everything, including callback codes and resultPicUrl.
		 if (!MyString.isEmptyStr(cachePath)) {
			 
			 //设置辅助图片加载
			 if(mImageView != null){
					MyImageViewPath.setImageLoaderPath(mImageView,cachePath,R.drawable.pics_loading);
				}
			 
			 MyLog.d(PAGETAG, "mIntType = "+mIntType);
			//启动图片上传任务
			 if(myBaseCallback != null){
				 
				 // Code 8 marks the start. The listener below sends 7 when the returned Url is
				 // empty and 9 otherwise.
				 myBaseCallback.onSetResultCode(8);
				 
			 }
			 // The uploader gets the local path with an empty second field. startUp receives the
			 // user id and type.
			 new UploadUtilImage(new UpLoadUtilResult(cachePath, "")){

				@Override
				protected void myRresultUrl(UpLoadUtilResult upLoadUtilResult) {
					
					if (MyString.isEmptyStr(upLoadUtilResult.Url)) {// 上传失败
						
						if(myBaseCallback != null){
							 myBaseCallback.onSetResultCode(7);
						 }

						MyLog.d(this,"MyImageUploader_Err：");

					} else {// 上传成功

						if(myBaseCallback != null){
							 myBaseCallback.onSetResultCode(9);
						 }

						MyLog.d(this,"MyImageUploader_OK：");
					}

					try {
						// 刷新媒体库
						mActivity.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_MOUNTED, Uri
										.parse("file://"
												+ Environment
														.getExternalStorageDirectory())));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Runs for both outcomes, so an override must check Url to tell failure from
					// success.
					resultPicUrl(upLoadUtilResult);
				}
				 
			 }.setIsMyToastShow(isToastShow).startUp(mStrUserId,mIntType);
		}
		
	}

}
