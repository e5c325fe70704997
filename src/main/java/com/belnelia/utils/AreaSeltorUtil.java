/*
 * A MySeltorDialog titled "选择地区" whose items are area names copied from the given list, in the
 * same order. getGradeId maps the selected index back to that area's id.
 */
package com.belnelia.utils;

import android.content.Context;

import com.belnelia.student.javabean.AreasJavaBean;

import java.util.ArrayList;

/**
 * 地区选择：一项一行的列表对话框
 */
public class AreaSeltorUtil extends MySeltorDialog {

	private ArrayList<AreasJavaBean> mListArea = new ArrayList<AreasJavaBean>();

	public AreaSeltorUtil(Context context, ArrayList<AreasJavaBean> list) {
		super(context, "选择地区");
		// A null list leaves the dialog with no items.
		if (list != null) {
			mListArea.addAll(list);
		}
		// The names are copied in list order, so an index into mStrItems is also an index into
		// mListArea.
		mStrItems = new String[mListArea.size()];
		for (int i = 0; i < mStrItems.length; i++) {
			mStrItems[i] = mListArea.get(i).name;
		}
	}

	/** 地区id */
	public String getGradeId() {
		// Returns "" when there are no items, otherwise the id at mIntSelect, the index kept by
		// the base dialog.
		return mStrItems.length == 0 ? "" : mListArea.get(mIntSelect).id;
	}

	public void setAreaSeltorUtilButtonOnclickListening(AreaSeltorUtilButtonOnclickListening listening) {
		setSystemDialogButtonOnclickListening(listening);
	}

	/**
	 * Adds nothing to the base listener; it only gives it a name for this dialog.
	 */
	public interface AreaSeltorUtilButtonOnclickListening extends SystemDialogButtonOnclickListening {
	}
}
