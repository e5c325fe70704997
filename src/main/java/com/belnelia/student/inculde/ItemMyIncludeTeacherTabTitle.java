/*
 * Drives the teacher tab title bar with search and filter buttons and two pill-style tabs, online
 * teachers and my teachers. myFindView wires the clicks, and onClick gives the tapped tab the
 * rounded background with white text, clears the other tab's background, and then calls the
 * abstract hook.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeTeacherTabTitle extends MyBaseInclude {

    /**
     * A flag for subclasses, defaulting to true; tab clicks never change it, only setIsFocus does.
     */
    private boolean mIsFocus = true;
    public View mViewLine = null;
    public TextView mTvOnLineTeacher = null;
    public TextView mTvMyTeacher = null;
    public TextView mTv_right = null;

    public ItemMyIncludeTeacherTabTitle(Activity mActivity, int layouId) {
        super(mActivity, layouId);
        mMyActivity = mActivity;
        myFindView();
    }

    protected boolean isFocus(){
        return mIsFocus;
    }

    public void setIsFocus(boolean isFocus){
        this.mIsFocus = isFocus;
    }

    @Override
    public void myFindView() {
        //搜索按钮
        mView.findViewById(R.id.include_layout_teachertab_title_item_btn_search).setOnClickListener(this);
        //筛选按钮
        mTv_right =(TextView) mView.findViewById(R.id.include_layout_teachertab_title_item_btn_select);
        mTv_right.setOnClickListener(this);

        mTvOnLineTeacher= (TextView) mView.findViewById(R.id.include_layout_teachertab_title_item_tv_onlineteacher);
        mTvOnLineTeacher.setOnClickListener(this);

        mTvMyTeacher= (TextView) mView.findViewById(R.id.include_layout_teachertab_title_item_tv_myteacher);
        mTvMyTeacher.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_layout_teachertab_title_item_btn_search:
                myOnClickSearch();
                break;
            case R.id.include_layout_teachertab_title_item_btn_select:
                myOnClickSelect();
                break;
            case R.id.include_layout_teachertab_title_item_tv_onlineteacher:
                // Setting the background resource and then clearing the other tab's background
                // keeps exactly one tab showing the pill after each click.
                mTvOnLineTeacher.setBackgroundResource(R.drawable.bg_c_rounded_wrap);
                mTvOnLineTeacher.setTextColor(0xffffffff);
                // Passing null removes the drawable completely, so the unselected tab has no
                // background.
                mTvMyTeacher.setBackgroundDrawable(null);
                mTvMyTeacher.setTextColor(0xFF4A504E);
                myOnClickOnLineTeacher();
                break;
            case R.id.include_layout_teachertab_title_item_tv_myteacher:
                mTvMyTeacher.setBackgroundResource(R.drawable.bg_c_rounded_wrap);
                mTvMyTeacher.setTextColor(0xffffffff);
                mTvOnLineTeacher.setBackgroundDrawable(null);
                mTvOnLineTeacher.setTextColor(0xFF4A504E);
                myOnClickMyTeacher();
                break;
        }
    }

    //右按钮搜索
    public abstract void myOnClickSearch();
    //右按钮筛选
    public abstract void myOnClickSelect();
    //在线老师
    public abstract void myOnClickOnLineTeacher();
    //我的老师
    public abstract void myOnClickMyTeacher();
}
