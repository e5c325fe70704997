/*
 * Grid adapter over maps, one map per cell, where the "icon" entry becomes the cell's background
 * image. Cells use ChongZhiAdapterItem holders that are recycled through the view tag. Each new
 * list replaces the current one and can be cut to the first mIntPicMaxCount entries. The paging
 * hook is left empty.
 */
package com.belnelia.student.activity.chongzhi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ChongZhiAdapter extends MyBaseAdapterT<ChongZhiAdapterItem> {
    /**
     * Item cap; -1 disables the cap.
     */
    private int mIntPicMaxCount = -1;//显示要显示的个数，－1标识显示全部

    public ChongZhiAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public void mySetList(List<Map<String, Object>> list) {
        // A null list is ignored, and the previous data stays on screen.
        if (list != null) {
            mList = setMaxList(list);
            super.notifyDataSetChanged();
        }
    }

    /**
     * 设置mList的数据，在这里可以设置显示多少条
     *
     * @param list
     * @return
     */
    private List<Map<String, Object>> setMaxList(List<Map<String, Object>> list) {
        // With a cap of 3 and five items, indices 0 to 2 are copied into a new list, and a cap of
        // 0 gives an empty list. Without a cap the caller's own list is kept, not a copy.
        if (mIntPicMaxCount != -1) {
            List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < list.size(); i++) {
                if (i < mIntPicMaxCount) {
                    tempList.add(list.get(i));
                }
            }
            return tempList;
        }
        return list;
    }

    /**
     * 添加数据
     *
     * @param dataPageSize
     */
    @Override
    public void myAddListData(int dataPageSize) {

    }

    /**
     * 设置数据显示
     *
     * @param mapItem：当前显示的数据
     * @param position：当前列表的位置
     */
    @Override
    public void mySetView(Map<String, Object> mapItem, ChongZhiAdapterItem myBaseAdapterItem, int position) {
        if (mapItem != null) {
            if (mapItem.containsKey("icon")) {
                // Only maps with an "icon" key get an image. The value is cast to int as a
                // drawable resource id, so a value that is not an Integer throws.
                myBaseAdapterItem.mIvIcon.setBackgroundResource((int) mapItem.get("icon"));
            }
        }
    }

    /**
     * 设置数据显示，从外面设置，只能设置显示的参数，如果需要单独的自定义组件的那种显示属性，不能设置，需要在ChongZhiAdapterItem类里面内部更改
     *
     * @param myBaseAdapterItem
     * @param position：当前列表的位置
     */
    protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, final int position) {

    }

    /**
     * 设置监听
     *
     * @param myBaseAdapterItem
     * @param position：当前列表的位置
     */
    protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, final int position) {

    }


    //////////////////////////////////////////////////////////////设置item以及其他的系统方法///////////////////////////////////////////

    /**
     * 实例化View
     *
     * @param position
     * @param convertView
     * @return
     */
    @Override
    protected View myInitItem(int position, View convertView) {
        ChongZhiAdapterItem myBaseAdapterItem = null;
        // A fresh cell inflates a new holder that tags itself onto the view. A recycled cell
        // recovers its holder from the tag and resets it, so an icon from an earlier position does
        // not show before binding.
        if (convertView == null) {
            myBaseAdapterItem = new ChongZhiAdapterItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);
        } else {
            myBaseAdapterItem = (ChongZhiAdapterItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }
}
