/*
 * Converts stored per-question chat records between three shapes: local database rows (MsgExData),
 * upload objects for the server (ChatMsg2Server), and Easemob EMMessage objects for the chat
 * screen. Server history comes in through analyzeMsg or buildTable4ChatHistory, and live messages
 * come in through saveMessage2Sqlite. Stored rows go out through save2json4server and
 * getEMMessagesFromLocal. One type mapping is used throughout: locally 1 is text, 2 audio and 3
 * image, sent to the server as "txt", "audio" and "img" and tagged on EMMessage as 1001, 1003 and
 * 1002. Several methods overwrite the static mContext, so it holds whichever context was passed
 * last.
 */
package com.belnelia.utils;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.student.entity.dbInfo.MySearchImpl;
import com.belnelia.student.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.student.javabean.ChatMsg2Server;
import com.belnelia.student.javabean.MyChatMsgBean;
import com.belnelia.student.javabean.chat.ChatMsgJavaBean;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保存聊天信息,或其他聊天方面的功能<br>
 * 1.保存聊天信息到本地<br>
 * 2.把本地聊天信息转换为发送到服务器的格式<br>
 * 3.取出本地聊天信息,用于聊天首次初始化 <br>
 */
public class SaveChatInfoUtil {

	/** 上下文 */
	private static Context mContext = null;

	/**
	 * 本地聊天记录转换成的环信消息,由getEMMessagesFromLocal方法填充<br>
	 */
	public static List<EMMessage> local_conversation = new ArrayList<EMMessage>();

	/**
	 * 把问题的本地聊天信息转换成发送到服务器的对象,包含id<br>
	 * 
	 * @param context
	 * @param qid
	 *            问题id
	 * @return
	 */
	public static List<ChatMsg2Server> save2json4server(Context context,
			String qid) {
		// Overwrites the shared static context, which later calls in this class read, so it always
		// reflects the most recent caller.
		mContext = context;
		List<ChatMsg2Server> c2s = new ArrayList<ChatMsg2Server>();

		// 返回的是list
		List<MsgExData> chatList = MySearchImpl.getMsgByQid(mContext,
				Integer.valueOf(qid));
		// Integer.valueOf above throws NumberFormatException for a non-numeric qid. Each stored
		// row becomes one upload object in the same order. Rows whose mType is not 1, 2 or 3 are
		// skipped without output.
		for (int i = 0; i < chatList.size(); i++) {
			MsgExData message = chatList.get(i);

			switch (message.mType) {
			// 1文本,2音频,3图片
			case 1:
				// Text rows upload their body text as content with a duration of 0. The audio and
				// image rows below upload mMyUrl instead.
				c2s.add(save2json4server(message.mContent,// 文字内容
						"txt",// 文本:"txt",图片:"img",语音:"audio"
						message.mIsReceive,
						message.mSendTime,
						0,// 语音时长
						message.mMsgId));
				break;
			case 2:
				// Only audio carries its stored mDuration. For example, a 12-second clip is
				// uploaded as type "audio" with duration 12.
				c2s.add(save2json4server(message.mMyUrl,// 语音地址
						"audio",// 文本:"txt",图片:"img",语音:"audio"
						message.mIsReceive,
						message.mSendTime,
						message.mDuration,// 语音时长
						message.mMsgId));
				break;
			case 3:
				c2s.add(save2json4server(message.mMyUrl,// 图片地址
						"img",// 文本:"txt",图片:"img",语音:"audio"
						message.mIsReceive,
						message.mSendTime,
						0,// 语音时长
						message.mMsgId));
				break;
			}
		}
		return c2s;
	}

	/**
	 * 构建聊天信息json对象,包含id<br>
	 * 
	 * @param content
	 *            聊天内容,音频,图片url
	 * @param type
	 *            聊天类型 :"txt","img","audio"
	 * @param isStudent
	 *            发送方标记
	 * @param sendTime
	 *            消息发送时间
	 * @param duration
	 *            语音聊天的时长,其他消息的默认为0
	 * 
	 * @param msgId
	 *            消息id
	 * @return
	 */
	public static ChatMsg2Server save2json4server(String content, String type,
			int isStudent, Long sendTime, int duration, String msgId) {
		// Plain field copy with no validation, so a null content, sendTime or msgId passes through
		// unchanged.
		ChatMsg2Server cms = new ChatMsg2Server();
		cms.content = content;// 文字内容,图片地址,语音地址
		cms.type = type;// "txt","img","audio"
		cms.isStudent = isStudent;
		cms.sendTime = sendTime;
		cms.duration = duration;

		cms.msgId = msgId;
		return cms;
	}

