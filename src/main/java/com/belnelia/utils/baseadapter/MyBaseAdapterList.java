/*
 * Abstract ListView adapter over a list of strings that asks for more data as rows near the end
 * are drawn. getView hands each position to the subclass to build, bind and wire the row. Before
 * binding, it checks whether the row is a fixed distance from the end and, if so, asks the
 * subclass for the next page through myAddListData. mySetList swaps in a new list and refreshes
 * the view, and an optional callback is told every position that is drawn.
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
 * <p/>
 * 特点：
 * 支持无级数据加载
 * 格式化设置Item
 *
 */
public abstract class MyBaseAdapterList extends BaseAdapter {

    public Context mContext = null;// 上下文
    public Activity mActivity = null;// 自己

    public List<String> mList = new ArrayList<String>();// 总对象集合

    public MyBaseAdapterList(Context mContext2, Activity mActivity) {
        mContext = mContext2;
        this.mActivity = mActivity;
    }

    public abstract void myAddListData(int page);// 加载第page页数据

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 1、初始化ItemView
        View result = myInitItem(position, convertView);
        // 2、预加载
        myYuJiaZai(position);
        // 3、设置总体View
        mySetView(position);
        // 4、设置事件
        mySetOnClick(position);
        // Runs on every getView call, so a position is reported again each time its row is
        // redrawn.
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
    public String getItem(int position) {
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
    protected abstract void mySetView(int position);

    /**
     * Item View 事件设置
     */
    protected abstract void mySetOnClick(int position);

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
    public void mySetList(List<String> tempList) {
        // A null list is ignored and the current data stays; otherwise the caller's list object
        // itself becomes the adapter's data.
        if (tempList != null) {
            mList = tempList;
            super.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否为空
     */
    protected boolean isEmpty(String value) {
        // The literal text "null" also counts as empty.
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
        // Fires only when exactly mIntShengYuShuJiaZaiShu rows remain after position. For example,
        // with 20 rows, page size 20 and threshold 8, drawing position 12 requests page 20 / 20 +
        // 1 = 2. A list shorter than the threshold never triggers a request, and the page size
        // must not be zero because it divides the list size.
        if ((mList.size() - position) == mIntShengYuShuJiaZaiShu) {
            myAddListData(mList.size() / mIntMeiYeShuMu + 1);

        }
    }
}
