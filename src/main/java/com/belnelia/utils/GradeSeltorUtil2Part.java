/*
 * Does the same flattening as the other grade picker, but over GradesAreasJavaBean models. Every
 * grade becomes one row labelled with its division name plus its grade name, and the parallel
 * lists turn the selected row index back into ids.
 */
package com.belnelia.utils;

import android.app.Activity;

import com.belnelia.student.javabean.domain.GradesAreasJavaBean;

import java.util.ArrayList;

/**
 * 学龄段选择：学部 + 年级 两部分，一项一行的列表对话框
 */
public class GradeSeltorUtil2Part extends MySeltorDialog {

	/** 每一行对应的学部和年级 */
	private ArrayList<GradesAreasJavaBean.Models> mListPart = new ArrayList<GradesAreasJavaBean.Models>();
	private ArrayList<GradesAreasJavaBean.Age> mListGrade = new ArrayList<GradesAreasJavaBean.Age>();

	public GradeSeltorUtil2Part(Activity activity, ArrayList<GradesAreasJavaBean.Models> list) {
		super(activity, "选择学龄段");
		if (list != null) {
			for (GradesAreasJavaBean.Models models : list) {
				// Divisions with a null grade list add no rows, so a null or all-empty input
				// leaves mStrItems empty and the dialog shows no choices.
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

	/** 年级id */
	public String getGradeId() {
		// The division list holds a division once per grade, so the same row index is valid in
		// both lists.
		return mStrItems.length == 0 ? "" : mListGrade.get(mIntSelect).id;
	}

	/** 学部id */
	public String getGradePart() {
		return mStrItems.length == 0 ? "" : mListPart.get(mIntSelect).id;
	}
}
