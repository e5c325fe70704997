/*
 * Builds a dialog listing string choices. initView shows either the info text, only when the list
 * is empty, or a ListView fed through MyTextBtnsAdapter, only when the list has items, never both.
 * Picking an item calls setOnItemClickBtn with the adapter's id, then the positive listener, then
 * cancels. The cancel button is always wired to the negative listener and closes the dialog.
 */
package com.belnelia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;

/***
 * 文本按钮列表Dialog
 * 
 */
public abstract class MyBuilderTextBtns extends MyBaseBuilder {
	private ItemDataTextBtns itemData = null;
	private Activity mActivity = null;

	public MyBuilderTextBtns(Context context, Activity mActivity) {
		super(context);
		this.mActivity = mActivity;
		// An abstract hook called inside the constructor, so it runs before the subclass's field
		// initializers.
		this.itemData = setItemDataOne();
	}

	@Override
	public int setResource() {
		return R.layout.dialog_item_text_btns;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
		final TextView myTvName = (TextView) layoutView
				.findViewById(R.id.dialog_item_text_btns_tv_info);
		myTvName.setVisibility(View.GONE);
		// Example: myInfo set together with two list items shows only the list, while the same
		// myInfo with an empty list shows the info text.
		if (itemData != null && !MyString.isEmptyStr(itemData.myInfo)
				&& itemData.mArrayList.size() < 1) {
			myTvName.setVisibility(View.VISIBLE);
			myTvName.setText(itemData.myInfo);
		}

		ListView myListView = (ListView) layoutView
				.findViewById(R.id.dialog_item_text_btns_lv);
		myListView.setVisibility(View.GONE);
		if (itemData != null && itemData.mArrayList.size() > 0) {
			myListView.setVisibility(View.VISIBLE);
			MyTextBtnsAdapter mAdapter = new MyTextBtnsAdapter(mContext,
					mActivity);
			mAdapter.mySetList(itemData.mArrayList);
			mAdapter.setOnItemContent(new MyTextBtnsAdapter.OnItemConten() {
				public void onItemContent(int intId, String strId) {
					MyLog.d(this, "setOnItemContent");
					// The item hook runs before the positive listener, so the subclass sees the
					// choice first.
					setOnItemClickBtn(intId);
					if (positiveButtonClickListener != null) {
						positiveButtonClickListener.onClick(dialog, -1);
					}
					dialog.cancel();
				}
			});
			myListView.setAdapter(mAdapter);
		}

		// 取消
		Button myBtnCancel = (Button) layoutView
				.findViewById(R.id.dialog_item_text_btns_btn_clean);
		// The cancel button's visibility is not changed here, so it shows whenever the layout
		// shows it.
		myBtnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyLog.d(this, "myBtnCancel");
				if (negativeButtonClickListener != null) {
					negativeButtonClickListener.onClick(dialog, -1);
				}
				dialog.cancel();
			}
		});
		dialog.setContentView(layoutView);
		return dialog;
	}

	public abstract ItemDataTextBtns setItemDataOne();

	public abstract void setOnItemClickBtn(int intId);

	/***
	 * 内容提示每一项的数据
	 * 
	 */
	public static class ItemDataTextBtns {
		public ArrayList<String> mArrayList = new ArrayList<String>();
		public String myInfo = "";
	}
}
