/*
 * Carries the local user's numeric id, nickname and avatar URL, matching the other-participant
 * bean field for field.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatMeJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 5730828730555784162L;
	public int meUuid;
	public String meNickName;
	public String meIconUrl;

}
