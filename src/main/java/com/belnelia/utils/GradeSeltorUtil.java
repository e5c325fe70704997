/*
 * Flattens division/grade data into one row per grade for the single-choice dialog of
 * MySeltorDialog, then maps the chosen row back to its grade id and division id. The two lists
 * stay parallel to mStrItems: row i shows division i's name followed by grade i's name.
 */
package com.belnelia.utils;

import android.content.Context;

import com.belnelia.student.javabean.AgeJavaBean;
import com.belnelia.student.javabean.ModelsJavaBean;

import java.util.ArrayList;

/**
 * 学龄段选择（编辑个人资料）：学部 + 年级，一项一行的列表对话框
 */
public class GradeSeltorUtil extends MySeltorDialog {

	/** 每一行对应的学部和年级 */
	private ArrayList<ModelsJavaBean> mListPart = new ArrayList<ModelsJavaBean>();
	private ArrayList<AgeJavaBean> mListGrade = new ArrayList<AgeJavaBean>();

	public GradeSeltorUtil(Context context, ArrayList<ModelsJavaBean> list) {
		super(context, "选择学龄段");
		if (list != null) {
			for (ModelsJavaBean models : list) {
				// A division whose grade list is null adds no row; e.g. divisions A[g1,g2] and
				// B[g3] give rows "Ag1", "Ag2", "Bg3" with mListPart [A, A, B].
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

	/** 年级id */
	public String getGradeId() {
		// With no rows, both getters return "" instead of indexing an empty list.
		return mStrItems.length == 0 ? "" : mListGrade.get(mIntSelect).id;
	}

	/** 学部id */
	public String getGradePart() {
		return mStrItems.length == 0 ? "" : mListPart.get(mIntSelect).id;
	}
}
