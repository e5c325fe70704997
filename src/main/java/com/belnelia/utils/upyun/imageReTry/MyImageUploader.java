/*
 * Wraps UpYunUploadImageTask for one local file and splits its outcome into success and failure
 * callbacks. startUp creates the task, which begins running at once. On the string result, the
 * optional myRresultUrl hook runs first. An empty result then shows a toast, unless disabled, and
 * calls myResultUrlNo; a non-empty result calls myResultUrlOk with the URL. The pair result only
 * reaches the optional myResultUrl hook.
 */
package com.belnelia.utils.upyun.imageReTry;

import android.content.Context;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.image.UpYunUploadImageTask;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

public abstract class MyImageUploader
{
	protected Context	mContext	= null;
	protected String	mFileName	= "";
	private boolean	isToastShow	= true;

	public MyImageUploader(Context context, String fileName)
	{
		mContext = context;
		mFileName = fileName;
	}

	/**
	 * Must be called before startUp, because the callbacks read isToastShow when the result
	 * arrives.
	 */
	public MyImageUploader setIsMyToastShow(boolean isToastShow)
	{
		this.isToastShow = isToastShow;
		return this;
	}

	protected abstract void myResultUrlOk(String result);

	protected abstract void myResultUrlNo();

	public void startUp(String myUpYunPackage, String userId, int iconType)
	{
		new UpYunUploadImageTask(mContext, mFileName, myUpYunPackage, userId, iconType)
		{
			@Override
			protected void resultUrl(String result)
			{
				myRresultUrl(result);
				if(MyString.isEmptyStr(result))
				{
					MyLog.d(this, "失败");
					if(isToastShow)
					{
						MyToast.showToast(mContext, "图片上传失败");
					}
					myResultUrlNo();
				}
				else
				{
					MyLog.d(this, "成功");
					myResultUrlOk(result);
				}
			}

			@Override
			protected void resultUrl(UpLoadUtilResult upLoadUtilResult)
			{
				myResultUrl(upLoadUtilResult);
			}
		};
	}

	protected void myResultUrl(UpLoadUtilResult upLoadUtilResult)
	{
	}

	protected void myRresultUrl(String result)
	{
	}
}
