/*
 * Binds teacher beans to OnLineTeacherAdapterItem rows and can cap how many rows are shown.
 * mySetList trims the incoming list through setMaxList, stores it and notifies the list.
 * myInitItem creates a row holder or reuses a recycled one and passes it on to setBaseItemT.
 * mySetView fills the row's picture, name, level, grade and subject text, vip label and
 * institution.
 */
package com.belnelia.student.activity.onlineTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流教师的适配器
 */
public abstract class OnLineTeacherAdapterTT extends MyBaseAdapterTT<OnLineTeacherAdapterItem, OnLineTeacherItemJavaBean>
{

    /**
     * At -1 setMaxList returns the incoming list unchanged; any other value limits how many rows
     * are shown.
     */
    private int mIntPicMaxCount = -1; // 默认-1表示不限制，否则限制列表展示的个数。
    /**
     * Placed between the subject and the area in the city line.
     */
    private String mStr_kongGe = "\t\t";// 年级与地区占位符号
    private String mStr_Gang = "-";// 年级与科目之间的横线

    public OnLineTeacherAdapterTT(Context context, Activity activity)
    {
        super(context, activity);
    }

    @Override
    public void mySetList(List<OnLineTeacherItemJavaBean> list)
    {
        // A null list is ignored, so the previously shown rows stay in place.
        if (list != null)
        {
            mList = setMaxList(list);
            super.notifyDataSetChanged();
        }
    }

    /**
     * 根据所设置的最大显示个数，设置list的大小 ，返回一个符合条件的list
     */
    private List<OnLineTeacherItemJavaBean> setMaxList(List<OnLineTeacherItemJavaBean> list)
    {
        // With a cap of 10 and 15 rows, only the first 10 are copied into a new list; with -1 the
        // same list object is kept.
        if (mIntPicMaxCount != -1)
        {
            List<OnLineTeacherItemJavaBean> lists = new ArrayList<OnLineTeacherItemJavaBean>();
            for (int i = 0; i < list.size(); i++)
            {
                if (i < mIntPicMaxCount)
                {
                    lists.add(list.get(i));
                }
            }
            return lists;
        } else
        {
            return list;
        }
    }

    @Override
    protected View myInitItem(int position, View convertView)
    {
        OnLineTeacherAdapterItem myBaseAdapterItem = null;
        // A new row builds its holder through myFindView, while a recycled row takes its holder
        // from the view tag and resets it with myFormatView, because mySetView only changes some
        // views on condition.
        if (convertView == null)
        {
            myBaseAdapterItem = new OnLineTeacherAdapterItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);
        } else
        {
            myBaseAdapterItem = (OnLineTeacherAdapterItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }

    protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position)
    {

    }

    protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position)
    {

    }

    @Override
    public void myAddListData(int pages)
    {
    }

    @Override
    public void mySetView(final OnLineTeacherItemJavaBean itemData, OnLineTeacherAdapterItem myBaseAdapterItem, int position)
    {

        if (!MyString.isEmptyStr(itemData.icon))
        {
            // Without an icon URL the row keeps the default picture set by myFormatView.
            MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon, true, 2);
        }
        myBaseAdapterItem.mTvNickName.setText(itemData.nickName);

        myBaseAdapterItem.mIvLevel.setImageResource(LevelTeacher.getLevelDrawableId(itemData.level));

        myBaseAdapterItem.mTvCity.setVisibility(View.VISIBLE);
        // Produces text such as gradePart + "-" + subject + two tabs + area.
        myBaseAdapterItem.mTvCity.setText(itemData.gradePart+mStr_Gang + itemData.subject+mStr_kongGe+itemData.area);

        // Only a monthly value of 2 shows the vip label; for any other value it stays hidden from
        // myFormatView.
        if (itemData.monthly == 2)
        {
            myBaseAdapterItem.mTvVip.setVisibility(View.VISIBLE);
            myBaseAdapterItem.mTvMiLing.setVisibility(View.GONE);
        }

        // The institution line appears only when a school is given, prefixed with the institution
        // label.
        if (!MyString.isEmptyStr(itemData.school))
        {
            myBaseAdapterItem.mTvJiGou.setVisibility(View.VISIBLE);
            myBaseAdapterItem.mTvJiGou.setText("机构：" + itemData.school);
        }
    }
}
