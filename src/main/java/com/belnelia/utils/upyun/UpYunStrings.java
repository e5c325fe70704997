/*
 * Holds the form-upload settings as public static fields, so they can be replaced at runtime, and
 * builds file addresses from them. The image, audio and video buckets all sign with the same form
 * API secret.
 */
package com.belnelia.utils.upyun;

/**
 * 又拍云(UpYun)表单上传的设置：上传地址、空间名、表单API密钥、下载地址
 */
public class UpYunStrings
{
	/** 表单上传的服务器地址(启动命令和测试会改成替代服务器的地址) */
	public static String		mStrUpYunHost			= "http://v0.api.upyun.com";

	/** 表单API密钥(设置值，非真实密钥) */
	public static String		mStrFormApiSecret		= "form-api-secret";

	/** 空间名 */
	public static String		mStrImageBucket			= "belnelia-image";
	public static String		mStrAudioBucket			= "belnelia-audio";
	public static String		mStrVideoBucket			= "belnelia-video";

	/** 缩略图版本(又拍云的 "!版本名" 写法) */
	public static String		image_appIcon			= "!appIcon";
	/**
	 * Appended to an image address to ask for that thumbnail version.
	 */
	public static String		image_smallIcon			= "!smallIcon";

	public static String getImageBucket()
	{
		return mStrImageBucket;
	}

	public static String getImageApiKey()
	{
		return mStrFormApiSecret;
	}

	/** 图片下载地址头：上传路径前加上它就是文件地址 */
	public static String getImageAddressHead()
	{
		// With host H this gives "H/belnelia-image", and the upload path is added after it.
		return mStrUpYunHost + "/" + mStrImageBucket;
	}

	public static String getAudioBucket()
	{
		return mStrAudioBucket;
	}

	public static String getAudioApiKey()
	{
		return mStrFormApiSecret;
	}

	/** 音频下载地址头 */
	public static String getAudioAddressHead()
	{
		return mStrUpYunHost + "/" + mStrAudioBucket;
	}

	public static String getVideoBucket()
	{
		return mStrVideoBucket;
	}

	public static String getVideoApiKey()
	{
		return mStrFormApiSecret;
	}
}
