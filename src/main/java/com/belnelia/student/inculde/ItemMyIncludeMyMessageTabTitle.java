/*
 * Drives a message screen title bar with back and select buttons and four tab labels. myFindView
 * wires every clickable child to this object, and onClick recolors the tabs, switches the
 * underline indicators, then calls the matching abstract hook that the subclass implements. The
 * selected tab text uses 0xFF55975A and the others use 0xFF4A504E.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeMyMessageTabTitle extends MyBaseInclude {

    /**
     * Four tab labels: my questions, teacher evaluations, my tasks and system messages.
     */
    public TextView mTvMyQuestion = null;
    public TextView mTvTeacherPingJia = null;
    public TextView mTvMyTask= null;
    public TextView mTvMySystemQuestion = null;
    /**
     * Underline indicators under the tabs; each click shows one and hides the rest.
     */
    public View mView_MyQuestion = null;
    public View mView_TeacherPingJia = null;
    public View mView_MyTask = null;
    public View mView_MySystemQuestion = null;
    public TextView mTvName= null;
    public Button mBtn_left= null;
    public Button mBtn_right = null;
    /**
     * Unread-task badge; it has no click listener and is hidden once the task tab is opened.
     */
    public TextView mTv_UnreadTask = null;

    public ItemMyIncludeMyMessageTabTitle(Activity mActivity, int layouId) {
        super(mActivity, layouId);
        mMyActivity = mActivity;
        // myFindView reads mView, so it is called only after the super constructor has run.
        myFindView();
    }

    @Override
    public void myFindView() {
        //左按钮
        mBtn_left =(Button) mView.findViewById(R.id.include_layout_my_messagetab_title_item_btn_back);
        mBtn_left.setOnClickListener(this);
        //右按钮
        mBtn_right =(Button) mView.findViewById(R.id.include_layout_my_messagetab_title_item_btn_select);
        mBtn_right.setOnClickListener(this);

        mTvName = (TextView) mView.findViewById(R.id.include_layout_my_messagetab_title_item_tv_name);

        mTvMyQuestion= (TextView) mView.findViewById(R.id.include_layout_my_messagetab_title_item_tv_myquestion);
        mTvMyQuestion.setOnClickListener(this);

        mTvTeacherPingJia= (TextView) mView.findViewById(R.id.include_layout_my_messagetab_title_item_tv_pingjia);
        mTvTeacherPingJia.setOnClickListener(this);
        mTvMyTask= (TextView) mView.findViewById(R.id.include_layout_my_messagetab_title_item_tv_mytask);
        mTvMyTask.setOnClickListener(this);
        // The badge is looked up but never made visible in this code; only the task-tab click
        // changes it, setting it to GONE.
        mTv_UnreadTask = (TextView) mView.findViewById(R.id.my_messagetab_title_tv_unread_task);
        mTvMySystemQuestion = (TextView) mView.findViewById(R.id.include_layout_my_messagetab_title_item_tv_system);
        mTvMySystemQuestion.setOnClickListener(this);

        mView_MyQuestion = (View) mView.findViewById(R.id.include_layout_my_messagetab_title_item_view_myquestion);
        // The first tab's underline starts visible, matching the my-questions tab as the default
        // selection.
        mView_MyQuestion.setVisibility(View.VISIBLE);

        mView_MyTask = (View) mView.findViewById(R.id.include_layout_my_messagetab_title_item_view_mytask);
        mView_MySystemQuestion = (View) mView.findViewById(R.id.include_layout_my_messagetab_title_item_view_system);
    }

    @Override
    public void onClick(View v) {
        // Each tab case recolors all four labels and then calls its hook, so the subclass sees the
        // new selection already drawn.
        switch (v.getId()) {
            case R.id.include_layout_my_messagetab_title_item_btn_back:
                myOnClickBack();
                break;
            case R.id.include_layout_my_messagetab_title_item_btn_select:
                myOnClickSelect();
                break;
            case R.id.include_layout_my_messagetab_title_item_tv_myquestion:
                mTvMyQuestion.setTextColor(0xFF55975A);
                mTvTeacherPingJia.setTextColor(0xFF4A504E);
                mTvMyTask.setTextColor(0xFF4A504E);
                mTvMySystemQuestion.setTextColor(0xFF4A504E);
                mView_MyQuestion.setVisibility(View.VISIBLE);
                mView_MyTask.setVisibility(View.INVISIBLE);
                mView_MySystemQuestion.setVisibility(View.INVISIBLE);
                myOnClickMyQuestion();
                break;
            // The evaluation tab changes only the text colors, and the indicator views keep
            // whatever visibility they had before.
            case R.id.include_layout_my_messagetab_title_item_tv_pingjia:
                mTvMyQuestion.setTextColor(0xFF4A504E);
                mTvTeacherPingJia.setTextColor(0xFF55975A);
                mTvMyTask.setTextColor(0xFF4A504E);
                mTvMySystemQuestion.setTextColor(0xFF4A504E);
                myOnClickTeacherPingJia();
                break;
            case R.id.include_layout_my_messagetab_title_item_tv_mytask:
                mTvMyQuestion.setTextColor(0xFF4A504E);
                mTvTeacherPingJia.setTextColor(0xFF4A504E);
                mTvMyTask.setTextColor(0xFF55975A);
                mTvMySystemQuestion.setTextColor(0xFF4A504E);
                // GONE rather than INVISIBLE removes the badge from the layout, so neighboring
                // views can shift into its space.
                mTv_UnreadTask.setVisibility(View.GONE);
                mView_MyQuestion.setVisibility(View.INVISIBLE);
                mView_MyTask.setVisibility(View.VISIBLE);
                mView_MySystemQuestion.setVisibility(View.INVISIBLE);
                myOnClickMyTask();
                break;
            case R.id.include_layout_my_messagetab_title_item_tv_system:
                mTvMyQuestion.setTextColor(0xFF4A504E);
                mTvTeacherPingJia.setTextColor(0xFF4A504E);
                mTvMyTask.setTextColor(0xFF4A504E);
                mTvMySystemQuestion.setTextColor(0xFF55975A);
                mView_MyQuestion.setVisibility(View.INVISIBLE);
                mView_MyTask.setVisibility(View.INVISIBLE);
                mView_MySystemQuestion.setVisibility(View.VISIBLE);
                myOnClickSystemQuestion();
                break;
        }
    }

    //左按钮
    public abstract void myOnClickBack();
    //右按钮
    public abstract void myOnClickSelect();
    //我的问题列表
    public abstract void myOnClickMyQuestion();
    //教师评价
    public abstract void myOnClickTeacherPingJia();
    //我的任务列表
    public abstract void myOnClickMyTask();
    //系统消息列表
    public abstract void myOnClickSystemQuestion();
}
