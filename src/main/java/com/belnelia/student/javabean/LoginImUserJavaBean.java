/*
 * Holds a user record: an activated flag, created and modified as long values, and type, username
 * and uuid strings.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginImUserJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -2455229648025315390L;


    public boolean activated;
    public long created;
    public long modified;
    public String type;
    public String username;
    public String uuid;

}
