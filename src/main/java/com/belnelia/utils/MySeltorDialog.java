/*
 * Base for list pickers: subclasses fill mStrItems in their constructor, and show() presents them
 * as single-choice rows. mIntSelect keeps the tapped row for getSeltotText and for the subclasses'
 * id getters. The confirm and cancel buttons forward to the registered listener, which may be
 * null.
 */
package com.belnelia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择器的公共部分：一项一行的单选列表对话框，左边按钮（完成）、右边按钮（取消）
 */
public abstract class MySeltorDialog {

	private Context mContext = null;
	private String mStrTitle = null;
	/** 每一行显示的文字，由子类填 */
	protected String[] mStrItems = new String[0];
	/** 选中的行，默认第一行 */
	protected int mIntSelect = 0;

	private String mStrLeft = "确定";

	private SystemDialogButtonOnclickListening mListening = null;

	protected MySeltorDialog(Context context, String title) {
		mContext = context;
		mStrTitle = title;
	}

	public void setLeftButtonText(String str) {
		mStrLeft = str;
	}

	public void show() {
		new AlertDialog.Builder(mContext)
				.setTitle(mStrTitle)
				.setSingleChoiceItems(mStrItems, mIntSelect, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A tap takes effect at once, so the tapped row is kept even if cancel is
						// pressed next, and the next show() opens on it.
						mIntSelect = which;
					}
				})
				.setPositiveButton(mStrLeft, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListening != null)
							mListening.onClickLeft();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListening != null)
							mListening.onClickRight();
					}
				}).show();
	}

	/** 显示的文字 */
	public String getSeltotText() {
		// Returns "" when there are no rows; otherwise mIntSelect is in range, because it starts
		// at 0 and only takes the indexes of tapped rows.
		return mStrItems.length == 0 ? "" : mStrItems[mIntSelect];
	}

	public void setSystemDialogButtonOnclickListening(SystemDialogButtonOnclickListening listening) {
		mListening = listening;
	}

	public interface SystemDialogButtonOnclickListening {
		/** 右边按钮（取消） */
		void onClickRight();

		/** 左边按钮（完成） */
		void onClickLeft();
	}
}
