/*
 * Builds a text-input dialog the same way as MyBuilderText, but over its own layout with an
 * EditText; the title, the message and the three buttons appear only when their text is non-empty.
 * Each button reads the trimmed input and reports it through the abstract setEdittext with a state
 * code. It then calls its MyBaseBuilder listener and cancels the dialog. The nested data and view
 * classes are separate types from MyBuilderText's, with their own defaults and view ids.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.string.MyString;

/***
 * 文本输入Dialog
 * 
 */
public abstract class MyBuilderTextEdit extends MyBaseBuilder {
	private ItemDataMyBuilderText itemData = null;
	private ItemViewMyBuilderText mItemViewMyBuilderText = null;

	/**
	 * 文本输入Dialog构造函数
	 */
	public MyBuilderTextEdit(Context context) {
		super(context);
		// Runs in the constructor, so a subclass override executes before that subclass's field
		// initializers; a null result keeps every optional view hidden.
		this.itemData = setItemDataMyBuilderText();
	}

	@Override
	public int setResource() {
		return R.layout.dialog_item_text_edit;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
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
							// A local value that leaves the static mStrEditContent in
							// MyBuilderText unchanged; input "  abc " becomes "abc".
							String mStrEditContent = mItemViewMyBuilderText.myEditText
									.getText().toString().trim();
							// State 1 marks the OK button; the other button passes 0 and cancel
							// passes -1, each before its matching listener.
							setEdittext(mStrEditContent, 1);
							if (positiveButtonClickListener != null) {
								positiveButtonClickListener.onClick(dialog, -1);
							}
							// Cancelling also fires any cancel listener set on the builder, after
							// setEdittext and the button listener have run.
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
							String mStrEditContent = mItemViewMyBuilderText.myEditText
									.getText().toString().trim();
							setEdittext(mStrEditContent, 0);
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
							String mStrEditContent = mItemViewMyBuilderText.myEditText
									.getText().toString().trim();
							setEdittext(mStrEditContent, -1);
							if (negativeButtonClickListener != null) {
								negativeButtonClickListener.onClick(dialog, -1);
							}
							dialog.cancel();
						}
					});
		}
		dialog.setContentView(layoutView);
		return dialog;
	}

	/***
	 * 设置数据
	 * 
	 * @return
	 */
	public abstract ItemDataMyBuilderText setItemDataMyBuilderText();

	/**
	 * Receives the trimmed input and which button was pressed, as 1, 0 or -1 from initView.
	 */
	public abstract void setEdittext(String strContent, int intState);

	/****
	 * 输入框每一项的数据
	 * 
	 */
	public static class ItemDataMyBuilderText {
		/**
		 * A non-empty default, so a title is shown unless the subclass clears it.
		 */
		public String myTitle = "星辰Dialog:Title"; // Dialog标题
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
		public EditText myEditText = null;
		public Button myBtnCancel = null;
		public Button myBtnOther = null;
		public Button myBtnOK = null;

		public ItemViewMyBuilderText(View layoutView) {
			this.myTvName = (TextView) layoutView
					.findViewById(R.id.dialog_item_text_edit_tv_title);
			this.myScrollView = (ScrollView) layoutView
					.findViewById(R.id.dialog_item_text_edit_sv_msg);
			this.myTvMsg = (TextView) layoutView
					.findViewById(R.id.dialog_item_text_edit_tv_msg);
			this.myEditText = (EditText) layoutView
					.findViewById(R.id.dialog_item_text_edit_edit);
			this.myBtnCancel = (Button) layoutView
					.findViewById(R.id.dialog_item_text_edit_btn_cancel);
			this.myBtnOther = (Button) layoutView
					.findViewById(R.id.dialog_item_text_edit_btn_qita);
			this.myBtnOK = (Button) layoutView
					.findViewById(R.id.dialog_item_text_edit_btn_ok);
			// The EditText is not hidden, so the input field stays visible even when no button is
			// shown.
			myTvName.setVisibility(View.GONE);
			myTvMsg.setVisibility(View.GONE);
			myBtnCancel.setVisibility(View.GONE);
			myBtnOther.setVisibility(View.GONE);
			myBtnOK.setVisibility(View.GONE);
		}
	}
}
