/*
 * Abstract builder for a dialog that lists VIP options as buttons. A subclass supplies the options
 * through setItemDataOne and handles a choice through setOnItemClickBtn. Tapping an option calls
 * that hook, then the positive listener if one is set, and then cancels the dialog. If there are
 * no options, the list stays hidden and the dialog shows only its layout.
 */
package com.belnelia.utils.dialog.openVip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.belnelia.student.R;
import com.belnelia.utils.dialog.MyBaseBuilder;
import com.belnelia.utils.dialog.MyBaseDialog;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

public abstract class MyBuilderOpenVip extends MyBaseBuilder {

	private ItemDataOpenVip itemData = null;
	private Activity mActivity = null;

	public MyBuilderOpenVip(Context context, Activity activity) {
		super(context);
		mActivity = activity;
		// Called from the super constructor chain's end here, before any subclass field
		// initializers have run, so setItemDataOne must not depend on subclass instance fields.
		itemData = setItemDataOne();
	}

	/**
	 * Carries the option rows the list displays, plus a free-text myInfo string.
	 */
	public static class ItemDataOpenVip {
		public ItemDataOpenVip() {
		}

		public ArrayList<OpenVipItemData> mArrayList = new ArrayList<OpenVipItemData>();
		public String myInfo = "";
	}

	public abstract void setOnItemClickBtn(ItemDataOpenVip itemData, int position);

	public abstract ItemDataOpenVip setItemDataOne();

	@Override
	public int setResource() {
		return R.layout.dialog_item_open_vip;
	}
	
	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
		ListView myListView = (ListView) layoutView.findViewById(R.id.dialog_item_open_vip_lv);
		
		// The list stays GONE when the data is null or has no options.
		myListView.setVisibility(View.GONE);
		if (itemData != null && itemData.mArrayList.size() > 0) {
			myListView.setVisibility(View.VISIBLE);
			MyOpenVipAdapter myadapter = new MyOpenVipAdapter(mContext, mActivity);
			myadapter.mySetList(itemData.mArrayList);
			myadapter.setOnItemContent(new MyOpenVipAdapter.OnItemContenOpenVip() {
				
				@Override
				public void onItemContent(int position, String strContent) {
					MyLog.d(this, "setOnItemContent");
					// Order matters: the subclass hook sees the choice first, the positive
					// listener runs next, and the dialog closes last.
					setOnItemClickBtn(itemData, position);
					if (positiveButtonClickListener != null) {
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
					dialog.cancel();
				}
			});
			myListView.setAdapter(myadapter);
		}
		dialog.setContentView(layoutView);
		return dialog;
	}
}
