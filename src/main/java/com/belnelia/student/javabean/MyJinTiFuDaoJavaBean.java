/*
 * Pairs paging data with a list of MyJinTiFuDaoCoachsJavaBean entries, and both public fields are
 * null until they are assigned.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
* 尽体辅导
*/
public class MyJinTiFuDaoJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 8111048687480605825L;
	
	public MyJinTiFuDaoPageJavaBean page;
	public List<MyJinTiFuDaoCoachsJavaBean> coachs;
}
