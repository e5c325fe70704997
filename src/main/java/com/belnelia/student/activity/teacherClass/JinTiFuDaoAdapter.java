/*
 * Binds MyJinTiFuDaoCoachsJavaBean records to rows built by MyJinTiFuDaoItem. myInitItem either
 * creates a row holder or reuses the one stored in the recycled view's tag, then hands it to
 * setBaseItemT in the base class. mySetView fills the time, view count, title and optional
 * picture. mySetOnClick makes the whole row open JinTiDetailsActivity for that record's coachId.
 */
package com.belnelia.student.activity.teacherClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnelia.student.activity.JinTiDetails.JinTiDetailsActivity;
import com.belnelia.student.javabean.MyJinTiFuDaoCoachsJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

public class JinTiFuDaoAdapter extends
		MyBaseAdapterTT<MyJinTiFuDaoItem, MyJinTiFuDaoCoachsJavaBean>
{

	public JinTiFuDaoAdapter(Context context, Activity activity)
	{
		super(context, activity);

	}

	@Override
	public void myAddListData(int pages)
	{

	}

	@Override
	public void myAddPageData(int dataPageSize)
	{

	}

	@Override
	public void mySetView(MyJinTiFuDaoCoachsJavaBean itemData,
			MyJinTiFuDaoItem myBaseAdapterItem, int position)
	{

		
		// 时间
		myBaseAdapterItem.mTvTime.setText(itemData.createTime);

		// 浏览次数
		myBaseAdapterItem.mTvCount.setText("  " + itemData.lookedNum);

		// 摘要
		myBaseAdapterItem.mTvContent.setText(itemData.title);

		// 贴图
		if (!MyString.isEmptyStr(itemData.img))
		{
			MyImageDownLoader.displayImage(itemData.img,
					myBaseAdapterItem.mIvPic, false, false, 0);
			myBaseAdapterItem.mIvPic.setVisibility(View.VISIBLE);
		}
		else
		{
			myBaseAdapterItem.mIvPic.setVisibility(View.GONE);
		}

	}

	@Override
	public void mySetOnClick(final MyJinTiFuDaoCoachsJavaBean itemData,
			MyJinTiFuDaoItem myBaseAdapterItem, int position)
	{
		// itemData is declared final so the anonymous listener can read the record for this
		// position when the row is tapped.
		myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(mContext,JinTiDetailsActivity.class);
				intent.putExtra("coachId", itemData.coachId);
				mActivity.startActivity(intent);
			}
		});

	}

	@Override
	protected View myInitItem(int position, View convertView)
	{
		MyJinTiFuDaoItem myJinTiFuDaoItem;

		// A new holder inflates the layout and stores itself as the view's tag. A recycled view
		// gives back that same holder, which is cleared with myFormatView so no stale text or
		// image shows before binding.
		if (convertView == null)
		{
			myJinTiFuDaoItem = new MyJinTiFuDaoItem(mContext);
			convertView = myJinTiFuDaoItem.myFindView(position, convertView);
		}
		else
		{
			myJinTiFuDaoItem = (MyJinTiFuDaoItem) convertView.getTag();
			myJinTiFuDaoItem.myFormatView();
		}
		setBaseItemT(myJinTiFuDaoItem, position, convertView);

		return convertView;

	}

}
