/*
 * Stand-in for the app's HTTP server: its pushes to a student through Easemob (the server's REST
 * "send CMD message"): a command message with its action and the question/teacher attributes,
 * sent through the in-memory Easemob stand-in to the student's chat account (the uid).
 * The actions are the app's CMDActionValues.
 */
package com.belnelia.server;

import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class Push
{
	/** 发给学生 uid 的透传消息；from 为发送方(老师 tid 或 "admin")，qid、tid 不大于 0 时不带 */
	public static void cmd(int uid, String from, String action, int qid, int tid)
	{
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.CMD);
		m.setFrom(from);
		m.setReceipt(String.valueOf(uid));
		m.addBody(new CmdMessageBody(action));
		if(qid > 0)
		{
			m.setAttribute("qid", String.valueOf(qid));
		}
		if(tid > 0)
		{
			m.setAttribute("tid", String.valueOf(tid));
		}
		EMChatManager.getInstance().sendMessage(m, new EMCallBack()
		{
			@Override
			public void onSuccess()
			{
			}

			@Override
			public void onError(int code, String message)
			{
			}

			@Override
			public void onProgress(int progress, String status)
			{
			}
		});
	}
}
