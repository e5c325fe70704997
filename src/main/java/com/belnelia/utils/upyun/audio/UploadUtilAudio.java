/*
 * Uploads one recorded audio file to the audio bucket and reports the result to myRresultUrl. A
 * result whose Url is already set is reported at once without uploading. Otherwise a background
 * task signs a form policy and uploads, and the main thread receives a new result with the local
 * path and the returned URL, which is null when the upload failed.
 */
package com.belnelia.utils.upyun.audio;

import android.os.AsyncTask;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.upyun.utils.UpYunException;
import com.belnelia.utils.upyun.utils.UpYunUtils;
import com.belnelia.utils.upyun.utils.Uploader;

import java.io.File;

/**
 * 又拍云上传音频	工具类
 */
public abstract class UploadUtilAudio {
	private boolean isToastShow = true ;//是否显示基本的上传	错误提示
	private UpLoadUtilResult mUpLoadUtilResult = null ;//用于上传的源文件
	public UploadUtilAudio(UpLoadUtilResult mUpLoadUtilResult){
		this.mUpLoadUtilResult = mUpLoadUtilResult ;
	}
	
	/**
	 * 设置	上传失败	是否	需要提示
	 * @param isToastShow
	 */
	public UploadUtilAudio setIsMyToastShow(boolean isToastShow ){
		this.isToastShow = isToastShow ;
		// Returns this so it can be chained before startUp; the flag is read only when the upload
		// ends.
		return this ;
	}
	
	/**
	 * 音频	开始上传
	 */
	public void startUp( String mStrUserId){
		// 已有url时不再上传
		if(!MyString.isEmptyStr( this.mUpLoadUtilResult.Url )){
			// Called synchronously on the caller's thread, unlike the result of an actual upload.
			myRresultUrl(this.mUpLoadUtilResult);
			return ;
		}
		// 保存路径如 /student/question/question_<userId>_<millis>.amr
		final String saveKey = File.separator + "student" + File.separator + "question" + File.separator
				+ "question" + "_" + mStrUserId + "_" + System.currentTimeMillis() + ".amr";
		// The user id and the current milliseconds make each key distinct per user and time.
		final String path = this.mUpLoadUtilResult.Path ;
		new AsyncTask<Void, Void, String>(){
			@Override
			protected String doInBackground(Void... params) {
				String url = null;// 默认上传失败
				try {
					// Expiration is in seconds: now plus 50,000 s, about 13.9 hours.
					long expiration = (System.currentTimeMillis() / 1000 ) + 50000 ;
					String policy = UpYunUtils.makePolicy(saveKey, expiration, UpYunStrings.getAudioBucket());
					// The signature is made from the policy, "&" and the API secret.
					String signature = UpYunUtils.signature( policy + "&" + UpYunStrings.getAudioApiKey());
					url = Uploader.upload(policy, signature, UpYunStrings.getAudioBucket(), path );
				} catch (UpYunException e) {
					e.printStackTrace();
				}
				return url;
			}
			
			@Override
			protected void onPostExecute(String result) {
				UpLoadUtilResult upLoadUtilResult = new UpLoadUtilResult( path , result ) ;
				// myRresultUrl is called on failure too, before any toast, so subclasses must
				// check for an empty Url.
				myRresultUrl(upLoadUtilResult);
				if(MyString.isEmptyStr( result )){
					MyLog.d(this, "失败");
					if( isToastShow ){
						MyToast.showToast("音频上传失败");
					}
				}else{
					MyLog.d(this, "成功");
				}
			}
		}.execute();
	}
	
	/**
	 * 音频	最终	处理结果
	 * @param mUpLoadUtilResult
	 */
	protected abstract void myRresultUrl(UpLoadUtilResult mUpLoadUtilResult );
}
