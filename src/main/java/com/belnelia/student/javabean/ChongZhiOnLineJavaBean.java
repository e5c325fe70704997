/*
 * Holds a status code, its message text and a points count as public fields, with no logic.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChongZhiOnLineJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4233279825203173888L;
	
	public int status;
	public String statusMsg;
	public int points;
}
