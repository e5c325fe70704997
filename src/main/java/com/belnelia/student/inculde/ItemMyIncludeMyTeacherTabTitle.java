/*
 * Drives a teacher-list title bar with back and select buttons and two tabs, followed teachers and
 * VIP teachers. myFindView looks up the children and sets this object as their click listener.
 * onClick highlights the tapped tab in 0xFF55975A, resets the other to 0xFF4A504E, and calls the
 * matching abstract hook.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeMyTeacherTabTitle extends MyBaseInclude {

    public TextView mTvFocusTeacher = null;
    public TextView mTvVipTeacher = null;
    public TextView mTvName= null;
    public Button mBtn_left= null;
    public Button mBtn_right = null;

    public ItemMyIncludeMyTeacherTabTitle(Activity mActivity, int layouId) {
        super(mActivity, layouId);
        mMyActivity = mActivity;
        // myFindView needs mView, so it runs after the super constructor and before any click can
        // arrive.
        myFindView();
    }

    @Override
    public void myFindView() {
        //左按钮
        mBtn_left =(Button) mView.findViewById(R.id.include_layout_my_teachertab_title_item_btn_back);
        mBtn_left.setOnClickListener(this);
        //右按钮
        mBtn_right =(Button) mView.findViewById(R.id.include_layout_my_teachertab_title_item_btn_select);
        mBtn_right.setOnClickListener(this);

        // The name label is found but gets no listener; callers set its text through this public
        // field.
        mTvName = (TextView) mView.findViewById(R.id.include_layout_my_teachertab_title_item_tv_name);

        mTvFocusTeacher= (TextView) mView.findViewById(R.id.include_layout_my_teachertab_title_item_tv_focus);
        mTvFocusTeacher.setOnClickListener(this);

        mTvVipTeacher= (TextView) mView.findViewById(R.id.include_layout_my_teachertab_title_item_tv_vip);
        mTvVipTeacher.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back and select buttons only forward to their hooks, while the two tab cases also
        // change the colors before forwarding.
        switch (v.getId()) {
            case R.id.include_layout_my_teachertab_title_item_btn_back:
                myOnClickBack();
                break;
            case R.id.include_layout_my_teachertab_title_item_btn_select:
                myOnClickSelect();
                break;
            case R.id.include_layout_my_teachertab_title_item_tv_focus:
                // Only the text colors mark the selection here, and no tab is highlighted until
                // the first click.
                mTvVipTeacher.setTextColor(0xFF4A504E);
                mTvFocusTeacher.setTextColor(0xFF55975A);
                myOnClickFocusTeacher();
                break;
            case R.id.include_layout_my_teachertab_title_item_tv_vip:
                mTvFocusTeacher.setTextColor(0xFF4A504E);
                mTvVipTeacher.setTextColor(0xFF55975A);
                myOnClickVipTeacher();
                break;
        }
    }

    //左按钮
    public abstract void myOnClickBack();
    //右按钮
    public abstract void myOnClickSelect();
    //关注的老师
    public abstract void myOnClickFocusTeacher();
    //VIP老师
    public abstract void myOnClickVipTeacher();
}
