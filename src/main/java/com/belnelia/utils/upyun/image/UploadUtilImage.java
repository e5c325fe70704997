/*
 * Uploads the single image in an UpLoadUtilResult unless it already has a Url, then hands the
 * outcome to myRresultUrl. An entry with no Url starts an UpYunUploadImageTask with an empty
 * package, so the path is derived from the type. An entry that already has a Url is passed back
 * synchronously, before startUp returns.
 */
package com.belnelia.utils.upyun.image;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

public abstract class UploadUtilImage
{
	private boolean			isToastShow		= true;
	private UpLoadUtilResult	mUpLoadUtilResult	= null;

	public UploadUtilImage(UpLoadUtilResult upLoadUtilResult)
	{
		mUpLoadUtilResult = upLoadUtilResult;
	}

	/**
	 * Returns this so the toast can be switched off in a chain before startUp.
	 */
	public UploadUtilImage setIsMyToastShow(boolean isToastShow)
	{
		this.isToastShow = isToastShow;
		return this;
	}

	public void startUp(String userid, int type)
	{
		// 提交服务器
		if(MyString.isEmptyStr(mUpLoadUtilResult.Url))
		{
			new UpYunUploadImageTask(MyAppLication.getInstance(), mUpLoadUtilResult.Path, "", userid, type)
			{
				@Override
				protected void resultUrl(String result)
				{
				}

				@Override
				protected void resultUrl(UpLoadUtilResult upLoadUtilResult)
				{
					myRresultUrl(upLoadUtilResult);
					// myRresultUrl runs before this check, so it also receives failed results
					// whose Url is empty; the toast appears only while isToastShow is true.
					if(MyString.isEmptyStr(upLoadUtilResult.Url))
					{
						MyLog.d(this, "失败");
						if(isToastShow)
						{
							MyToast.showToast("图片上传失败");
						}
					}
					else
					{
						MyLog.d(this, "成功");
					}
				}
			};
		}
		else
		{
			myRresultUrl(mUpLoadUtilResult);
		}

	}

	protected abstract void myRresultUrl(UpLoadUtilResult upLoadUtilResult);
}
