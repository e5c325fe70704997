/*
 * Uploads one local image to an UpYun bucket as an AsyncTask. The constructor stores its
 * arguments, builds a storage path when none is given, and calls execute itself, so creating an
 * instance starts the upload. doInBackground signs a policy and calls Uploader. onPostExecute then
 * hands the returned string to both abstract resultUrl overloads on the UI thread.
 */
package com.belnelia.utils.upyun.image;

import android.content.Context;
import android.os.AsyncTask;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.upyun.utils.UpYunException;
import com.belnelia.utils.upyun.utils.UpYunUtils;
import com.belnelia.utils.upyun.utils.Uploader;

import java.io.File;

public abstract class UpYunUploadImageTask extends AsyncTask<Void, Void, String>
{
	protected Context	mContext			= null;
	private String		mFileName			= "";
	private String		mUpYunPackagePackage	= "";
	private String		mStrUserId			= "";

	/**
	 * With an empty user id or file name, the task still runs but uploads nothing, and the
	 * callbacks receive a null result.
	 */
	public UpYunUploadImageTask(Context mcontext, String fileName, String myUpYunPackage, String userId, int iconType)
	{
		if(MyString.isEmptyStr(userId) || MyString.isEmptyStr(fileName))
		{
			MyLog.e(this, "fileName is null ;");
			MyLog.e(this, "fileName is null ;");
			mContext = mcontext;
			super.execute();
			return;
		}
		mContext = mcontext;
		mFileName = fileName;
		mStrUserId = userId;
		mUpYunPackagePackage = myUpYunPackage;
		MyLog.d("UpYunUploadTask", "fileName = " + fileName + ";");
		MyLog.d("UpYunUploadTask", "myUpYunPackage = " + myUpYunPackage + ";");
		MyLog.d("UpYunUploadTask", "userId = " + userId + ";");

		// With no package given, the path comes from iconType, the user id and the current millis;
		// on Android, iconType 1 and user "42" give "/student/head/head_42_<millis>.jpg", and any
		// type other than 1 or 2 lands in "other".
		if(MyString.isEmptyStr(mUpYunPackagePackage))
		{
			switch(iconType)
			{
				case 1:
				{
					// 用户头像
					mUpYunPackagePackage = File.separator + "student" + File.separator + "head" + File.separator + "head" + "_" + mStrUserId + "_"
							+ System.currentTimeMillis() + ".jpg";
					break;
				}
				case 2:
				{
					// 用户提问
					mUpYunPackagePackage = File.separator + "student" + File.separator + "question" + File.separator + "question" + "_" + mStrUserId
							+ "_" + System.currentTimeMillis() + ".jpg";
					break;
				}
				default:
				{
					mUpYunPackagePackage = File.separator + "student" + File.separator + "other" + File.separator + "other" + "_" + mStrUserId + "_"
							+ System.currentTimeMillis() + ".jpg";
					break;
				}
			}
		}
		// execute runs from the constructor, so every field must be set before this call;
		// anonymous subclasses start uploading as soon as they are constructed.
		super.execute();
	}

	/**
	 * Appends one random digit from 0 to 9 per pass until there are four, keeping leading zeros,
	 * e.g. "0372".
	 */
	protected String random4()
	{
		String randomStr = "";
		while(randomStr.length() < 4)
		{
			randomStr += (int) (Math.random() * 10);
		}
		return randomStr;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String string = null;
		// The early-exit branch of the constructor leaves the package empty, so the task returns
		// null here without contacting the server.
		if(MyString.isEmptyStr(mUpYunPackagePackage))
		{
			return null;
		}
		try
		{
			String SAVE_KEY = mUpYunPackagePackage;
			// The expiration is Unix time in seconds: now plus 50000 seconds, about 13.9 hours.
			long EXPIRATION = System.currentTimeMillis() / 1000 + 50000;
			String policy;
			policy = UpYunUtils.makePolicy(SAVE_KEY, EXPIRATION, UpYunStrings.getImageBucket());
			// The signature covers the policy and the API key joined by "&", so both must match
			// what the bucket expects.
			String signature = UpYunUtils.signature(policy + "&" + UpYunStrings.getImageApiKey());
			string = Uploader.upload(policy, signature, UpYunStrings.getImageBucket(), mFileName);
		}
		catch(UpYunException e)
		{
			// On UpYunException the result stays null, and the callbacks receive that null.
			e.printStackTrace();
		}
		return string;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// Both overloads are always called, the plain string first and then the pair with the
		// local file name, so subclasses leave the one they don't need empty.
		resultUrl(result);
		resultUrl(new UpLoadUtilResult(mFileName, result));
	}

	protected abstract void resultUrl(String result);

	protected abstract void resultUrl(UpLoadUtilResult upLoadUtilResult);
}
