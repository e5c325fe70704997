/*
 * Wraps a video upload so that a file which already has a Url is not sent again. startUp reports
 * straight to myRresultUrl when the result already has a Url. Otherwise it creates an
 * UpYunUploadVideoTask, which starts itself, and forwards that task's result, optionally showing a
 * failure toast.
 */
package com.belnelia.utils.upyun.video;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

/**
 * 又拍云上传视频	工具类
 */
public abstract class UploadUtilVideo {
	private boolean isToastShow = true ;//是否显示基本的上传	错误提示
	private UpLoadUtilResult mUpLoadUtilResult = null ;//用于上传的源文件
	public UploadUtilVideo(UpLoadUtilResult mUpLoadUtilResult){
		this.mUpLoadUtilResult = mUpLoadUtilResult ;
	}
	
	/**
	 * 设置	上传失败	是否	需要提示
	 * @param isToastShow
	 */
	public UploadUtilVideo setIsMyToastShow(boolean isToastShow ){
		this.isToastShow = isToastShow ;
		return this ;
	}
	
	/**
	 * 视频	开始上传
	 */
	public void startUp( String mStrUserId){
		if(MyString.isEmptyStr( this.mUpLoadUtilResult.Url )){
			new UpYunUploadVideoTask( this.mUpLoadUtilResult.Path ,mStrUserId ){
				@Override
				protected void resultUrl(UpLoadUtilResult mUpLoadUtilResult) {
					// The result is always forwarded first, whether it failed or not, and the
					// toast below is only an extra notice.
					myRresultUrl(mUpLoadUtilResult);
					if(MyString.isEmptyStr( mUpLoadUtilResult.Url )){
						MyLog.d(this, "失败");
						if( isToastShow == true ){
							// Qualified with UploadUtilVideo.this because the callback's parameter
							// shadows the field.
							if( MyString.isEmptyStr( UploadUtilVideo.this.mUpLoadUtilResult.Path ) == false ){//如果视频文件本地路径有数据
								MyToast.showToast("视频上传失败");
							}
						}
					}else{
						MyLog.d(this, "成功");
					}
				}};
		}else{
			myRresultUrl(this.mUpLoadUtilResult);
		}
	}
	
	/**
	 * 视频	最终	处理结果
	 * @param mUpLoadUtilResult
	 */
	protected abstract void myRresultUrl(UpLoadUtilResult mUpLoadUtilResult );
}
