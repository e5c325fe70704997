/*
 * Base list adapter. getView fetches or creates a ViewHolder for mLayoutId and passes it, with the
 * item at that position, to the subclass's convert. Every row uses the same layout, so any
 * recycled row can serve any position.
 */
package com.belnelia.utils.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnelia.utils.ViewHolder;

import java.util.List;

/**
 * 通用适配器：子类只需在convert里用ViewHolder设置每一项
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;
	private int mLayoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		mContext = context;
		mDatas = datas;
		mLayoutId = layoutId;
	}

	/**
	 * 设置数据并刷新
	 */
	public void setDataList(List<T> datas) {
		// The list is kept by reference, so later changes to it appear after the next
		// notifyDataSetChanged.
		mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be created before any data arrives.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * 设置一项的视图
	 */
	public abstract void convert(ViewHolder holder, T item);
}
