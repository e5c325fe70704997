/*
 * Adapter for the list of teachers a question can be sent to. Tapping a row marks it with a check
 * and reports that teacher's tid through the abstract myClick. Rows are built or recycled in
 * myInitItem, filled by mySetView and wired by mySetOnClick. Every holder handed out is remembered
 * in views so that a tap can clear the check on all of them. The question cost in credits comes
 * from mySetList and is the same for every row.
 */
package com.belnelia.student.activity.question;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.TeacherModelsJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.textview.MyTextViewSetSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述 抽取类 将当前选择的老师id传到调用方
 */
public abstract class MySendQuestionAdapter extends MyBaseAdapterTT<MySendQuestionItem, TeacherModelsJavaBean>{

    /**
     * Keyed by list position. Because convertView is reused, several positions can point at the
     * same holder. Entries are never removed, so the map grows to the number of positions shown.
     */
    private Map<Integer, MySendQuestionItem> views = new HashMap<Integer, MySendQuestionItem>();
    private int mIntPoint;//所需积分

    /**
     * 构造
     *
     * @param mContext  上下文
     * @param mActivity 活动
     */
    public MySendQuestionAdapter(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }


    /**
     * 设置列表数据及所需积分
     * @param list 列表
     * @param intPoint 所需积分
     */
    public void mySetList(List<TeacherModelsJavaBean> list, int intPoint) {
        // Replaces the list reference without copying it and updates the credit cost, then
        // refreshes so that visible rows are rebound with the new cost.
        this.mList = list;
        this.mIntPoint = intPoint;
        super.notifyDataSetChanged();
    }

    @Override protected View myInitItem(int position, View convertView) {
        MySendQuestionItem myBaseAdapterItem;
        // A new row inflates its layout and tags itself. A recycled row gets its holder back from
        // the tag and is reset first. The reset also hides its check mark, so a selection is not
        // drawn again when a row is rebound.
        if (convertView == null) {
            myBaseAdapterItem = new MySendQuestionItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);
        } else {
            myBaseAdapterItem = (MySendQuestionItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        views.put(position, myBaseAdapterItem);
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }

    @Override public void mySetView(TeacherModelsJavaBean itemData, MySendQuestionItem myBaseAdapterItem, int position) {
        myBaseAdapterItem.mTvTeacherName.setText(itemData.nickName);
        myBaseAdapterItem.mIvTeacherLvl.setImageResource(LevelTeacher.getLevelDrawableId(itemData.level));
        myBaseAdapterItem.mTvTeacherSubject.setText(itemData.gradePart + "-" + itemData.subject);
        String str = "提问-" + mIntPoint + "学分";
        MyTextViewSetSpan span = new MyTextViewSetSpan(myBaseAdapterItem.mTvCutPoint, str);
        // Colours from index 2 to the end. For a cost of 5 the text is "提问-5学分" (7 chars), so
        // "-5学分" is tinted and "提问" keeps its normal colour.
        span.setForegroundColorSpan(2, str.length(), 0xffec6758);
        // While the teacher still has free questions this month, the credit cost is hidden. At
        // zero or below, the count reads as none left and the cost is shown.
        if (itemData.rest > 0) {
            myBaseAdapterItem.mTvRemainCount.setText("本月剩余" + itemData.rest + "次");
            myBaseAdapterItem.mTvCutPoint.setVisibility(View.GONE);
        } else {
            myBaseAdapterItem.mTvRemainCount.setText("本月无剩余");
            myBaseAdapterItem.mTvCutPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override public void mySetOnClick(final TeacherModelsJavaBean itemData, final MySendQuestionItem myBaseAdapterItem, int position) {
        myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //隐藏其他对勾
                for (Integer key : views.keySet()) {
                    MySendQuestionItem cacheViewHolder = views.get(key);
                    cacheViewHolder.mIvSelectIcon.setVisibility(View.INVISIBLE);
                }
                //显示当前点击的对勾
                myBaseAdapterItem.mIvSelectIcon.setVisibility(View.VISIBLE);
                //获取当前点击项的老师id并传出
                int tid = itemData.tid;
                myClick(tid);
            }
        });
    }

    /**
     * 隐藏所有对勾
     */
    public void refreshViews() {
        // Hides the check on every holder seen so far, without rebinding the list or calling
        // myClick.
        for (Integer key : views.keySet()) {
            views.get(key).mIvSelectIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void myAddListData(int position) {

    }

    @Override public void myAddPageData(int pageSize) {

    }

    /**
     * 点击接口
     * @param tid 老师id
     */
    protected abstract void myClick(int tid);
}
