/*
 * Holder for one row of the teacher list. myFindView inflates the row layout, keeps references to
 * its views, stores itself as the view's tag so a recycled view can be mapped back to it, and
 * blanks the row. myFormatView is the reset applied both on creation and on every reuse.
 */
package com.belnelia.student.activity.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
* @功能描述 提问老师列表Item
*/
public class MySendQuestionItem  extends MyBaseAdapterItem {

    //根布局
    protected RelativeLayout mRlAll = null;
    //老师姓名
    protected TextView mTvTeacherName = null;
    //老师等级
    protected ImageView mIvTeacherLvl = null;
    //老师科目
    protected TextView mTvTeacherSubject = null;
    //老师剩余提问次数
    protected TextView mTvRemainCount = null;
    //老师提问扣足（积分个数）
    protected TextView mTvCutPoint = null;
    //点击是否选中图标
    protected ImageView mIvSelectIcon = null;


    /**
     *构造
     * @param mContext 上下文
     */
    public MySendQuestionItem(Context mContext) {
        super(mContext);
    }

    /**
     * pos and convertView are ignored, and a fresh layout is always inflated. The tag must be set
     * here because the adapter casts getTag back to this class on reuse.
     */
    @Override public View myFindView(int pos, View convertView) {
        View view = myGetResourceLayou(R.layout.listview_item_send_question);
        mRlAll = (RelativeLayout)view.findViewById(R.id.listview_item_send_question_rl_all);
        mTvTeacherName = (TextView)view.findViewById(R.id.listview_item_send_question_tv_name);
        mIvTeacherLvl = (ImageView)view.findViewById(R.id.listview_item_send_question_iv_lvl);
        mTvTeacherSubject = (TextView)view.findViewById(R.id.listview_item_send_question_tv_info);
        mTvRemainCount = (TextView)view.findViewById(R.id.listview_item_send_question_tv_times);
        mTvCutPoint = (TextView) view.findViewById(R.id.listview_item_send_question_tv_count);
        mIvSelectIcon = (ImageView) view.findViewById(R.id.listview_item_send_question_iv_select_icon);
        view.setTag(this);
        myFormatView();
        return view;
    }

    @Override public void myFormatView() {
        mTvTeacherName.setText("");
        mTvTeacherSubject.setText("");
        mTvRemainCount.setText("");
        mTvCutPoint.setText("");
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // a check appears.
        mIvSelectIcon.setVisibility(View.INVISIBLE);
        // Clears only the background drawable of the level icon.
        mIvTeacherLvl.setBackgroundDrawable(null);
    }
}
