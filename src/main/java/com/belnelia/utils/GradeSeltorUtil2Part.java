package com.belnelia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belnelia.student.javabean.domain.GradesAreasJavaBean;

import java.util.ArrayList;

/**
 * 学龄段选择：学部 + 年级 两部分，一项一行的列表对话框
 */
public class GradeSeltorUtil2Part {

	private Activity mActivity = null;
	/** 每一行对应的学部和年级 */
	private ArrayList<GradesAreasJavaBean.Models> mListPart = new ArrayList<GradesAreasJavaBean.Models>();
	private ArrayList<GradesAreasJavaBean.Age> mListGrade = new ArrayList<GradesAreasJavaBean.Age>();
	private String[] mStrItems = null;
	/** 选中的行，默认第一行 */
	private int mIntSelect = 0;

	private String mStrLeft = "确定";

	private SystemDialogButtonOnclickListening mListening = null;

	public GradeSeltorUtil2Part(Activity activity, ArrayList<GradesAreasJavaBean.Models> list) {
		mActivity = activity;
		if (list != null) {
			for (GradesAreasJavaBean.Models models : list) {
				if (models.list == null)
					continue;
				for (GradesAreasJavaBean.Age age : models.list) {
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
		new AlertDialog.Builder(mActivity)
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
