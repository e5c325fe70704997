package com.belnelia.utils.upyun.imageReTry;

import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 又拍云上传图片	工具类
 */
public abstract class UploadUtilPhotos {
	
	private String PageTag = "UploadUtilPhotos" ;
	private int OkCount = 0 ;
	private int ErrCount = 0 ;
	
	private ArrayList<String> mListLocasPath = null ;
	
	private JSONArray mJsonArray = null ;
	private JSONArray mJsonArrayOk = null ;
	
	protected MySPUpYunUpLoaderErrUtils mSPUpYunUpLoaderErrKey = null ;//上传重试必要key
	/**
	 * 上传	多张图片
	 * 
	 * <br> 成功会回调:UpLoaderAll(JSONArray mJArray)
	 * <br> ArrayList<String> listLocasPath 本地图片路径列表
	 * 
	 * @param listLocasPath
	 * @param mStrUserId
	 * @param DirType 上传类目
	 */
	public UploadUtilPhotos(ArrayList<String> listLocasPath , String mStrUserId , int DirType ){
		// Created before the null check so UpLoaderAll always receives a non-null array, even
		// though a null path list starts no uploads and never triggers it.
		this.mJsonArrayOk = new JSONArray() ;
		
		// A null list leaves mJsonArray and mSPUpYunUpLoaderErrKey null, so no task is started and
		// no callback ever fires.
		if(null == listLocasPath){
			return ;
		}
		
		this.mListLocasPath = listLocasPath ;
		
		this.mSPUpYunUpLoaderErrKey = new MySPUpYunUpLoaderErrUtils() ;
		this.mJsonArray = this.mSPUpYunUpLoaderErrKey.initListToJsonArray( mListLocasPath );
		this.mSPUpYunUpLoaderErrKey.addSpDatas( this.mJsonArray );
		
		// One retry task per entry; each entry's "TAG" links its callbacks back to the stored
		// record.
		for(int x = 0 ; x < this.mJsonArray.length(); x++){
			try {
				String TAG = this.mJsonArray.getJSONObject( x ).get("TAG").toString() ;
				new UpYunReTryUploadPicsTask( TAG , mStrUserId , DirType ){

					@Override
					protected void UpLoaderReTryOk( String strFileUrl ,String TAG) {
						MyLog.d(PageTag, "UpYunUploadPicsTask_OK：strFileUrl ＝ " + strFileUrl +";");
						// Status 11 marks the stored entry as uploaded, together with its url; 10
						// below marks it failed with an empty url.
						mSPUpYunUpLoaderErrKey.upDataSpData(TAG , 11 , strFileUrl  ) ;
						try {
							JSONObject mJobject = new JSONObject() ;
							mJobject.put("pic", strFileUrl ) ;
							mJobject.put("tag", TAG ) ;
							mJsonArrayOk.put( mJobject ) ;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						UpLoaderOk( strFileUrl , TAG ) ;//单张上传完成
						OkCount++ ;//添加计数
						//每次判断是否程序最后一个线程结束，这个里面必须一直保持最新
						if(mListLocasPath.size() == ( OkCount + ErrCount )){
							UpLoaderAll( mJsonArrayOk , ErrCount , OkCount );//所有的图片全部	上传	完成
						}
					}

					@Override
					protected void UpLoaderReTryErr( String TAG) {
						MyLog.d(PageTag, "MyImageUploader_NO");
						mSPUpYunUpLoaderErrKey.upDataSpData( TAG ,10,"" ) ;
						ErrCount++ ;//错误计数
						//每次判断是否程序最后一个线程结束，这个里面必须一直保持最新
						if(mListLocasPath.size() == ( OkCount + ErrCount )){
							UpLoaderAll( mJsonArrayOk , ErrCount , OkCount );//所有的图片全部	上传	完成
						}
					}};
					
			} catch (JSONException e) {
				// A record without "TAG" is skipped, so the counts never reach the list size and
				// UpLoaderAll is not called.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 单张图片	上传	完成	后	处理程序
	 * @param strFileUrl	上传成功的图片地址
	 */
	protected abstract void UpLoaderOk(String strFileUrl , String TAG ) ;
	
	/**
	 * 所有图片	上传	完成	的	处理程序
	 * 
	 * @param mJArray				成功	数据体
	 * @param ErrCount				失败	数量
	 * @param OkCount				成功	数量
	 */
	protected abstract void UpLoaderAll( JSONArray mJArray , int ErrCount , int OkCount ) ;
}
