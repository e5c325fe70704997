/*
 * Uploads one local video file to UpYun on a background thread. Creating an instance builds the
 * remote save key and starts the task. doInBackground then signs a policy and uploads, and
 * onPostExecute hands the local path and returned URL to resultUrl on the main thread.
 */
package com.belnelia.utils.upyun.video;

import android.os.AsyncTask;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.upyun.utils.UpYunException;
import com.belnelia.utils.upyun.utils.UpYunUtils;
import com.belnelia.utils.upyun.utils.Uploader;

import java.io.File;

public abstract class UpYunUploadVideoTask extends AsyncTask<Void, Void, String>{
	private String mFileName = "" ;//本地文件地址
	private String mUpYunPackagePackage = "" ;//上生成的目录包名
	public UpYunUploadVideoTask(String fileName,String mStrUserId ){
		this.mFileName = fileName ;
		// An empty name returns before execute, so nothing uploads and resultUrl is never called.
		if(MyString.isEmptyStr(this.mFileName)){
			MyLog.e(this , "fileName is null ;");
			return ;
		}
		// For example, user id 42 gives a key like /student/question/question_42_<millis>.mp4.
		this.mUpYunPackagePackage
		 = new StringBuilder()
		 //增加系统级别的文件分割
		.append( File.separator )
		.append( "student" )
		.append( File.separator )
		.append( "question" )
		.append( File.separator )
		.append( "question" )
		.append( "_" )
		.append( mStrUserId )
		.append( "_" )
		.append( System.currentTimeMillis() )
		.append( ".mp4" )
		.toString();
		
		this.execute();
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// Stays null when UpYunException is thrown, and that null becomes the result's Url.
		String url = null;// 默认上传失败
		try {
			String BUCKET = UpYunStrings.getVideoBucket();
			String SAVE_KEY = this.mUpYunPackagePackage ;//保存到的地址
			String API_KEY = UpYunStrings.getVideoApiKey();
			// Expiry is in epoch seconds, 50000 seconds after now.
			long EXPIRATION = (System.currentTimeMillis() / 1000 ) + 50000 ;
			String policy = UpYunUtils.makePolicy(SAVE_KEY, EXPIRATION,BUCKET);
			String signature = UpYunUtils.signature( policy + "&" + API_KEY);
			url = Uploader.upload(policy, signature, BUCKET, mFileName );
		} catch (UpYunException e) {
			e.printStackTrace();
		}
		
		return url;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		resultUrl( new UpLoadUtilResult( this.mFileName , result ) );//文件上传ok返回
	}
	
	/**
	 * 最终返回路径
	 * 
	 * @param mUpLoadUtilResult
	 */
	protected abstract void resultUrl(UpLoadUtilResult mUpLoadUtilResult ) ;
}
