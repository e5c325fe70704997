/*
 * Abstract ViewPager adapter that shows one ImageView per data map. mySetList stores the maps and
 * gets the page views from the subclass through setListImageView. If that returns null, it creates
 * one center-cropped ImageView per map. When the pager asks for a page, instantiateItem adds that
 * position's ImageView, lets the subclass fill it and wires its click to mySetItemOnClick, while
 * destroyItem removes it again. The constructor also loads the icon_96 drawable into a public
 * field.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义ViewPage
 *
 *
 */
public abstract class MyBaseViewPageAdapter extends PagerAdapter {
    public Context mContext = null;//上下文
    public Activity mActivity = null;// 自己
    public ArrayList<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();// 数据集合
    public ArrayList<ImageView> mListImageView = new ArrayList<ImageView>();// 图像集合
    public Drawable mDrawableMoRongIcon = null;// 默认Drawable

    public MyBaseViewPageAdapter(Context mContext2, Activity mActivity2) {
        mContext = mContext2;
        mActivity = mActivity2;
        // Resources are read from the Activity, so mActivity2 must not be null.
        mDrawableMoRongIcon = mActivity.getResources().getDrawable(
                R.drawable.icon_96);
    }

    /**
     * 设置数据
     */
    public void mySetList(ArrayList<Map<String, Object>> mListObject) {
        // Replaces the current data list with an empty one before the null check, so passing null
        // empties the data without touching the caller's list.
        mListData = new ArrayList<Map<String, Object>>();
        if (mListObject != null) {
            mListData = mListObject;
            // setListImageView runs after mListData is assigned, so the subclass can read the new
            // data while building its views.
            mListImageView = setListImageView();// 由子类提供
            if (mListImageView == null) {// 子类未提供时按数据生成
                mListImageView = myInitListImageView(mListData);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * 根据数据集合init ImageView
     */
    protected ArrayList<ImageView> myInitListImageView(
            ArrayList<Map<String, Object>> mListObject) {
        // Creates one view per map, so view indexes line up with the page count from getCount.
        ArrayList<ImageView> mListImageViewTemp = new ArrayList<ImageView>();
        mListImageViewTemp.clear();
        for (int intI = 0; intI < mListObject.size(); intI++) {
            ImageView img1 = new ImageView(mContext);
            img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mListImageViewTemp.add(img1);
        }
        return mListImageViewTemp;
    }

    /**
     * 得到数据总数
     */
    @Override
    public int getCount() {
        return mListData.size();
    }

    /**
     * 判断View是否与对象对应
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // matches a page to its view.
        return view == object;// object = 自己
    }

    /**
     * 回收View
     */
    @Override
    public void destroyItem(View onClick, final int position, Object object) {
        MyLog.d(MyBaseViewPageAdapter.this, "从ViewGroup中removeView:" + position);
        // The container is cast to ViewPager, so this adapter works only inside a ViewPager.
        if (mListImageView != null) {
            // The view that was added for this page is removed, even after mySetList replaces the list.
            ((ViewPager) onClick).removeView((View) object);
        }
    }

    /**
     * instantiateItem 设置View总操作
     */
    @Override
    public Object instantiateItem(View onClick, final int position) {
        MyLog.d(MyBaseViewPageAdapter.this, "从ViewGroup中addView:" + position);
        if (mListImageView != null) {
            if (mListImageView.size() > position) {
                ((ViewPager) onClick).addView(mListImageView.get(position), 0);
                mySetItemView(mListImageView.get(position), position);
                myOnClick(mListImageView, onClick, position);
            }
        }
        return mListImageView.get(position);
    }

    /**
     * 设置Item数据
     */
    protected abstract void mySetItemView(ImageView myViewPageItemImageView, int position);

    /**
     * 子类基本数据
     */
    public abstract ArrayList<ImageView> setListImageView();

    /**
     * Item实现
     */
    protected void myOnClick(final List<ImageView> mListSubView, View onClick, final int position) {
        // The listener keeps the list it was given. After mySetList replaces mListImageView, an
        // existing listener still reports the view from the older list.
        mListSubView.get(position).setClickable(false);
        mListSubView.get(position).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        mySetItemOnClick(mListSubView.get(position), position);
                    }
                });
    }

    protected abstract void mySetItemOnClick(ImageView mViewPageItemImageView, int position);
}
