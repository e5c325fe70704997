/*
 * Holds a single points count as a public int, with no other state.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class JoinVIPForTeacherJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4180343834839874860L;
	
	public int points;
}
