/*
 * Resumes one stored upload by its tag. The constructor checks its input, looks the entry up
 * through MySPUpYunUpLoaderErrUtils and branches on its ISOK state. A pending entry is uploaded
 * again with no toast: on success it moves to IsOk_UpYun_OK with its URL and UpLoaderReTryOk is
 * called; on failure it stays at IsOk_UpYun_In and UpLoaderReTryErr is called. An entry that
 * already has a URL reports it directly, and a missing entry reports an error.
 */
package com.belnelia.utils.upyun.imageReTry;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpYunReTryUploadPicsTask
{
	private String							PageTag				= UpYunReTryUploadPicsTask.class.getSimpleName();

	private String							mStrUserId			= "";
	private int								mIntType			= 1;
	private String							mTagValue			= "";

	protected MySPUpYunUpLoaderErrUtils	mSPUpYunUpLoaderErrKey	= null;

	public UpYunReTryUploadPicsTask(String tagValue, String strUserId, int type)
	{
		// Invalid input returns without any callback and leaves mSPUpYunUpLoaderErrKey null.
		if(MyString.isEmptyStr(tagValue) || notType(type) || MyString.isEmptyStr(strUserId))
		{
			return;
		}
		mStrUserId = strUserId;
		mTagValue = tagValue;
		mIntType = type;
		mSPUpYunUpLoaderErrKey = new MySPUpYunUpLoaderErrUtils();
		JSONObject jsonObject = mSPUpYunUpLoaderErrKey.getSpDataItem(mTagValue);

		if(jsonObject != null)
		{
			try
			{
				// IsOk_Service_OK and unknown states end here with no callback at all.
				switch(jsonObject.getInt(MySPUpYunUpLoaderErrUtils.IsOk))
				{
					case MySPUpYunUpLoaderErrUtils.IsOkValue.IsOk_UpYun_In:
					{
						myUpYunLoadPic(jsonObject.get(MySPUpYunUpLoaderErrUtils.Path).toString());
						break;
					}
					case MySPUpYunUpLoaderErrUtils.IsOkValue.IsOk_UpYun_OK:
					case MySPUpYunUpLoaderErrUtils.IsOkValue.IsOk_Service_In:
					{
						// These states already hold a URL, so it is reported as stored, without
						// uploading again.
						UpLoaderReTryOk(jsonObject.get(MySPUpYunUpLoaderErrUtils.Url).toString(), mTagValue);
						break;
					}
					case MySPUpYunUpLoaderErrUtils.IsOkValue.IsOk_Service_OK:
					{
						break;
					}
					default:
					{
						break;
					}
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			UpLoaderReTryErr(mTagValue);
		}
	}

	protected abstract void UpLoaderReTryOk(String strUrl, String tagValue);

	protected abstract void UpLoaderReTryErr(String tagValue);

	/**
	 * Returns true for any type outside 1 to 6.
	 */
	private boolean notType(int type)
	{
		boolean isType = true;
		switch(type)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			{
				isType = false;
				break;
			}
			default:
			{
				break;
			}
		}
		return isType;
	}

	private void myUpYunLoadPic(String loaderPath)
	{
		new MyImageUploader(MyAppLication.getInstance(), loaderPath)
		{
			@Override
			protected void myResultUrlOk(String result)
			{
				MyLog.d(PageTag, "UpYunUploadPicsTask_myResultUrlOk：result = " + result);
				mSPUpYunUpLoaderErrKey.upDataSpData(mTagValue, MySPUpYunUpLoaderErrUtils.IsOkValue.IsOk_UpYun_OK, result);
				UpLoaderReTryOk(result, mTagValue);
			}

			@Override
			protected void myResultUrlNo()
			{
				MyLog.d(PageTag, "MyImageUploader_myResultUrlNo = " + mTagValue);
				mSPUpYunUpLoaderErrKey.upDataSpData(mTagValue, MySPUpYunUpLoaderErrUtils.IsOkValue.IsOk_UpYun_In, "");
				UpLoaderReTryErr(mTagValue);
			}
		}.setIsMyToastShow(false).startUp("", mStrUserId, mIntType);
	}
}
