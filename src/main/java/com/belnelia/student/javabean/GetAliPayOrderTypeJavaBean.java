/*
 * Wraps the list of GetAliPayOrderTypeItemJavaBean options in one public field that starts null.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class GetAliPayOrderTypeJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4233279825203173888L;
	
	public List<GetAliPayOrderTypeItemJavaBean> orders;
	
}
