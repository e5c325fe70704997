/*
 * Abstract ViewPager adapter generic over an item view type and an item data type, keeping one
 * item view per data entry. mySetList stores the data and builds the item views by calling the
 * no-argument mySetItemView once per entry. When the pager shows a position, instantiateItem lets
 * the subclass attach the view, then fill it from that position's data and wire its clicks.
 * destroyItem lets the subclass detach it, and both steps skip positions beyond the item view
 * list.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

/**
 * 自定义ViewPage
 *
 *
 */
public abstract class MyBaseViewPagerAdapterTT<ItemView, ItemData> extends PagerAdapter {

    public Context mContext = null;//上下文
    public Activity mActivity = null;// 自己
    public ArrayList<ItemData> mListData = new ArrayList<ItemData>();// 数据集合
    public ArrayList<ItemView> mListItemView = new ArrayList<ItemView>();// Item视图集合

    public MyBaseViewPagerAdapterTT(Context mContext2, Activity mActivity2) {
        mContext = mContext2;
        mActivity = mActivity2;
    }

    /**
     * 设置数据
     */
    public void mySetList(ArrayList<ItemData> mListObject) {
        // Passing null clears the current data and notifies the pager.
        mListData = new ArrayList<ItemData>();
        if (mListObject != null) {
            mListData = mListObject;
            // Empties the old item view list object before replacing it, so anything else holding
            // that list sees it cleared. A null input keeps the old views, but getCount drops to
            // 0.
            mListItemView.clear();
            mListItemView = getListItemView(mListData);
        }
        super.notifyDataSetChanged();
    }

    /**
     * 根据数据集合init ItemView
     */
    protected ArrayList<ItemView> getListItemView(
            ArrayList<ItemData> mListObject) {
        ArrayList<ItemView> mListImageViewTemp = new ArrayList<ItemView>();
        for (int intI = 0; intI < mListObject.size(); intI++) {
            // The no-argument mySetItemView only creates an empty holder; the three-argument
            // overload fills it later in instantiateItem.
            mListImageViewTemp.add(mySetItemView());// 生成一个没数据传递的ItemView
        }
        return mListImageViewTemp;
    }

    /**
     * 初始化 ItemView
     */
    public abstract ItemView mySetItemView();

    /**
     * 得到数据总数
     */
    @Override
    public int getCount() {
        return mListData.size();
    }

    /**
     * 判断View是否与对象对应
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the ItemView itself. This therefore matches
        // only when the subclass's ItemView is the same object as the View it adds to the pager.
        return view == object;// object = 自己
    }

    /**
     * 回收View
     */
    @Override
    public void destroyItem(View onClick, final int position, Object object) {
        MyLog.d(MyBaseViewPagerAdapterTT.this, "从ViewGroup中removeView:" + position);
        if (mListItemView != null) {
            if (mListItemView.size() > position) {
                onDestroyItemView(onClick, position);
            }
        }
    }

    protected abstract void onDestroyItemView(View view, int position);

    /**
     * instantiateItem 设置View总操作
     */
    @Override
    public Object instantiateItem(View onClick, final int position) {
        MyLog.d(MyBaseViewPagerAdapterTT.this, "从ViewGroup中addView:" + position);
        if (mListItemView != null) {
            if (mListItemView.size() > position) {
                // The subclass attaches the view first, then data binding and click wiring run on
                // it in that order.
                onInstantiateItemView(onClick, position);
                mySetItemView(mListItemView.get(position), mListData.get(position), position);
                mySetItemOnClick(mListItemView.get(position), mListData.get(position),position);
            }
        }
        return mListItemView.get(position);
    }

    protected abstract void onInstantiateItemView(View view, int position);

    /**
     * 设置Item数据
     */
    protected abstract void mySetItemView(ItemView myItemView, ItemData myTData, int position);

    /**
     * Item实现
     */
    protected abstract void mySetItemOnClick(ItemView myTItemViewData, ItemData myTData, int position);
}
