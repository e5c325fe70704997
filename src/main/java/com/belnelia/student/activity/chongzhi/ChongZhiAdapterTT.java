/*
 * Adapter that renders recharge packages. Each cell shows the package's points and its
 * preferential price as whole yuan, and discounted packages are marked in a highlight colour.
 * Holders are ChongZhiAdapterTTItem instances recycled through the view tag, and the click wiring
 * comes from the subclass in ChongZhiActivity.
 */
package com.belnelia.student.activity.chongzhi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.GetAliPayOrderTypeItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

public abstract class ChongZhiAdapterTT extends MyBaseAdapterTT<ChongZhiAdapterTTItem, GetAliPayOrderTypeItemJavaBean> {

    public ChongZhiAdapterTT(Context context, Activity activity) {
        super(context, activity);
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
        ChongZhiAdapterTTItem myBaseAdapterItem = null;
        // Recycled holders are reset first, so a discount colour left by an earlier package is
        // cleared before binding.
        if (convertView == null) {
            myBaseAdapterItem = new ChongZhiAdapterTTItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);
        } else {
            myBaseAdapterItem = (ChongZhiAdapterTTItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }

    @Override
    public void mySetView(GetAliPayOrderTypeItemJavaBean itemData, ChongZhiAdapterTTItem myBaseAdapterItem, int position) {
        myBaseAdapterItem.mTvName.setText(itemData.points + "");
        // The cast drops fractions, so a preferential price of 9.9 shows as "9元". A package is
        // marked only when preferential is strictly below pay: 9.9 against 12 gives "9元(优惠)" in
        // colour 0xfffed271, while equal prices keep the default colour.
        int preferential = (int) itemData.preferential;
        myBaseAdapterItem.mTvJiaGe.setText(preferential + "元");
        if (itemData.preferential < itemData.pay) {
            myBaseAdapterItem.mTvJiaGe.setText(preferential + "元" + "(优惠)");
            myBaseAdapterItem.mTvJiaGe.setTextColor(0xfffed271);
        }
    }

    /**
     * 添加数据
     *
     * @param dataPageSize
     */
    @Override
    public void myAddPageData(int dataPageSize) {
    }

    @Override
    public void myAddListData(int dataPageSize) {

    }
}
