/*
 * Handles incoming pass-through (CMD) chat messages and sends a question's first chat text.
 * handleCMDAction reads the action and the optional qid and tid string attributes, then branches.
 * An upload action serializes the stored chat for that qid and passes it to sendQuestion2Server. A
 * repeat action wipes the tid conversation and its local records. The task, system, weekly-review
 * and coaching actions each bump their own unread counter, may show a notification and broadcast a
 * refresh. Broadcasts, notifications and storage calls go through getCurrentContext, the activity
 * the app's manager reports as current, rather than the passed context.
 */
package com.belnelia.utils;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.belnelia.student.R;
import com.belnelia.student.activity.main.MainSixActivity;
import com.belnelia.student.activity.me.MeActivity;
import com.belnelia.student.activity.mychat.ChatActivity;
import com.belnelia.student.activity.myMessage.MyMessageTabActivity;
import com.belnelia.student.application.AppActivitysManager;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyDeleteMessageImpl;
import com.belnelia.student.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.student.httpserver.MyApiIntoQuestionNewAt;
import com.belnelia.student.httpserver.MyApiUploadQuestionresAt;
import com.belnelia.student.javabean.chat.ChatMsgJavaBean;
import com.belnelia.student.javabean.chat.ChatTextJavaBean;
import com.belnelia.student.utils.notification.MyNotification;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对透传消息进行操作
 */
public class HandleCMDAction {


