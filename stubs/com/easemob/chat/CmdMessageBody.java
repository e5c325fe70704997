// Stand-in for Easemob chat SDK: body of a command (CMD) message, carrying its action.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
