/*
 * View holder for one recharge package cell. It inflates item_gridview_chongzhi and exposes the
 * whole-cell layout, the points text and the price text to ChongZhiAdapterTT and to the activity's
 * click wiring. Resetting clears both texts and restores the default price colour.
 */
package com.belnelia.student.activity.chongzhi;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

/**
 * @描述说明：充值类型列表项的属性布局
 */
public class ChongZhiAdapterTTItem extends MyBaseAdapterItem {

    protected LinearLayout mLlAll = null;
    protected TextView mTvName = null;
    protected TextView mTvJiaGe = null;

    private int mIntWH = 0;

    private RelativeLayout.LayoutParams layoutParamsRl = null;

    public ChongZhiAdapterTTItem(Context context) {
        super(context);
        // Cell height is 30 percent of MyPhoneInfo.mIntKuangDu, truncated, so 1080 gives 324.
        mIntWH = (int) (MyPhoneInfo.mIntKuangDu * 0.3);
    }

    /**
     * 实例化View
     *
     * @param position
     * @param convertView
     * @return
     */
    @Override
    public View myFindView(int position, View convertView) {
        convertView = myGetResourceLayou(R.layout.item_gridview_chongzhi);

        mLlAll = (LinearLayout) convertView.findViewById(R.id.item_gridview_chongzhi_rl_all);
        mTvName = (TextView) convertView.findViewById(R.id.item_gridview_chongzhi_tv_name);
        mTvJiaGe = (TextView) convertView.findViewById(R.id.item_gridview_chongzhi_tv_jiaGe);

        convertView.setTag(this);

        myFormatView();

        return convertView;
    }

    /**
     * 格式化View为默认状态
     */
    @Override
    public void myFormatView() {
        mTvName.setText("");
        mTvJiaGe.setText("");
        // Restores the colour that discounted packages override, so recycled cells start plain.
        mTvJiaGe.setTextColor(0xff4a504e);

        // Set once per holder, because the cached params object keeps the height across resets.
        if (layoutParamsRl == null) {
            layoutParamsRl = (RelativeLayout.LayoutParams) mLlAll.getLayoutParams();
            layoutParamsRl.height = mIntWH;
            mLlAll.setLayoutParams(layoutParamsRl);
        }


    }

}
