/*
 * View holder for a square icon cell in the recharge grid. It inflates item_gridview_setup and
 * tags the view with itself so the adapter can reuse it. On each reset it clears the icon, hides
 * the name, and sizes the cell height and the icon to mIntWH, which is 27 percent of
 * MyPhoneInfo.mIntKuangDu.
 */
package com.belnelia.student.activity.chongzhi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

/**
 * @描述说明：充值列表项的属性布局
 */
public class ChongZhiAdapterItem extends MyBaseAdapterItem {

    protected RelativeLayout mRlAll = null;
    protected ImageView mIvIcon = null;
    protected TextView mTvName = null;

    private int mIntWH = 0;

    private RelativeLayout.LayoutParams layoutParamsRl = null;
    private RelativeLayout.LayoutParams layoutParams = null;

    public ChongZhiAdapterItem(Context context) {
        super(context);
        // Truncated toward zero: a value of 1080 gives 291.6, stored as 291.
        mIntWH = (int) (MyPhoneInfo.mIntKuangDu * 0.27);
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
        // The passed convertView is ignored, and a new layout is inflated on every call.
        convertView = myGetResourceLayou(R.layout.item_gridview_setup);

        mRlAll = (RelativeLayout) convertView.findViewById(R.id.item_gridview_setup_rl_all);
        mIvIcon = (ImageView) convertView.findViewById(R.id.item_gridview_setup_iv_icon);
        mTvName = (TextView) convertView.findViewById(R.id.item_gridview_setup_tv_name);

        convertView.setTag(this);

        myFormatView();

        return convertView;
    }

    /**
     * 格式化View为默认状态
     */
    @Override
    public void myFormatView() {
        mIvIcon.setImageDrawable(null);
        mIvIcon.setBackgroundDrawable(null);

        mTvName.setVisibility(View.GONE);
        // The container height needs setting only once, since the cached params object keeps it;
        // the icon params are reapplied on every reset.
        if (layoutParamsRl == null) {
            layoutParamsRl = (RelativeLayout.LayoutParams) mRlAll.getLayoutParams();
            layoutParamsRl.height = mIntWH;
            mRlAll.setLayoutParams(layoutParamsRl);
        }
        if (layoutParams == null) {
            layoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
        }
        layoutParams.width = mIntWH;
        layoutParams.height = mIntWH;
        mIvIcon.setLayoutParams(layoutParams);
    }

}
