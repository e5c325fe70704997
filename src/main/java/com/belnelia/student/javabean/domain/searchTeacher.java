/*
 * Teacher search response with paging and one Models entry per teacher. Here the paging counts and
 * the code are strings, while points is an int.
 */
package com.belnelia.student.javabean.domain;

import java.util.List;

public class searchTeacher {

	public class Page {
		public String size;
		public String rows;
		public String hadRow;

	}

	public class Models {
		public String tid;
		public String icon;
		public int points;
		public String monthly;
		public String subject;
		public String area;
		public String gradePart;
		public String school;

	}

	public Page page;
	public List<Models> models;
	public String code;
	public String message;

}
