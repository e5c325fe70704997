// Stand-in for Easemob chat SDK: chat options; voice plays on the speaker.
package com.easemob.chat;

public class EMChatOptions {

	private boolean mUseSpeaker = true;

	public boolean getUseSpeaker() {
		return mUseSpeaker;
	}
}
