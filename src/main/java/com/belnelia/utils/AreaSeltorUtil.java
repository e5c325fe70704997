package com.belnelia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belnelia.student.javabean.AreasJavaBean;

import java.util.ArrayList;

/**
 * 地区选择：一项一行的列表对话框
 */
public class AreaSeltorUtil {

	private Context mContext = null;
	private ArrayList<AreasJavaBean> mListArea = new ArrayList<AreasJavaBean>();
	private String[] mStrItems = null;
	/** 选中的行，默认第一行 */
	private int mIntSelect = 0;

	private String mStrLeft = "确定";

	private AreaSeltorUtilButtonOnclickListening mListening = null;

	public AreaSeltorUtil(Context context, ArrayList<AreasJavaBean> list) {
		mContext = context;
		if (list != null) {
			mListArea.addAll(list);
		}
		mStrItems = new String[mListArea.size()];
		for (int i = 0; i < mStrItems.length; i++) {
			mStrItems[i] = mListArea.get(i).name;
		}
	}

	public void setLeftButtonText(String str) {
		mStrLeft = str;
	}

	public void show() {
		new AlertDialog.Builder(mContext)
				.setTitle("选择地区")
				.setSingleChoiceItems(mStrItems, mIntSelect, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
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

	/** 地区id */
	public String getGradeId() {
		return mStrItems.length == 0 ? "" : mListArea.get(mIntSelect).id;
	}

	/** 显示的文字：地区名 */
	public String getSeltotText() {
		return mStrItems.length == 0 ? "" : mStrItems[mIntSelect];
	}

	public void setAreaSeltorUtilButtonOnclickListening(AreaSeltorUtilButtonOnclickListening listening) {
		mListening = listening;
	}

	public interface AreaSeltorUtilButtonOnclickListening {
		/** 右边按钮（取消） */
		void onClickRight();

		/** 左边按钮（完成） */
		void onClickLeft();
	}
}