	/**
	 * The context argument is only forwarded to sendQuestion2Server. An action matching no branch
	 * is logged and otherwise ignored.
	 */
	public static void handleCMDAction(Context context, EMMessage message) throws EaseMobException {
		CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
		String action = cmdMsgBody.action;//获取自定义action
		final String toChatUsername = message.getFrom();
		MyLog.i(getCurrentContext(), action);
		// qid stays empty and tid stays -1 when the message lacks that attribute. Probing first
		// with the null-default getter means the one-argument getter inside the try is only called
		// for keys that are present.
		String attr_qid = "";
		int attr_tid = -1;
		try {
			if (message.getStringAttribute("qid", null) != null) {
				attr_qid = message.getStringAttribute("qid");
			}
			if (message.getStringAttribute("tid", null) != null) {
				// tid arrives as a string, so "42" becomes 42. The repeat branch turns it back
				// into a string to name the conversation.
				attr_tid = Integer.valueOf(message.getStringAttribute("tid"));
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		/**上传题目到服务器*/
		if (action.equals(CMDActionValues.ACTION_UPLOAD)) {
			Gson gson = new Gson();
			// Builds the payload from the locally saved chat for this qid and wraps the serialized
			// array as {"list":[...]}, which the upload request sends as its content field.
			String list2server = gson.toJson(SaveChatInfoUtil.save2json4server(getCurrentContext(), attr_qid));
			String list2format = "{\"list\":"+list2server+"}";
			MyLog.i("传入的json",list2format);
			sendQuestion2Server(context,list2format,attr_qid,toChatUsername);//发送题目消息---上传题目到服务器
			// This refresh broadcast goes out as soon as sendQuestion2Server returns; the server's
			// reply triggers no broadcast of its own.
			sendSXBroadcast("shuaxinquestionlist");//发送刷新广播
		}
		/**被捡起题目*/
		else if (action.equals(CMDActionValues.ACTION_PICKUPQUESTION)) {
			//被捡起题目

			sendSXBroadcast("shuaxinquestionlist");//发送刷新广播

		}
		/**题目被重复提问*/
		else if (action.equals(CMDActionValues.ACTION_REPEAT)) {

			//清除提问框的未读
			EMConversation conversation = EMChatManager.getInstance().getConversation(
					String.valueOf(attr_tid));
			// The unread count, the SDK conversation and the local records for this tid and qid
			// are all removed. setQuestionSX(1) then flags the question list for refresh alongside
			// the broadcast.
			conversation.resetUnreadMsgCount();
			//清除对方的整个聊天记录
			EMChatManager.getInstance().clearConversation(String.valueOf(attr_tid));

			/**删除本地存储的信息*/
			MyDeleteMessageImpl.deleteRecordByQid(getCurrentContext(), String.valueOf(attr_tid), attr_qid);
			MyPreference.getInstance().setQuestionSX(1);
			sendSXBroadcast("shuaxinquestionlist");//发送刷新广播

		}
		/**收到任务*/
		else if (action.equals(CMDActionValues.ACTION_STUDYTASK)) {

			// Read-then-write increment of the stored unread task count, so 3 becomes 4. The
			// system, weekly-review and coaching branches repeat this pattern with their own
			// counters and broadcast names.
			int  unreadtask = MyPreference.getInstance().getUnReadTask();
			MyPreference.getInstance().setUnReadTask(unreadtask+1);
			
			MyNotification myNotification = new MyNotification(getCurrentContext());
			// A new MyNotification is created per message, and it only shows when the current time
			// is at least 2000 ms past its mFirstTime. The counter update and broadcast happen
			// either way.
			if(System.currentTimeMillis() - myNotification.mFirstTime >= 2000){
				myNotification.myShowNotification("金题辅导", "您收到了一条新的任务", R.drawable.icon_96, MyMessageTabActivity.class);
			}
			
			sendSXBroadcast("newTask");//发送刷新广播
		}
		/**收到系统消息*/
		else if (action.equals(CMDActionValues.ACTION_SYSTEM)) {

			int  unreadtask = MyPreference.getInstance().getUnReadSystem();
			MyPreference.getInstance().setUnReadSystem(unreadtask+1);
			
			MyNotification myNotification = new MyNotification(getCurrentContext());
			if(System.currentTimeMillis() - myNotification.mFirstTime >= 2000){
				myNotification.myShowNotification("系统消息", "您收到了一条新的系统消息", R.drawable.icon_96, MyMessageTabActivity.class);
			}
			
			sendSXBroadcast("newSystemMessage");//发送刷新广播
		}
		/**收到每周点评*/
		else if (action.equals(CMDActionValues.ACTION_REVIEWSTUDENT)) {

			int  unreadtask = MyPreference.getInstance().getUnReadMZDP();
			MyPreference.getInstance().setUnReadMZDP(unreadtask+1);
			
			MyNotification myNotification = new MyNotification(getCurrentContext());
			if(System.currentTimeMillis() - myNotification.mFirstTime >= 2000){
				myNotification.myShowNotification("每周点评", "您收到了一条新的每周点评", R.drawable.icon_96, MyMessageTabActivity.class);
			}
			
			sendSXBroadcast("newMZDP");//发送刷新广播
		}
		/**收到题后辅导*/
		else if (action.equals(CMDActionValues.ACTION_COACHQUESTION)) {
			int  unreadtask = MyPreference.getInstance().getUnReadTHFD();
			MyPreference.getInstance().setUnReadTHFD(unreadtask+1);
			
			MyNotification myNotification = new MyNotification(getCurrentContext());
			if(System.currentTimeMillis() - myNotification.mFirstTime >= 2000){
				// Unlike the other three branches, a coaching notification opens MeActivity rather
				// than the message tab.
				myNotification.myShowNotification("题后辅导", "您收到了一条新的题后辅导", R.drawable.icon_96, MeActivity.class);
			}
			
			sendSXBroadcast("newTHFD");//发送刷新广播
		}
	}

	/**
	 * 发送广播--题目，任务都用这个
	 * @param str_broadcast
	 */
	private static void sendSXBroadcast(String str_broadcast){
		// The intent carries only an action string, so receivers match on names such as
		// shuaxinquestionlist or newTask. It is sent through the current foreground activity.
		Intent intent = new Intent();
		intent.setAction(str_broadcast);
		getCurrentContext().sendBroadcast(intent);
	}

	/**
	 * 发送题目消息到服务器
	 * @param content--聊天记录json
	 * @param mStr_QuestionId
	 */
	public static void sendQuestion2Server(final Context context,final String content,final String mStr_QuestionId,final String toChatUsername) {
		// Posts uuid, token, qid and the chat JSON. On code 1 the chat with the sender is emptied
		// locally; any other code shows the server's message as a toast.
		new MyApiUploadQuestionresAt(context) {


			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("qid", mStr_QuestionId);
				map.put("content", content);
				MyLog.i(this,  "上传的聊天内容：" + content);
				return map;
			}

			@Override
			protected void result(String result) {
				// code stays -1 when the reply has no code field, which falls into the default
				// branch and toasts message (empty if absent). An empty reply does nothing at all.
				int code = -1;
				String message = "";
				JSONObject reJsonObject;
				if(!MyString.isEmptyStr(result)){//如果有值
					try {
						reJsonObject = new JSONObject(result);
						if(reJsonObject.has("code")){
							code = reJsonObject.getInt("code");//取到code码
						};
						if(reJsonObject.has("message")){
							message = reJsonObject.getString("message");
						}
						switch (code) {
						case 1:
							/**发送成功 清除本地记录*/
							//删除信息回话
							EMConversation conversation = EMChatManager.getInstance().getConversation(
									toChatUsername);
							// 把此会话的未读数置为0
							conversation.resetUnreadMsgCount();
							EMChatManager.getInstance().clearConversation(toChatUsername);
							// The main screen's unread badge is refreshed only while that activity
							// instance exists.
							if(MainSixActivity.activityInstance != null){
								MainSixActivity.activityInstance.updateUnreadLabel();//刷新数量
							}
							break;
						default://其他的为失败
							MyToast.showToast(message);
							break;
						}
						MyLog.d(this, "错误码：" + reJsonObject + "：" + message);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute("");

	}
	
	
	/**
	 * 发送第一句话，发送成功后存储到本地
	 * @param context
	 * @param toChatName
	 * @param content
	 * @param qid
	 */
	public static void sendTheFirstText(final Context context, final int toChatName, String content,final String qid) {

		// Empty content sends nothing, so neither callback runs.
		if (content.length() > 0) {
			// The text body is itself the Gson JSON of a ChatMsgJavaBean. It reuses the SDK
			// message id and time, so the copy saved on success matches what was sent.
			final ChatMsgJavaBean mChatMsgJavaBean = new ChatMsgJavaBean();//文本格式
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			mChatMsgJavaBean.id  = message.getMsgId();//透传id
			// qid and the user's uuid must be numeric strings because Integer.valueOf parses them.
			mChatMsgJavaBean.qid = Integer.valueOf(qid);//问题id
			mChatMsgJavaBean.type = 1;//发送方 int 【1：学生2：老师】
			mChatMsgJavaBean.meUuid = Integer.valueOf(MyAppLication.getUuId());//发送人；未创建聊天记录时才有
			mChatMsgJavaBean.heUuid = toChatName;//收消息者；未创建聊天记录时才有
			
			ChatTextJavaBean text = new ChatTextJavaBean();
			text.content = content;
			mChatMsgJavaBean.text = text;
			
			mChatMsgJavaBean.time = message.getMsgTime();//当前时间
			
			Gson gson = new Gson();
			String list2server = gson.toJson(mChatMsgJavaBean);
			TextMessageBody txtBody = new TextMessageBody(list2server);      
		       // 设置消息body
			message.addBody(txtBody);  
			message.setReceipt(String.valueOf(toChatName));
			EMChatManager.getInstance().sendMessage(message, new EMCallBack(){
				@Override
				public void onSuccess() {
					// 存储第一条记录到本地
					MySaveChatMessageImpl.save2DBChatMsgByBean(context, mChatMsgJavaBean, 1);//保存到本地列表中
					
					//标记题目列表需要刷新
					MyPreference.getInstance().setQuestionSX(1);
					// Local saving and the refresh flag happen on every success. The
					// question-entry request is made only when the foreground activity is not the
					// chat screen.
					if(HandleCMDAction.getCurrentContext() != ChatActivity.activityInstance){//不在聊天界面时通知服务器
						new MyApiIntoQuestionNewAt(context) {


							@Override
							protected Map<String, Object> getMapRequest() {
								Map<String, Object> map = new HashMap<String, Object>();
								
								map.put("uuid", MyAppLication.getUuId());
								map.put("token", MyAppLication.getToKen());
								map.put("qid", qid);
								return map;
							}
						}.execute("");
					}
				}

				@Override
				public void onError(int code, String error) {
					// On failure nothing is stored locally and no request is sent.
					MyToast.showToast("提示语发送失败");
				}

				@Override
				public void onProgress(int progress, String status) {
				}
				
			});
			

		}
	}
	
	/**
	 * Returns whatever activity the manager reports as current. It serves as the context for
	 * broadcasts, notifications and local storage above.
	 */
	static Context getCurrentContext(){
		return AppActivitysManager.getAppManager().currentActivity();
	}
}
