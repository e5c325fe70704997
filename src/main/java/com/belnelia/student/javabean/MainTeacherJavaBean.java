/*
 * Pairs a nested Page of counts with a list of MainTeacherItemJavaBean entries.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;
import java.util.List;

public class MainTeacherJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -923339886653763349L;

	/**
	 * Page is non-static, so each instance is tied to an enclosing MainTeacherJavaBean.
	 */
	public class Page implements Serializable {
		public int size;
		public int hadRow;
		public int rows;
	}

	public Page page;
	public List<MainTeacherItemJavaBean> models;

}
