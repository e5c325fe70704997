/*
 * Integer codes for the chat message kinds, matching the type values used by the message beans.
 */
package com.belnelia.student.javabean.chat;

public class ChatMsgTepy {	
	public final static int Msg_Text = 0x01;
	public final static int Msg_Voice = 0x02;
	public final static int Msg_Image = 0x03;
	public final static int Msg_Video = 0x04;
}