	/**
	 * 获取本地聊天信息,转换为环信收发消息<br>
	 * 转换后的消息放入local_conversation集合<br>
	 * 
	 * @param context
	 * @param qid
	 *            问题id
	 * @return
	 */
	public static List<MsgExData> getEMMessagesFromLocal(Context context,
			int qid) {
		EMMessage message;
		// Every text, image and audio row becomes an EMMessage appended to the static
		// local_conversation. The list is not cleared here, so entries from earlier calls stay in
		// it. The rows themselves are returned unchanged.
		List<MsgExData> list = MySearchImpl.getMsgByQid(context, qid);

		for (int i = 0; i < list.size(); i++) {
			MsgExData med = list.get(i);
			// 1.文本消息,根据标记创建收发信息模式:
			if (med.mType == 1) {
				// An mIsReceive of 1 builds an outgoing message and any other value builds an
				// incoming one. Both branches set the same attributes.
				if (med.mIsReceive == 1) {
					message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(med.mContent);

					// 给扩展字段赋值
					message.setAttribute("myself_key_for_chat_question_id",
							med.mMessageId);
					// The question id travels in an extension attribute, and the type code 1001
					// marks text. Readers of these messages therefore rely on the attributes
					// rather than on the body type.
					message.setAttribute("myself_key_for_chat_message_type",
							1001);
					message.addBody(txtBody);

					// 放入集合
					local_conversation.add(message);
				} else {
					message = EMMessage
							.createReceiveMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(med.mContent);

					// 给扩展字段赋值
					message.setAttribute("myself_key_for_chat_question_id",
							med.mMessageId);
					message.setAttribute("myself_key_for_chat_message_type",
							1001);
					message.addBody(txtBody);

					// 放入集合
					local_conversation.add(message);
				}
			}
			// 2.图片消息
			if (med.mType == 3) {
				if (med.mIsReceive == 1) {
					// Image rows are still built with a TXT body. The 1002 type code and the url
					// attribute are what set them apart.
					message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(med.mContent);

					// 给扩展字段赋值
					message.setAttribute("myself_key_for_chat_question_id",
							med.mMessageId);
					message.setAttribute("myself_key_for_chat_message_type",
							1002);
					message.setAttribute("myself_key_for_chat_message_url",
							med.mMyUrl);
					message.addBody(txtBody);

					// 放入集合
					local_conversation.add(message);
				} else {
					message = EMMessage
							.createReceiveMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(med.mContent);

					// 给扩展字段赋值
					message.setAttribute("myself_key_for_chat_question_id",
							med.mMessageId);
					message.setAttribute("myself_key_for_chat_message_type",
							1002);
					message.setAttribute("myself_key_for_chat_message_url",
							med.mMyUrl);
					message.addBody(txtBody);

					// 放入集合
					local_conversation.add(message);
				}
			}
			// 3.语音消息
			if (med.mType == 2) {
				if (med.mIsReceive == 1) {
					// Audio also adds the duration as a string, so an mDuration of 12 becomes the
					// attribute value "12".
					message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(med.mContent);

					// 给扩展字段赋值
					message.setAttribute("myself_key_for_chat_question_id",
							med.mMessageId);
					message.setAttribute("myself_key_for_chat_message_type",
							1003);
					message.setAttribute("myself_key_for_chat_message_url",
							med.mMyUrl);
					message.setAttribute(
							"myself_key_for_chat_audio_duration",
							String.valueOf(med.mDuration));
					message.addBody(txtBody);

					// 放入集合
					local_conversation.add(message);
				} else {
					message = EMMessage
							.createReceiveMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody(med.mContent);

					// 给扩展字段赋值
					message.setAttribute("myself_key_for_chat_question_id",
							med.mMessageId);
					message.setAttribute("myself_key_for_chat_message_type",
							1003);
					message.setAttribute("myself_key_for_chat_message_url",
							med.mMyUrl);
					message.setAttribute(
							"myself_key_for_chat_audio_duration",
							String.valueOf(med.mDuration));
					message.addBody(txtBody);

					// 放入集合
					local_conversation.add(message);
				}
			}
		}

		return list;
	}

