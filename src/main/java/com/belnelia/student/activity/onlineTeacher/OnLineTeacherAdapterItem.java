/*
 * Holds the views of one teacher row and resets them to a blank default, so a reused row shows
 * none of its previous teacher's data. myFindView inflates the row layout, looks up its children,
 * tags the root view with this holder so an adapter can retrieve it later, and then applies the
 * defaults.
 */
package com.belnelia.student.activity.onlineTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class OnLineTeacherAdapterItem extends MyBaseAdapterItem
{
    public LinearLayout mLlAll = null;
    protected View mViewHead = null;
    protected View mViewFoot = null;

    protected ImageView mIvIcon = null;
    protected ImageView mIvLevel = null;
    protected TextView mTvNickName = null;
    protected TextView mTvCity = null;
    protected TextView mTvVip = null;
    protected TextView mTvMiLing = null;
    protected TextView mTvJiGou = null;

    public OnLineTeacherAdapterItem(Context context)
    {
        super(context);
    }

    @Override
    public View myFindView(int position, View convertView)
    {
        // A new layout is inflated on each call; the convertView argument is not used here.
        View view = myGetResourceLayou(R.layout.item_staggered_gridview_teacher);

        mLlAll = (LinearLayout) view.findViewById(R.id.item_staggered_gridview_teacher_rl_all);
        mViewHead = (View) view.findViewById(R.id.item_staggered_gridview_teacher_view_head);
        mViewFoot = (View) view.findViewById(R.id.item_staggered_gridview_teacher_view_foot);

        mIvIcon = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_icon);
        mIvLevel = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_level);
        mTvNickName = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_nickName);
        mTvCity = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_city);

        mTvVip = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_vip);
        mTvMiLing = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_miling);
        mTvJiGou = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_jigou);

        // The tag is how a reused row gets its holder back without repeating the view lookups.
        view.setTag(OnLineTeacherAdapterItem.this);
        myFormatView();
        return view;
    }

    @Override
    public void myFormatView()
    {
        // Default icon and level images stay in place until a bind supplies real ones.
        mIvIcon.setImageResource(R.drawable.teather_default);
        mIvLevel.setImageResource(R.drawable.teacher_class1_01);

        mTvNickName.setText("");
        mTvCity.setText("");
        mTvJiGou.setText("");

        // The optional labels start hidden, and a bind shows only those that apply to its teacher.
        mViewHead.setVisibility(View.GONE);
        mViewFoot.setVisibility(View.GONE);
        mTvCity.setVisibility(View.GONE);
        mTvVip.setVisibility(View.GONE);
        mTvMiLing.setVisibility(View.GONE);
        mTvJiGou.setVisibility(View.GONE);
    }
}
