/*
 * Abstract adapter whose rows are maps from string keys to values, with T as the subclass's
 * view-holder type. getView builds the row through myInitItem, asks for the next page when the row
 * is a set distance from the end, and fires the optional per-position callback. Data and click
 * binding go through setBaseItemT, which passes the row's map and holder to mySetView and then
 * mySetOnClick. Helpers read a row's map or one key, test whether a key holds usable text, copy
 * that text into a TextView, and trim a list to a maximum length.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义基础适配器
 * <p>
 * 特点：
 * 支持无级数据加载
 * 格式化设置Item
 */
public abstract class MyBaseAdapterT<T> extends BaseAdapter {

    public Context mContext = null;// 上下文
    public Activity mActivity = null;// 自己

    public List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();// 总对象集合

    public MyBaseAdapterT(Context mContext2, Activity mActivity) {
        mContext = mContext2;
        this.mActivity = mActivity;
    }

    public abstract void myAddListData(int page);// 加载第page页数据

    /**
     * 用Item对象设置对应位置的视图与事件
     */
    protected void setBaseItemT(T myBaseAdapterItem, int position, View convertView) {
        // Does nothing for a null holder or a position past the end of the list. Otherwise view
        // setup runs before click setup for the same map.
        if (myBaseAdapterItem != null && mList != null && mList.size() > position) {
            Map<String, Object> mapItem = mList.get(position);
            mySetView(mapItem, myBaseAdapterItem, position);
            mySetOnClick(mapItem, myBaseAdapterItem, position);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 1、初始化ItemView
        View result = myInitItem(position, convertView);
        // 2、预加载
        myYuJiaZai(position);
        // getView itself does not call mySetView or mySetOnClick; rows are bound only when
        // setBaseItemT is called for them.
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
    public abstract void mySetView(Map<String, Object> myMapItemDataList, T myTView, int position);

    /**
     * Item View 事件设置
     */
    public abstract void mySetOnClick(Map<String, Object> myMapItemDataList, T myTView, int position);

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
    public void mySetList(List<Map<String, Object>> tempList) {
        if (tempList != null) {
            mList = tempList;
            super.notifyDataSetChanged();
        }
    }

    /**
     * 根据位置，得得到数据Map
     */
    public Map<String, Object> myGetMapData(int position) {
        // A position outside the list throws IndexOutOfBoundsException, while myGetKeyData returns
        // null for a key the map lacks.
        return mList.get(position);
    }

    /**
     * 根据key，得到Value
     */
    public Object myGetKeyData(int position, String key) {
        return myGetMapData(position).get(key);
    }

    /**
     * 判断是否包含key且值不为空
     */
    protected boolean myContainsKeyAndIsNotNull(int position, String key) {
        // A key whose value is null counts as missing; values whose
        // text is empty or "null" count as missing.
        return mList.get(position).containsKey(key)
                && mList.get(position).get(key) != null
                && !isEmpty(mList.get(position).get(key).toString());
    }

    /**
     * 判断是否为空
     */
    protected boolean isEmpty(String value) {
        return (value == null) || (value.length() == 0) || "null".equals(value);
    }

    /**
     * 设置每页加载数目
     */
    private int mIntMeiYeShuMu = 20;

    public void mySetMeiYeShuJu(int mIntMeiYeShuMu) {
        this.mIntMeiYeShuMu = mIntMeiYeShuMu;
    }

    /**
     * 剩余多少条加载
     */
    private int mIntShengYuShuJiaZaiShu = 8;

    public void mySetShengYuJiaZaiShu(int mIntShengYuShuJiaZaiShu) {
        this.mIntShengYuShuJiaZaiShu = mIntShengYuShuJiaZaiShu;
    }

    /**
     * 预加载逻辑
     */
    private void myYuJiaZai(int position) {
        // With the defaults of 20 per page and 8 remaining, a 40-row list requests page 40 / 20 +
        // 1 = 3 when position 32 is drawn. Only that exact distance triggers it, and the page size
        // must not be zero.
        if ((mList.size() - position) == mIntShengYuShuJiaZaiShu) {
            myAddListData(mList.size() / mIntMeiYeShuMu + 1);

        }
    }

    /**
     * 设置TextView 文本
     */
    public void setTextViewtext(int position, TextView myTextView, String key) {
        // When the key is missing or its text is empty or "null", the TextView keeps whatever text
        // it had. A reused view therefore shows the previous row's text unless it was cleared
        // first, for example with myTextViewFormat.
        if (myContainsKeyAndIsNotNull(position, key)) {
            myTextView.setText(mList.get(position).get(key).toString());
        }
    }

    /**
     * 设置ImageView 图片（空实现）
     */
    public void setImageViewPic(int position, ImageView myImageView, String key) {
    }

    /**
     * list超过最大数则截取
     */
    public List<Map<String, Object>> setMaxList(List<Map<String, Object>> pList, int lastId) {
        // A lastId of -1 returns the given list unchanged. Any other value builds a new list of
        // the first lastId entries: 25 entries with lastId 20 give 20, a lastId at or above the
        // size copies all, and any other negative value gives an empty list. pList may be null
        // only when lastId is -1.
        if (lastId != -1) {
            ArrayList<Map<String, Object>> pListtemp = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < pList.size(); i++) {
                if (i < lastId)
                    pListtemp.add(pList.get(i));
            }
            pList = pListtemp;
        }
        return pList;
    }
}
