/*
 * Holds an id, a name and an aid as public strings, with no logic of its own.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class AreasJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -6038336120065166274L;

	public String           id;
	public String         name;
	public String         aid;
	
}
