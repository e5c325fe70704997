package com.belnelia.utils.upyun.utils;

import android.util.Base64;

import com.belnelia.utils.Md5Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 又拍云表单上传：生成策略(policy)和签名(signature)
 */
public class UpYunUtils
{
	/**
	 * policy = base64( {"bucket":..,"save-key":..,"expiration":..} )
	 * 
	 * @param saveKey		保存路径
	 * @param expiration	过期时间(秒)
	 * @param bucket		空间名
	 */
	public static String makePolicy(String saveKey, long expiration, String bucket) throws UpYunException
	{
		try
		{
			JSONObject json = new JSONObject();
			json.put("bucket", bucket);
			json.put("save-key", saveKey);
			json.put("expiration", expiration);
			return Base64.encodeToString(json.toString().getBytes("UTF-8"), Base64.NO_WRAP);
		}
		catch(JSONException e)
		{
			throw new UpYunException("policy error", e);
		}
		catch(UnsupportedEncodingException e)
		{
			throw new UpYunException("policy error", e);
		}
	}

	/**
	 * 签名 = md5( policy + "&" + 表单API密钥 )，小写十六进制
	 */
	public static String signature(String source) throws UpYunException
	{
		return Md5Utils.encode(source);
	}
}
