/*
 * Holds two strings, signMsg and orderNumber, as public fields; the class has no logic.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class CreateOrderJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4233279825203173888L;
	
	public String signMsg;
	public String orderNumber;
}
