/*
 * Carries the other chat participant's numeric id, nickname and avatar URL as public fields on the
 * shared base bean.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatHeJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = 5730828730555784162L;
	public int heUuid;
	public String heNickName;
	public String heIconUrl;
}
