/*
 * Builds a message dialog from the ItemDataMyBuilderText that a subclass returns. initView wraps
 * the inflated layout in ItemViewMyBuilderText, which hides the title, the message and all three
 * buttons, then shows each part whose text is non-empty. Each visible button calls its
 * MyBaseBuilder listener with which set to -1 and then cancels the dialog, which also fires any
 * cancel listener set on the builder.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.string.MyString;

/***
 * 文本Dialog
 * 
 */
public abstract class MyBuilderText extends MyBaseBuilder {
	public static String mStrEditContent = "";
	private ItemDataMyBuilderText itemData = null;
	private ItemViewMyBuilderText mItemViewMyBuilderText = null;

	/**
	 * 文本Dialog构造函数
	 */
	public MyBuilderText(Context context) {
		super(context);
		// Called from the constructor, so the subclass override runs before the subclass's own
		// field initializers and must not rely on them. A null result leaves every optional view
		// hidden.
		this.itemData = setItemDataMyBuilderText();
	}

	@Override
	public int setResource() {
		return R.layout.dialog_item_text;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
		// A new view holder is built on each call, so the views are looked up again every time
		// create runs.
		mItemViewMyBuilderText = new ItemViewMyBuilderText(layoutView);
		// Title
		if (itemData != null && !MyString.isEmptyStr(itemData.myTitle)) {
			mItemViewMyBuilderText.myTvName
					.setVisibility(LinearLayout.VISIBLE);
			mItemViewMyBuilderText.myTvName.setText(itemData.myTitle);
		}
		// Msg
		if (itemData != null && !MyString.isEmptyStr(itemData.myMsg)) {
			mItemViewMyBuilderText.myTvMsg.setVisibility(LinearLayout.VISIBLE);
			mItemViewMyBuilderText.myTvMsg.setText(itemData.myMsg);
		}
		// 积极的回调
		if (itemData != null && !MyString.isEmptyStr(itemData.myOk)) {
			mItemViewMyBuilderText.myBtnOK.setText(itemData.myOk);
			mItemViewMyBuilderText.myBtnOK.setVisibility(LinearLayout.VISIBLE);
			mItemViewMyBuilderText.myBtnOK
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (positiveButtonClickListener != null) {
								// All three buttons pass -1, so a listener shared between them
								// cannot tell from that argument which button was pressed.
								positiveButtonClickListener.onClick(dialog, -1);
							}
							// Cancels whether or not a listener is set, so this button always
							// closes the dialog.
							dialog.cancel();
						}
					});
		}
		// 其他的回调
		if (itemData != null && !MyString.isEmptyStr(itemData.myOther)) {
			mItemViewMyBuilderText.myBtnOther.setText(itemData.myOther);
			mItemViewMyBuilderText.myBtnOther
					.setVisibility(LinearLayout.VISIBLE);
			mItemViewMyBuilderText.myBtnOther
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (neutralButtonClickListener != null) {
								neutralButtonClickListener
										.onClick(dialog, -1);
							}
							dialog.cancel();
						}
					});
		}

		// 取消的回调
		if (itemData != null && !MyString.isEmptyStr(itemData.myCancel)) {
			mItemViewMyBuilderText.myBtnCancel.setText(itemData.myCancel);
			mItemViewMyBuilderText.myBtnCancel
					.setVisibility(LinearLayout.VISIBLE);
			mItemViewMyBuilderText.myBtnCancel
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (negativeButtonClickListener != null) {
								negativeButtonClickListener.onClick(dialog, -1);
							}
							dialog.cancel();
						}
					});
		}

		// Sets the inflated layout as the dialog's content before the dialog is returned to
		// create.
		dialog.setContentView(layoutView);
		return dialog;
	}

	/***
	 * 设置数据
	 * 
	 * @return
	 */
	public abstract ItemDataMyBuilderText setItemDataMyBuilderText();

	/****
	 * 输入框每一项的数据
	 * 
	 */
	public static class ItemDataMyBuilderText {
		/**
		 * The title has a non-empty default, so it is shown unless the subclass clears it.
		 */
		public String myTitle = "星辰学堂"; // Dialog标题
		public String myMsg = ""; // Dialog提示的内容
		public String myOk = ""; // Dialog积极的选项
		public String myOther = ""; // Dialog其他的选项
		public String myCancel = ""; // Dialog消极的选项
	}

	/***
	 * 显示数据
	 * 
	 */
	public static class ItemViewMyBuilderText {
		public TextView myTvName = null;
		public ScrollView myScrollView = null;
		public TextView myTvMsg = null;
		public Button myBtnCancel = null;
		public Button myBtnOther = null;
		public Button myBtnOK = null;

		public ItemViewMyBuilderText(View layoutView) {
			this.myTvName = (TextView) layoutView
					.findViewById(R.id.dialog_item_text_tv_title);
			this.myScrollView = (ScrollView) layoutView
					.findViewById(R.id.dialog_item_text_sv_msg);
			this.myTvMsg = (TextView) layoutView
					.findViewById(R.id.dialog_item_text_tv_msg);
			this.myBtnCancel = (Button) layoutView
					.findViewById(R.id.dialog_item_text_btn_cancel);
			this.myBtnOther = (Button) layoutView
					.findViewById(R.id.dialog_item_text_btn_qita);
			this.myBtnOK = (Button) layoutView
					.findViewById(R.id.dialog_item_text_btn_ok);
			// Everything starts hidden, and initView makes visible only the parts that have text;
			// the scroll view is not hidden here.
			myTvName.setVisibility(View.GONE);
			myTvMsg.setVisibility(View.GONE);
			myBtnCancel.setVisibility(View.GONE);
			myBtnOther.setVisibility(View.GONE);
			myBtnOK.setVisibility(View.GONE);
		}
	}
}