	/**
	 * 解析聊天历史信息,转换为本地消息实体<br>
	 * 
	 * @param qid
	 *            问题id
	 * @param list
	 *            聊天历史信息
	 * @return
	 */
	public static List<MsgExData> analyzeMsg(int qid, List<MyChatMsgBean> list) {
		// Builds unsaved rows in list order; nothing is written to the database here.
		List<MsgExData> result = new ArrayList<MsgExData>();
		MyChatMsgBean myChatMsgBean;

		for (Iterator<MyChatMsgBean> iterator = list.iterator(); iterator
				.hasNext();) {
			myChatMsgBean = iterator.next();
			MsgExData med = new MsgExData();
			// Every row is stamped with the current app user's id from MyAppLication.getUuId().
			med.setTeacherId(MyAppLication.getUuId());
			// 1.判断消息类型:1:文本,3:图片,2:语音
			int myType = -1;
			// Any type other than "txt", "img" or "audio" leaves the code at -1, and a null type
			// throws NullPointerException.
			if (myChatMsgBean.type.equals("txt"))
				myType = 1;
			else if (myChatMsgBean.type.equals("img"))
				myType = 3;
			else if (myChatMsgBean.type.equals("audio"))
				myType = 2;

			// 2.填充消息实体
			med.setMessageId(qid);
			// setMessageId above stores the question id, which matches how getEMMessagesFromLocal
			// reads mMessageId as the question id.
			med.setType(myType);
			med.setIsReceive(myChatMsgBean.isStudent);
			med.setContent(myChatMsgBean.content);
			// The server uses one content field for both text and media addresses, so it fills
			// both content and url here. The row's type decides which of the two is read.
			med.setMyUrl(myChatMsgBean.content);
			med.setSendTime(myChatMsgBean.createtime);
			med.setDuration(myChatMsgBean.duration);
			// History rows have no Easemob message id, so it is left null.
			med.setmMsgId(null);

			result.add(med);

		}

		return result;
	}

	/**
	 * 历史聊天信息-->保存到本地数据库<br>
	 * 
	 * @param context
	 * @param tid
	 * @param data
	 *            问题最新聊天信息
	 */
	public static void buildTable4ChatHistory(Context context, String tid,
			List<MyChatMsgBean> data) {
		mContext = context;
		// Saves one row per item in list order. An item with empty content or an empty qid is
		// still saved, with nulls in those columns.
		for (int i = 0; i < data.size(); i++) {
			String qid = null;
			int myType = -1;
			String txt = null;
			String url = null;

			MyChatMsgBean item = data.get(i);
			// 1.判断内容是什么?文本:内容.语音,图片:地址
			if (!MyString.isEmptyStr(item.content)) {
				txt = item.content;
				url = item.content;
			}

			// 2.发送时间
			long sendTime = item.createtime;

			// 3.发送方标记
			int isReceive = item.isStudent;

			// 4.问题Id
			if (!MyString.isEmptyStr(item.qid))
				qid = item.qid;

			// 5.语音聊天时长
			int duration = item.duration;

			// 6. "txt", "img", "audio"
			String type = item.type;
			// item.type must be non-null here, and unrecognised values are saved with type -1.
			if (type.equals("txt"))
				myType = 1;
			else if (type.equals("img"))
				myType = 3;
			else if (type.equals("audio"))
				myType = 2;

			// The Easemob message id argument is null because history items have none.
			MySaveChatMessageImpl.save2DBChatMsg(mContext, tid, qid, isReceive,
					myType, txt, url, sendTime, null, duration);
		}
	}

	/**
	 * 1.环信接收消息监听,保存聊天信息到本地
	 * 
	 * @param context
	 *            上下文
	 * @param msgId
	 *            环信的唯一消息Id
	 */
	public static void saveMessage2Sqlite(final Context context,
			final String msgId) {
		// Looks up the message by id in Easemob's store and casts its body to TextMessageBody. The
		// message must therefore exist and carry a text body, whose text is parsed as JSON for
		// ChatMsgJavaBean.
		mContext = context;
		MyLog.i(context, msgId);
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		// 获取消息显示内容
		String result = ((TextMessageBody) message.getBody()).getMessage();
		MyLog.i(mContext, result);

		// 保存信息
		if (!MyString.isEmptyStr(result)) {
			// Parse failures reach the empty onFailure, so nothing is saved for them. The
			// listened-flag update below runs once this call returns, whether or not parsing
			// succeeded.
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
					new MyBaseJavaBeanCallBack<ChatMsgJavaBean>() {

						@Override
						public void onSuccess(ChatMsgJavaBean data) {
							// When the payload has no id, the part of msgId after the first
							// underscore is used, so "abc_123" gives "123". A msgId with no
							// underscore is used whole.
							if (data.id == null) {
								String msg = msgId;
								if (msgId.contains("_"))
									msg = msgId.substring(msgId.indexOf("_") + 1,
											msgId.length());

								data.id = msg;
							}
							// Every live message is saved with the final argument set to 0.
							MySaveChatMessageImpl.save2DBChatMsgByBean(
									mContext, data, 0);
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
						}
					});

			// 设置标记未读
			MyUpdateMessageImpl.updateIsListened(mContext,
					0, msgId);
		}

	}

}
