/*
 * Abstract list adapter for system messages. mySetList replaces the backing list, optionally
 * truncated to a maximum count, and refreshes the list. myInitItem creates or reuses a
 * SystemMsgAdapterItem through the convertView tag, and mySetView writes title, content and a
 * relative send time into it. Subclasses supply the click and paging hooks.
 */
package com.belnelia.student.activity.systemQuestion;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.SystemMessageJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.string.MyString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class SystemMsgAdapterTT extends MyBaseAdapterTT<SystemMsgAdapterItem,SystemMessageJavaBean>{

    // 列表最多显示的条数，-1 为不限
	
	private int mIntPicMaxCount = -1;
	
    public SystemMsgAdapterTT(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    @Override
    public void mySetList(List<SystemMessageJavaBean> list) {
    	// A null list is ignored and the previous list stays displayed.
    	if (list != null) {
    		mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
    }
    
    private List<SystemMessageJavaBean> setMaxList(List<SystemMessageJavaBean> list){
    	// Example: with a cap of 3 and 5 messages, indices 0 to 2 are copied into a new list; with
    	// -1 the caller's list itself becomes mList.
    	if (mIntPicMaxCount != -1) {
			ArrayList<SystemMessageJavaBean> tempList = new ArrayList<SystemMessageJavaBean>();
			
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			list = tempList;
			return list;
		}else {
			return list;
		}
    }

    @Override
    protected View myInitItem(int position, View convertView) {

    	SystemMsgAdapterItem myBaseAdapterItem = null;
        if (convertView == null) {
            myBaseAdapterItem = new SystemMsgAdapterItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);

        } else {
            // Reused rows carry the holder that myFindView stored as their tag; myFormatView
            // resets the icon and title before the row is bound again.
            myBaseAdapterItem = (SystemMsgAdapterItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }

    protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

    }

    protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {

    }

    @Override
    public void myAddListData(int pages) {
    }
    
    @Override
    public void mySetView(SystemMessageJavaBean itemData,
    		SystemMsgAdapterItem myBaseAdapterItem, int position) {
    	// Title and content are written only when non-empty; otherwise the view keeps whatever it
    	// already shows.
    	if (!MyString.isEmptyStr(itemData.title)) {
    		myBaseAdapterItem.mTvName.setText(itemData.title);
		}
    	if (!MyString.isEmptyStr(itemData.content)) {
    		myBaseAdapterItem.mTvText.setText(itemData.content);
		}
    	
    	// createTime is in epoch milliseconds, so this is the age in seconds. Example: 150 s gives
    	// 150/60+1 = 3, shown as "3分钟前"; 7200 s gives 3 hours; a future time gives a negative age
    	// and shows "刚刚".
    	long sendtime=(System.currentTimeMillis()-itemData.createTime)/1000;
		if(sendtime<60){
			myBaseAdapterItem.mTvTime.setText("刚刚");
		}else if(sendtime>=60&&sendtime<60*60){
			myBaseAdapterItem.mTvTime.setText((sendtime/60+1)+"分钟前");
		}else if(sendtime>=60*60&&sendtime<24*60*60){
			myBaseAdapterItem.mTvTime.setText((sendtime/60/60+1)+"小时前");
		}else{
			// Messages a day old or older show the calendar date in the device's default time
			// zone.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String   str_Time = sDateFormat.format(new Date(itemData.createTime));
			myBaseAdapterItem.mTvTime.setText(str_Time);
		}
   }
}
