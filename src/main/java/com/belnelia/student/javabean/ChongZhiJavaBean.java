/*
 * Holds a single points count as a public int, which defaults to 0.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChongZhiJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4233279825203173888L;
	
	public int points;
}
