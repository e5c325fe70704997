package com.belnelia.utils.upyun.utils;

/**
 * Pairs a local file path with its uploaded url; an empty Url means not yet uploaded.
 */
public class UpLoadUtilResult {
	/**
	 * @param Path	文件	本地地址
	 * @param Url	文件	url地址
	 */
	public UpLoadUtilResult(String Path , String Url ){
		this.Path = Path ;
		this.Url = Url ;
	}
	
	public String Path = null ;
	public String Url = null ;
	
	public void setUrl( String url ){
		this.Url = url ;
	}
	
	@Override
	public String toString() {
		return "Path:" + this.Path +", Url:" + this.Url ;
	}
}
