/*
 * Abstract adapter generic over a view-holder type and a row data type, storing rows in a plain
 * list. getView builds the row through myInitItem and checks whether it is near the end. If so, it
 * asks the subclass for the next page and then for page data sized by mDataPageSize, and it also
 * fires the optional per-position callback. setBaseItemT binds one row's data and holder through
 * mySetView and mySetOnClick, and setMaxList trims a list to a maximum length.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义基础适配器
 * <p>
 * 特点：
 * 支持无级数据加载
 * 格式化设置Item
 */
public abstract class MyBaseAdapterTT<ItemView, ItemData> extends BaseAdapter {

    public Context mContext = null;// 上下文
    public Activity mActivity = null;// 自己

    public List<ItemData> mList = new ArrayList<ItemData>();// 总对象集合

    public MyBaseAdapterTT(Context mContext2, Activity mActivity) {
        mContext = mContext2;
        this.mActivity = mActivity;
    }

    public abstract void myAddListData(int page);// 加载第page页数据

    /**
     * 用Item对象设置对应位置的视图与事件
     */
    protected void setBaseItemT(ItemView myBaseAdapterItem, int position, View convertView) {
        // Skips a null holder or a position past the end, and runs view setup before click setup.
        if (myBaseAdapterItem != null && mList != null && mList.size() > position) {
            ItemData itemData = mList.get(position);
            mySetView(itemData, myBaseAdapterItem, position);
            mySetOnClick(itemData, myBaseAdapterItem, position);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 1、初始化ItemView
        View result = myInitItem(position, convertView);
        // 2、预加载
        myYuJiaZai(position);
        if (myGetMyBaseAddData() != null) {//回调接口
            mMyBaseAddData.myAddData(position);
        }
        return result;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /* Item 与 视图操作 */

    /**
     * Item View 初始化 layou/得到View
     */
    protected abstract View myInitItem(int position, View convertView);

    /**
     * Item View 设置
     */
    public abstract void mySetView(ItemData myMapItemDataList, ItemView myTView, int position);

    /**
     * Item View 事件设置
     */
    public abstract void mySetOnClick(ItemData myMapItemDataList, ItemView myTView, int position);

    /**
     * 每个Item生成时的回调接口
     */
    public MyBaseAdapterAddDataInterface mMyBaseAddData = null;

    public void mySetAddData(MyBaseAdapterAddDataInterface iM) {
        mMyBaseAddData = iM;
    }

    public MyBaseAdapterAddDataInterface myGetMyBaseAddData() {
        return mMyBaseAddData;
    }

    /**
     * 设置集合数据
     */
    public void mySetList(List<ItemData> tempList) {
        // A null list keeps the current data; otherwise the caller's list object becomes the data
        // and the view is refreshed.
        if (tempList != null) {
            mList = tempList;
            super.notifyDataSetChanged();
        }
    }

    /**
     * 设置每页加载数目
     */
    private int mIntMeiYeShuMu = 10;

    public void mySetMeiYeShuJu(int mIntMeiYeShuMu) {
        this.mIntMeiYeShuMu = mIntMeiYeShuMu;
    }


    /**
     * 剩余多少条加载
     */
    private int mIntShengYuShuJiaZaiShu = 4;

    public void mySetShengYuJiaZaiShu(int mIntShengYuShuJiaZaiShu) {
        this.mIntShengYuShuJiaZaiShu = mIntShengYuShuJiaZaiShu;
    }

    /**
     * 预加载逻辑
     */
    private void myYuJiaZai(int position) {
        // Defaults here are 10 per page and 4 remaining. With 10 rows, drawing position 6 requests
        // page 10 / 10 + 1 = 2 and then calls myAddPageData with mDataPageSize. Only that exact
        // distance triggers it, and the page size must not be zero.
        if ((mList.size() - position) == mIntShengYuShuJiaZaiShu) {
            myAddListData(mList.size() / mIntMeiYeShuMu + 1);
            myAddPageData(mDataPageSize);
        }
    }

    /**
     * Passed to myAddPageData on each near-end request, and stays 0 until setDataPageSize is
     * called.
     */
    public int mDataPageSize = 0;

    public void setDataPageSize(int dataPageSize) {
        mDataPageSize = dataPageSize;
    }

    public abstract void myAddPageData(int dataPageSize);//根据该值获取数据页数

    /**
     * list超过最大数则截取
     */
    public List<ItemData> setMaxList(List<ItemData> pList, int lastId) {
        // -1 means no limit and returns pList as is. Otherwise the first lastId entries are copied
        // into a new list, so 12 entries with lastId 10 give 10, and a negative lastId other than
        // -1 gives an empty list.
        if (lastId != -1) {
            ArrayList<ItemData> pListtemp = new ArrayList<ItemData>();
            for (int i = 0; i < pList.size(); i++) {
                if (i < lastId)
                    pListtemp.add(pList.get(i));
            }
            pList = pListtemp;
        }
        return pList;
    }
}
