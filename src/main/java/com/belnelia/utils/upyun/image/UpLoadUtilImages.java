/*
 * Uploads a list of images in parallel and reports them together. The constructor starts one
 * UploadUtilImage per entry and appends each result to a shared list. Once that list is as long as
 * the input, complete fires. With a null or empty input, complete runs at once and receives null.
 */
package com.belnelia.utils.upyun.image;

import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.util.ArrayList;

public abstract class UpLoadUtilImages
{
	private ArrayList<UpLoadUtilResult>	mListUpLoadPicsQian	= null;
	private ArrayList<UpLoadUtilResult>	mListUpLoadPicsHou	= null;

	public UpLoadUtilImages(ArrayList<UpLoadUtilResult> arrayListPics, String userId, int Tyep)
	{
		if(arrayListPics == null || arrayListPics.size() == 0)
		{
			// mListUpLoadPicsHou has not been created on this path, so the subclass receives null
			// rather than an empty list.
			complete(mListUpLoadPicsHou);
		}
		else
		{
			mListUpLoadPicsQian = arrayListPics;
			mListUpLoadPicsHou = new ArrayList<UpLoadUtilResult>();
			// 提交服务器
			for(int i = 0; i < mListUpLoadPicsQian.size(); i++)
			{
				new UploadUtilImage(mListUpLoadPicsQian.get(i))
				{
					@Override
					protected void myRresultUrl(UpLoadUtilResult upLoadUtilResult)
					{
						mListUpLoadPicsHou.add(upLoadUtilResult);
						// Results are appended as callbacks arrive, so their order can differ from
						// the input; with 3 inputs, complete runs on the third callback only.
						if(mListUpLoadPicsHou.size() == mListUpLoadPicsQian.size())
						{
							complete(mListUpLoadPicsHou);
						}
					}
				}.startUp(userId, Tyep);
			}
		}
	}

	protected abstract void complete(ArrayList<UpLoadUtilResult> arrayList);

}
