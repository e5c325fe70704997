package com.belnelia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belnelia.student.javabean.AgeJavaBean;
import com.belnelia.student.javabean.ModelsJavaBean;

import java.util.ArrayList;

/**
 * 学龄段选择（编辑个人资料）：学部 + 年级，一项一行的列表对话框
 */
public class GradeSeltorUtil {

	private Context mContext = null;
	/** 每一行对应的学部和年级 */
	private ArrayList<ModelsJavaBean> mListPart = new ArrayList<ModelsJavaBean>();
	private ArrayList<AgeJavaBean> mListGrade = new ArrayList<AgeJavaBean>();
	private String[] mStrItems = null;
	/** 选中的行，默认第一行 */
	private int mIntSelect = 0;

	private String mStrLeft = "确定";

	private SystemDialogButtonOnclickListening mListening = null;

	public GradeSeltorUtil(Context context, ArrayList<ModelsJavaBean> list) {
		mContext = context;
		if (list != null) {
			for (ModelsJavaBean models : list) {
				if (models.list == null)
					continue;
				for (AgeJavaBean age : models.list) {
					mListPart.add(models);
					mListGrade.add(age);
				}
			}
		}
		mStrItems = new String[mListGrade.size()];
		for (int i = 0; i < mStrItems.length; i++) {
			mStrItems[i] = mListPart.get(i).name + mListGrade.get(i).name;
		}
	}

	public void setLeftButtonText(String str) {
		mStrLeft = str;
	}

	public void show() {
		new AlertDialog.Builder(mContext)
				.setTitle("选择学龄段")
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

	/** 年级id */
	public String getGradeId() {
		return mStrItems.length == 0 ? "" : mListGrade.get(mIntSelect).id;
	}

	/** 学部id */
	public String getGradePart() {
		return mStrItems.length == 0 ? "" : mListPart.get(mIntSelect).id;
	}

	/** 显示的文字：学部名 + 年级名 */
	public String getSeltotText() {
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
