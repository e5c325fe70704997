/*
 * Holds one order option: preferential and pay as doubles, and points and id as ints, all public.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class GetAliPayOrderTypeItemJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4233279825203173888L;
	
	public double preferential;
	public double pay;
	public int points;
	public int id;
}
