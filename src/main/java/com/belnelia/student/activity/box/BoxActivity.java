/*
 * Shows a grid of tool icons, three entries built in myInitData, each stored as a map with "type",
 * "icon" and "name" keys. A BoxAdapter subclass created in myInitData binds each icon's click to a
 * switch on the "type" value. The calculator entry starts the system calculator by its package and
 * class name, and the other two open TranslateActivit and YouHuiMiLiActivity. onCreate calls
 * myFindView, myInitData, then mySetView, which hands mListData to the adapter, so both must exist
 * by then. The back key always just finishes the activity.
 */
package com.belnelia.student.activity.box;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.belnelia.student.R;
import com.belnelia.student.activity.translate.TranslateActivit;
import com.belnelia.student.activity.youHuiMiLi.YouHuiMiLiActivity;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoxActivity extends MyBaseActivity 
{
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;//标题
	
	private GridView mGridView = null;

	private ArrayList<Map<String, Object>> mListData = null;

	private BoxAdapter mBoxAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	protected void myFindView()
	{
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_box_include_tittle)
		{
			protected String setTitle()
			{
				return "百宝箱";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mGridView = (GridView) findViewById(R.id.activity_box_gridview);
	}

	protected void myInitData()
	{
		// The order of these adds is the order of the cells in the grid.
		mListData = new ArrayList<Map<String, Object>>();
		mListData.add(getItemData(BoxItemType.JiSuanQi, R.drawable.calculator, "科学计算器"));
		mListData.add(getItemData(BoxItemType.YingYu, R.drawable.translation, "英语"));
		mListData.add(getItemData(BoxItemType.YouHuiMiLing,
				R.drawable.miling, "优惠密令"));

		mBoxAdapter = new BoxAdapter(mContext, mActivity)
		{
			// Called by the adapter for each cell; mapItem is final so the click listener can read
			// it later.
			public void mySetOnClick(final Map<String, Object> mapItem,
					BoxAdapterItem myBaseAdapterItem, int position)
			{
				myBaseAdapterItem.mIvIcon.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
					
						// -1 matches no case, so a map without "type" only logs the name.
						int tepy = -1;
						String name = "";
						if (mapItem.containsKey("type"))
						{
							// The stored Integer is converted through its string form; a value
							// that is not numeric would throw NumberFormatException.
							tepy = Integer.valueOf(mapItem.get("type") + "");
						}
						if (mapItem.containsKey("name"))
						{
							name = mapItem.get("name").toString() + "";
						}
						switch (tepy)
						{
						case BoxItemType.JiSuanQi:

							// If no installed app has this exact package and class, startActivity
							// throws and the user sees a toast instead of a crash.
							try {
								Intent mIntent = new Intent();
								mIntent.setClassName("com.android.calculator2",
										"com.android.calculator2.Calculator");
								BoxActivity.this.startActivity(mIntent);
							} catch (Exception e) {
								e.printStackTrace();
								MyToast.showToast("你的手机没有计算器功能");

							}
							break;
						case BoxItemType.YingYu:
							BoxActivity.this.startActivity(new Intent(mContext, TranslateActivit.class));
							break;
						case BoxItemType.YouHuiMiLing:
							BoxActivity.this.startActivity(new Intent(mContext, YouHuiMiLiActivity.class));
							break;
						}
						// Here this is the click listener, not the activity.
						MyLog.d(this, "name = " + name);

					}
				});
			}
		};
	}

	/**
	 * Builds one grid entry; the click handler reads "type" and "name", and BoxAdapter.mySetView
	 * reads "icon".
	 */
	private Map<String, Object> getItemData(int type, int drawableId, String name)
	{
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("type", type);
		tempMap.put("icon", drawableId);
		tempMap.put("name", name);
		return tempMap;
	}

	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		
		 // A ColorDrawable of 0 is fully transparent, so pressed cells show no selector highlight.
		 mGridView.setSelector(new ColorDrawable(0));
        mGridView.setHorizontalSpacing(20);
        mGridView.setVerticalSpacing(20);

		// The adapter is attached first; mySetList then fills it and calls notifyDataSetChanged.
		mGridView.setAdapter(mBoxAdapter);
		mBoxAdapter.mySetList(mListData);
	}

	protected void myOnClick()
	{
	
	}

	public void onClick(View v)
	{
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		
		// Any key other than back returns false without calling super.onKeyDown.
		boolean tempBoolean = false;
		
		switch (keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			tempBoolean = true;
			
			break;
		}
		return tempBoolean;
	}
}
