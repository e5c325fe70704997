/*
 * Base for per-item view holders used by the list adapters: it keeps the Context, inflates a
 * layout resource into a View, and leaves finding child views and resetting them to subclasses.
 * The format helpers put an ImageView, TextView or plain View into an empty, GONE state, so a view
 * reused for another item shows nothing until it is filled again.
 */
package com.belnelia.utils.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义基础适配器、Item对象基类
 *
 *
 */
public abstract class MyBaseAdapterItem {
    public Context mContext = null;

    public MyBaseAdapterItem(Context mContext2) {
        mContext = mContext2;
    }

    /**
     * 获取界面资源 int intResource 资源ID
     */
    public View myGetResourceLayou(int intResource) {
        // Inflates with no parent view, so the returned layout is not attached to any container.
        View myView = LayoutInflater.from(mContext).inflate(intResource, null);
        return myView;
    }

    /**
     * 查找View
     */
    public abstract View myFindView(int intViewID, View myView);


    /**
     * 格式化所有View
     */
    public abstract void myFormatView();

    /**
     * 格式化 ImageView
     */
    public void myImageViewFormat(ImageView imageV) {
        // A null view is ignored here and in the other two format helpers.
        if (imageV != null) {
            imageV.setImageDrawable(null);
            imageV.setBackgroundDrawable(null);
            imageV.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化 TextView
     */
    public void myTextViewFormat(TextView textV) {
        if (textV != null) {
            textV.setText("");
            textV.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化 View
     */
    public void myViewFormat(View viewV) {
        if (viewV != null) {
            viewV.setVisibility(View.GONE);
        }
    }

}
