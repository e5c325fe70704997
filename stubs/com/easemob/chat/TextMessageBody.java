// Stand-in for Easemob chat SDK: text body of a message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

	private String mMessage;

	public TextMessageBody(String message) {
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}
}
